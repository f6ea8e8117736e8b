/*
 * No @Resetter is declared, so the static fields keep whatever a test sets for as long as this
 * class stays loaded; MeterTest sets noAudioYet back to false right after using it.
 */
package decibel.soundmeter.decibelMeter;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in for the microphone, a device: Robolectric's MediaRecorder gives no amplitude, so this
 * shadow (registered in robolectric.properties) returns the amplitude that the run is given, by
 * default from -Damplitude. With noAudioYet set, stop throws as the real one does when no audio
 * has arrived; the last recorder started is kept so that a test can see whether it was released.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    /**
     * Read once when the class loads; Integer.getInteger gives 1000 when the property is absent or
     * not a number.
     */
    public static int amplitude = Integer.getInteger("amplitude", 1000);
    public static boolean noAudioYet;
    public static ShadowMicrophone last;

    @Implementation
    protected void start() {
        super.start();
        // Set only after super.start returns, so last points at a recorder whose start went
        // through.
        last = this;
    }

    @Implementation
    protected void stop() {
        // The throw comes before super.stop, so the shadow's state stays at started; the test then
        // checks that release still happens.
        if (noAudioYet) {
            throw new RuntimeException("stop failed.");
        }
        super.stop();
    }

    @Implementation
    protected int getMaxAmplitude() {
        return amplitude;
    }
}
