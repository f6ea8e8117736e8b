package com.a.a;

import android.util.Log;

/**
 * Stand-in for the crash-report kit of the crash-report and analytics SDK, which is not served:
 * caught throwables go to the Android log.
 */
public class a_2 {
    /**
     * The reporter that records caught throwables.
     */
    public final Reporter c_3 = new Reporter();

    /**
     * The kit that a.a.a.a.c was started with, or null before that.
     */
    public static a_2 e() {
        return a.a.a.a.c.a(a_2.class);
    }

    public static class Reporter {
        public void a(Throwable throwable) {
            Log.e("a_2", "caught exception", throwable);
        }
    }
}
