package decibel.soundmeter.decibelMeter.main.callback;

import android.content.Context;

/**
 * Operations the meter screen provides to MainPresenter: its context, the gauge, the min/max
 * readouts, the rating dialog and closing.
 */
public interface MeterCallback {
    void startMeter();

    void updateMeter();

    Context getContext();

    void showRatingDialog();

    void closeScreen();

    void showMaxDb(int maxDb);

    void showMinDb(int minDb);
}
