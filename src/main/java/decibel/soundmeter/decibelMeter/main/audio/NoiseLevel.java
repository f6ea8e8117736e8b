/*
 * Holds one shared, smoothed noise level in static fields; update pulls it toward each new
 * amplitude and the gauge view reads level.
 */
package decibel.soundmeter.decibelMeter.main.audio;

public class NoiseLevel {
    public static float level = 40f;
    private static float baseline = 40f;
    private static float threshold = 0.5f;
    private static float delta = 0f;

    // Moves the level a fifth of the way towards the new value, by at least the threshold
    public static void update(float amplitude) {
        float speedFactor = 0.2f;
        float smoothedAmplitude;

        if (amplitude > baseline) {
            if (amplitude - baseline > threshold) {
                delta = amplitude - baseline;
            } else {
                delta = threshold;
            }
        } else {
            if (amplitude - baseline < -threshold) {
                delta = amplitude - baseline;
            } else {
                delta = -threshold;
            }
        }
        // E.g. baseline 40, amplitude 50: delta 10, new level 42; amplitude 40.2: delta 0.5, level
        // 40.1; amplitude exactly 40 takes the lower branch and falls to 39.9.
        smoothedAmplitude = baseline + (speedFactor * delta);

        level = smoothedAmplitude;
        baseline = smoothedAmplitude;
    }

}
