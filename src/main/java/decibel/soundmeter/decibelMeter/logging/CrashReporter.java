/*
 * Passes a throwable on to an imported library; callers use it inside catch blocks.
 */
package decibel.soundmeter.decibelMeter.logging;

public class CrashReporter {
    public static void report(Throwable throwable) {
        com.a.a.a_2.e().c_3.a(throwable);
    }
}
