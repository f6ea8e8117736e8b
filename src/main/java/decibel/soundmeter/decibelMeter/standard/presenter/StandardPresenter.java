/*
 * Builds the rows of the sound-level screen and handles its clicks for the view it is given.
 * loadItems reads seven rows, each from three string resources for range, definition and danger,
 * and hands them to the view in a single showItems call, so their order on screen is the order
 * below. onViewClicked acts only on the back control, asking the view to close; any other id is
 * ignored. The view must return a usable context from getContext before loadItems is called.
 */
package decibel.soundmeter.decibelMeter.standard.presenter;

import android.view.View;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.standard.model.StandardItem;
import decibel.soundmeter.decibelMeter.standard.view.StandardView;

import java.util.ArrayList;
import java.util.List;

public class StandardPresenter {

    private StandardView view;

    public StandardPresenter(StandardView view) {
        this.view = view;
    }

    /**
     * A new list is built on each call, so calling it again replaces the shown rows rather than
     * adding to them.
     */
    public void loadItems() {
        List<StandardItem> items = new ArrayList<>();

        // The item variable is reassigned to a new object for each row, so each add stores a
        // distinct object.
        StandardItem item = new StandardItem();
        item.setRange(view.getContext().getString(R.string.standard_one_range));
        item.setDefine(view.getContext().getString(R.string.standard_one_define));
        item.setDanger(view.getContext().getString(R.string.standard_one_danger));
        items.add(item);

        item = new StandardItem();
        item.setRange(view.getContext().getString(R.string.standard_two_range));
        item.setDefine(view.getContext().getString(R.string.standard_two_define));
        item.setDanger(view.getContext().getString(R.string.standard_two_danger));
        items.add(item);

        item = new StandardItem();
        item.setRange(view.getContext().getString(R.string.standard_three_range));
        item.setDefine(view.getContext().getString(R.string.standard_three_define));
        item.setDanger(view.getContext().getString(R.string.standard_three_danger));
        items.add(item);

        item = new StandardItem();
        item.setRange(view.getContext().getString(R.string.standard_four_range));
        item.setDefine(view.getContext().getString(R.string.standard_four_define));
        item.setDanger(view.getContext().getString(R.string.standard_four_danger));
        items.add(item);

        item = new StandardItem();
        item.setRange(view.getContext().getString(R.string.standard_five_range));
        item.setDefine(view.getContext().getString(R.string.standard_five_define));
        item.setDanger(view.getContext().getString(R.string.standard_five_danger));
        items.add(item);

        item = new StandardItem();
        item.setRange(view.getContext().getString(R.string.standard_six_range));
        item.setDefine(view.getContext().getString(R.string.standard_six_define));
        item.setDanger(view.getContext().getString(R.string.standard_six_danger));
        items.add(item);

        item = new StandardItem();
        item.setRange(view.getContext().getString(R.string.standard_seven_range));
        item.setDefine(view.getContext().getString(R.string.standard_seven_define));
        item.setDanger(view.getContext().getString(R.string.standard_seven_danger));
        items.add(item);

        view.showItems(items);
    }

    /**
     * The parameter hides the field of the same name, so the clicked widget is view and the screen
     * is this.view.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.view.closeScreen();
                break;

            default:
                break;
        }
    }
}
