package decibel.soundmeter.decibelMeter.main.callback;

import android.content.Context;

/**
 * Operations a meter screen provides for recording control, context access and colour changes.
 */
public interface MeterCallback {
    void initialize();

    void stopRecording();

    Context getContext();

    void onRecordStart();

    void onRecordStop();

    void setBackgroundColor(int color);

    void setTextColor(int color);
}
