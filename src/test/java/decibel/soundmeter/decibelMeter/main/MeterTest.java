/*
 * Checks the meter's sampling loop through ShadowMicrophone. NoiseLevel follows the amplitude as
 * 20 * log10, and the screen shows that level along with the lowest and highest values seen.
 * Pausing stops sampling and removes the recording file. It also releases the recorder, even when
 * the recorder's stop throws.
 */
package decibel.soundmeter.decibelMeter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import decibel.soundmeter.decibelMeter.R;
import decibel.soundmeter.decibelMeter.ShadowMicrophone;
import decibel.soundmeter.decibelMeter.main.audio.NoiseLevel;
import decibel.soundmeter.decibelMeter.main.audio.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MeterTest {

    @Test
    public void meterShowsLevelLowestAndHighestUntilPaused() {
        // Set before the activity is built so the first samples already read it; 20 * log10(10000)
        // = 80 dB.
        ShadowMicrophone.amplitude = 10000;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity meter = controller.get();
        // The recording is expected in the music directory, inside a folder named after the app.
        File recording = new File(StorageUtils.getMusicDir() + File.separator
                + meter.getString(R.string.app_name) + File.separator + "sound.amr");
        assertTrue(recording.exists());

        // Each update moves the level a fifth of the gap, so four seconds of samples must be
        // enough for it to settle within 0.2 of 80.
        sample(4);
        assertEquals(80, NoiseLevel.level, 0.2);
        // 20 * log10(10) = 20 dB, which gives the lowest value as well as the highest.
        ShadowMicrophone.amplitude = 10;
        sample(4);
        assertEquals(20, NoiseLevel.level, 0.2);

        // The value view shows the level cast to int, so the number is truncated, not rounded.
        assertEquals(String.valueOf((int) NoiseLevel.level), text(meter, R.id.db_value_view));
        assertEquals(80, decibels(meter, R.id.max_db_view), 1);
        assertEquals(20, decibels(meter, R.id.min_db_view), 1);

        controller.pause();
        assertFalse(recording.exists());
        // After pause a new amplitude must not reach the level; it stays at 20.
        ShadowMicrophone.amplitude = 10000;
        sample(1);
        assertEquals(20, NoiseLevel.level, 0.2);
    }

    @Test
    public void pausingBeforeAudioArrivesStillReleasesTheMicrophone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Set after setup, so the recorder starts normally and only the stop made during pause
        // throws.
        ShadowMicrophone.noAudioYet = true;
        controller.pause();
        ShadowMicrophone.noAudioYet = false;
        // STATE_RELEASED shows that release was still called after the stop failed.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ShadowMicrophone.last.getState());
    }

    private static void sample(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(MainActivity meter, int id) {
        return ((TextView) meter.findViewById(id)).getText().toString();
    }

    /**
     * The number in a view that shows the db_value format.
     */
    private static int decibels(MainActivity meter, int id) {
        // Formatted with an empty argument, db_value leaves only the text around the number; that
        // text is expected to be a suffix and is cut off.
        String unit = meter.getString(R.string.db_value, "");
        String text = text(meter, id);
        assertTrue(text.endsWith(unit));
        return Integer.parseInt(text.substring(0, text.length() - unit.length()));
    }
}
