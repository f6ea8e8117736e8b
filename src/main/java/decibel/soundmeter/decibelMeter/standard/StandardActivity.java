/*
 * Shows a screen of seven sound-level rows, each with a range, a definition and a danger text, and
 * closes it when the back control is tapped. The activity builds the list and its adapter, then
 * hands off to a presenter, which reads the rows from string resources and passes them back
 * through showItems. Back taps are also routed to the presenter, which calls closeScreen.
 * initViews must run before initData, since loadItems calls showItems at once and that uses the
 * adapter.
 */
package decibel.soundmeter.decibelMeter.standard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.base.BaseActivity;
import decibel.soundmeter.decibelMeter.standard.adapter.StandardAdapter;
import decibel.soundmeter.decibelMeter.standard.model.StandardItem;
import decibel.soundmeter.decibelMeter.standard.presenter.StandardPresenter;
import decibel.soundmeter.decibelMeter.standard.view.StandardView;

import java.util.List;

public class StandardActivity extends BaseActivity implements StandardView {

    private ImageView backButton;
    private ListView standardList;

    private StandardAdapter adapter;
    private StandardPresenter presenter;

    /**
     * Launches the screen from any context; no extras are passed, since all rows come from
     * resources.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StandardActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_standard);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(backClickListener);

        standardList = findViewById(R.id.standard_list);
        adapter = new StandardAdapter(this);
        standardList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter = new StandardPresenter(this);
        presenter.loadItems();
    }

    @Override
    public void showItems(List<StandardItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onViewClicked(v);
        }
    };
}
