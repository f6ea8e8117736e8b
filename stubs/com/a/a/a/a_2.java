package com.a.a.a;

import android.util.Log;

/**
 * Stand-in for the event logger of the crash-report and analytics SDK, which is not served: events
 * go to the Android log.
 */
public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 c() {
        return instance;
    }

    public void a(k event) {
        Log.i("a_2", "event " + event.name);
    }
}
