package a.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the entry point of the crash-report and analytics SDK, which is not served: it
 * keeps the kits it is started with, and reports go to the Android log.
 */
public final class c {
    private static Object[] kits = new Object[0];

    /**
     * Starts the SDK with the kits given.
     */
    public static void a(Context context, Object... kits) {
        c.kits = kits;
        Log.i("c", "started with " + kits.length + " kit(s) for " + context.getPackageName());
    }

    /**
     * The started kit of the given type, or null when none of that type was started.
     */
    public static <T> T a(Class<T> type) {
        for (Object kit : kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
