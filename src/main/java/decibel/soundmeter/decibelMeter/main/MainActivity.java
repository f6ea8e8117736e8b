/*
 * Main meter screen that shows readings pushed by MainPresenter through the MeterCallback methods.
 * Recording starts on resume and stops on pause and destroy; each start or update call redraws the
 * meter and reads the shared NoiseLevel value for the number shown. Min and max labels change only
 * when the presenter reports a new extreme, and back presses and the standard button are delegated
 * to the presenter.
 */
package decibel.soundmeter.decibelMeter.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.base.BaseActivity;
import decibel.soundmeter.decibelMeter.dialog.InspireUsDialog;
import decibel.soundmeter.decibelMeter.events.EnterMainEvents;
import decibel.soundmeter.decibelMeter.main.audio.NoiseLevel;
import decibel.soundmeter.decibelMeter.main.callback.MeterCallback;
import decibel.soundmeter.decibelMeter.main.presenter.MainPresenter;
import decibel.soundmeter.decibelMeter.main.widget.MainView;

public class MainActivity extends BaseActivity implements MeterCallback {
    private MainView meterView;
    private TextView dbValueView;
    private TextView dbUnitView;
    private TextView minDbView;
    private TextView maxDbView;
    private TextView standardButton;

    private MainPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    // Places the unit label relative to the meter's center and the value text
    private Runnable unitPositioner = new Runnable() {
        @Override
        public void run() {
            // With a 600 px meter, 100 px value text, a 40 px unit label and a 10 px margin, this
            // gives 300 + 50 - 40 - 10 = 300 px of top margin.
            int unitMargin = meterView.getHeight() / 2
                    + dbValueView.getHeight() / 2
                    - dbUnitView.getHeight()
                    - getResources().getDimensionPixelSize(R.dimen.sound_meter_db_unit_margin);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dbUnitView.getLayoutParams();
            lp.topMargin = unitMargin;
            dbUnitView.setLayoutParams(lp);
        }
    };

    private void refreshDbValue() {
        // The level is truncated, so 63.8 shows as 63.
        int currentDb = (int) NoiseLevel.level;
        dbValueView.setText(String.valueOf(currentDb));
    }

    @Override
    public void showMaxDb(int maxDb) {
        // The number is inserted as text into the db_value format string.
        String maxDbText = String.format(getString(R.string.db_value), String.valueOf(maxDb));
        maxDbView.setText(maxDbText);
    }

    @Override
    public void showMinDb(int minDb) {
        String minDbText = String.format(getString(R.string.db_value), String.valueOf(minDb));
        minDbView.setText(minDbText);
    }

    private View.OnClickListener standardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onStandardClick(v);
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
        meterView = findViewById(R.id.main_view);
        dbValueView = findViewById(R.id.db_value_view);
        dbUnitView = findViewById(R.id.db_unit_view);
        // Posting defers positioning until after layout, when the heights read by unitPositioner
        // are measured.
        dbUnitView.post(unitPositioner);
        minDbView = findViewById(R.id.min_db_view);
        maxDbView = findViewById(R.id.max_db_view);
        standardButton = findViewById(R.id.db_standard);
        standardButton.setOnClickListener(standardClickListener);
    }

    @Override
    protected void initData() {
        presenter = new MainPresenter(this);
        presenter.recordAppEnter();
        // Each run of initData raises the stored enter count that handleBackPress checks for the
        // rating prompt.
        EnterMainEvents.sendEnterMainEvent();
    }

    @Override
    public void startMeter() {
        meterView.startMeter();
        refreshDbValue();
    }

    @Override
    public void updateMeter() {
        meterView.updateMeter();
        refreshDbValue();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRatingDialog() {
        InspireUsDialog dialog = new InspireUsDialog(this);
        // Non-cancelable, so the dialog can only be left through its buttons, not by back or
        // outside taps.
        dialog.setCancelable(false);
        dialog.setCancelListener(new InspireUsDialog.CancelListener() {
            @Override
            public void onCancel() {
                closeScreen();
            }
        });
        dialog.setOkListener(new InspireUsDialog.OkListener() {
            @Override
            public void onOk() {
                // Recording another enter moves the count past 2, so later back presses take the
                // toast path instead of reopening this dialog.
                presenter.recordAppEnter();
                presenter.rateApp();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        presenter.handleBackPress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the stop already done in onPause, so stopRecording must tolerate a second
        // call.
        presenter.stopRecording();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopRecording();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts recording and sampling each time the screen returns to the front, paired with
        // the stop in onPause.
        presenter.startRecording();
    }

    @Override
    public void closeScreen() {
        this.finish();
    }
}
