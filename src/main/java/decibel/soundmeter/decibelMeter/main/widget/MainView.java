/*
 * Inflates main_view into itself during construction and looks up the gauge, so startMeter and
 * updateMeter work once the constructor returns, provided the layout has a sound_meter_view.
 */
package decibel.soundmeter.decibelMeter.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import decibel.soundmeter.decibelMeter.R;

/**
 * Hosts the gauge inflated from main_view and passes start and update calls to it.
 */
public class MainView extends FrameLayout {
    private SoundMeterView meterView;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.main_view, this);

        meterView = findViewById(R.id.sound_meter_view);
    }

    public void startMeter() {
        meterView.animateIn();
    }

    public void updateMeter() {
        meterView.animateLevel();
    }
}
