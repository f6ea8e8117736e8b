/*
 * Prints each message to standard output, prefixed with a fixed tag.
 */
package decibel.soundmeter.decibelMeter.logging;

public class Logger {
    private static final String TAG = "SoundMeterTag";

    public static void log(String message) {
        System.out.println(TAG + ": " + message);
    }
}
