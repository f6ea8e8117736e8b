package com.google.android.gms.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.b;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad network SDK's interstitial, an ad service that is not rebuilt: a load answers
 * on the main looper and fills, unless the unit id is in NO_FILL; a loaded ad shows and closes at
 * once.
 */
public final class adc {
    /**
     * Unit ids that get no fill. Empty: only a test's own call adds to it.
     */
    public static final Set<String> NO_FILL = new HashSet<>();
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;

    public adc(Context context) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(aak listener) {
        // Only passed on by the SDK's callers; nothing calls it here.
    }

    public void a(b listener) {
        // Only passed on by the SDK's callers; nothing calls it here.
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    /**
     * This stub makes no request and always answers on the next main-looper turn, either with a
     * fill or with error 3; the real interstitial fetches over the network and can also fail with
     * other codes.
     */
    public void a(AdRequest request) {
        loading = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (NO_FILL.contains(adUnitId)) {
                    listener.a(ERROR_CODE_NO_FILL);
                } else {
                    loaded = true;
                    listener.d();
                }
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public boolean b() {
        return loading;
    }

    /**
     * Shows a loaded ad, which opens and is closed at once; does nothing when no ad is loaded.
     */
    public void c() {
        if (loaded) {
            loaded = false;
            listener.c();
            listener.a();
        }
    }
}
