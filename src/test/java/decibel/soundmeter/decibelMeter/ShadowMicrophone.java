package decibel.soundmeter.decibelMeter;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Stand-in for the microphone, a device: Robolectric's MediaRecorder gives no amplitude, so this
 * shadow (registered in robolectric.properties) returns the amplitude that the run is given, by
 * default from -Damplitude.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    public static int amplitude = Integer.getInteger("amplitude", 1000);

    @Implementation
    protected int getMaxAmplitude() {
        return amplitude;
    }
}
