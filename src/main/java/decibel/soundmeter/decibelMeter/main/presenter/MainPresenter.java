/*
 * Drives the meter: it records audio to a file, samples the amplitude every 100 ms on a Handler,
 * converts it to decibels in the shared NoiseLevel and pushes results to the view. It tracks the
 * lowest and highest readings seen and counts app entries in SettingsStore, and that count decides
 * whether a back press shows the rating dialog or the double-press exit. startRecording begins the
 * sample loop and stopRecording clears it.
 */
package decibel.soundmeter.decibelMeter.main.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.SoundMeterApplication;
import decibel.soundmeter.decibelMeter.logging.CrashReporter;
import decibel.soundmeter.decibelMeter.logging.MarketLauncher;
import decibel.soundmeter.decibelMeter.logging.SettingsStore;
import decibel.soundmeter.decibelMeter.main.audio.NoiseLevel;
import decibel.soundmeter.decibelMeter.main.audio.Recorder;
import decibel.soundmeter.decibelMeter.main.audio.StorageUtils;
import decibel.soundmeter.decibelMeter.main.callback.MeterCallback;
import decibel.soundmeter.decibelMeter.standard.StandardActivity;

import java.io.File;

public class MainPresenter {
    private Recorder recorder;
    private MeterCallback view;
    private boolean started;
    private int minDb;
    private int maxDb;
    private long lastBackPressTime;
    private SettingsStore settings;
    private Handler meterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Skips this run if another sample message is already queued, so overlapping starts
            // cannot create two loops.
            if (!hasMessages(0)) {
                float maxAmplitude = recorder.getAmplitude();
                // Zero is excluded since log10(0) is negative infinity; out-of-range readings
                // still reschedule the next sample.
                if (maxAmplitude > 0 && maxAmplitude < 1000000) {
                    // An amplitude of 1000 yields 20 * 3 = 60 before it goes to NoiseLevel.update.
                    NoiseLevel.update(20 * (float) Math.log10(maxAmplitude));
                    // started is never reset, so startMeter runs only once per presenter.
                    if (!started) {
                        started = true;
                        view.startMeter();
                    } else {
                        view.updateMeter();
                    }
                    if (NoiseLevel.level > maxDb) {
                        maxDb = (int) NoiseLevel.level;
                        view.showMaxDb(maxDb);
                    }
                    if (NoiseLevel.level < minDb) {
                        minDb = (int) NoiseLevel.level;
                        view.showMinDb(minDb);
                    }
                }
                meterHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    public MainPresenter(MeterCallback view) {
        this.view = view;
        recorder = new Recorder();
        // Starting at the int extremes makes the first valid reading set both min and max.
        minDb = Integer.MAX_VALUE;
        maxDb = Integer.MIN_VALUE;
        settings = new SettingsStore();
    }

    private void scheduleSample() {
        meterHandler.sendEmptyMessageDelayed(0, 100);
    }

    public void recordAppEnter() {
        final String appEnterCount = "APP_ENTER_COUNT";
        int count = settings.getInt(appEnterCount, 0);
        settings.putInt(appEnterCount, count + 1);
    }

    public void onStandardClick(View view) {
        switch (view.getId()) {
            case R.id.db_standard:
                StandardActivity.start(this.view.getContext());
                break;
        }
    }

    public void startRecording() {
        try {
            File file = StorageUtils.createOutputFile("sound.amr");
            // Without an output file nothing is recorded and no sampling is scheduled.
            if (file == null) {
                return;
            }
            recorder.setOutputFile(file);
            // Sampling begins only if the recorder reports a successful start.
            if (recorder.start()) {
                scheduleSample();
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    public void stopRecording() {
        // Removing queued messages ends the sample loop, since each run reschedules itself.
        meterHandler.removeMessages(0);
        recorder.delete();
    }

    public void handleBackPress() {
        final String appEnterCount = "APP_ENTER_COUNT";
        // On the second launch, ask for a rating instead of the exit toast
        if (2 == settings.getInt(appEnterCount, 0)) {
            view.showRatingDialog();
        } else {
            long currentMills = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always shows the toast; a second
            // press 2000 ms later closes the screen, while one 4000 ms later shows the toast
            // again.
            if (currentMills - lastBackPressTime > 3000) {
                Toast.makeText(SoundMeterApplication.getContext(), R.string.press_again_to_exit, Toast.LENGTH_LONG).show();
                lastBackPressTime = currentMills;
            } else {
                view.closeScreen();
            }

        }
    }

    public void rateApp() {
        final Context context = view.getContext();
        MarketLauncher.openStorePage(context, context.getPackageName());
    }
}
