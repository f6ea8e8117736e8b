/*
 * Wraps one adc built from the given Context and forwards each call to it. AdmobController sets an
 * ad unit through a(String), polls a() and b(), and calls c() to show the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.b;
import com.google.android.gms.common.internal.z;
import com.google.android.gms.internal.aak;
import com.google.android.gms.internal.adc;

public final class h {
    private final adc a;

    public h(Context context) {
        this.a = new adc(context);
        z.a(context, "Context cannot be null");
    }

    /**
     * The listener is always passed as an AdListener. It is passed a second time as an aak only
     * when it implements aak, and null clears both. A non-null listener that is not an aak leaves
     * any earlier aak untouched.
     */
    public final void a(AdListener adListener) {
        this.a.a(adListener);
        if (adListener != null && (adListener instanceof aak)) {
            this.a.a((aak) adListener);
        } else if (adListener == null) {
            this.a.a((aak) null);
        }
    }

    public final void a(AdRequest adRequest) {
        // The adc gets the value built by adRequest.a(), not the AdRequest itself, so a null
        // request throws here.
        this.a.a(adRequest.a());
    }

    public final void a(b listener) {
        this.a.a(listener);
    }

    public final void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    public final void a(boolean enabled) {
        this.a.a(enabled);
    }

    public final boolean a() {
        return this.a.a();
    }

    public final void b(boolean enable) {
        this.a.b(enable);
    }

    public final boolean b() {
        return this.a.b();
    }

    public final void c() {
        this.a.c();
    }
}
