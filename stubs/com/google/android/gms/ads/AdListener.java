package com.google.android.gms.ads;

/**
 * Stand-in for the ad network SDK's ad listener: every callback does nothing until overridden.
 */
public abstract class AdListener {
    /**
     * The ad failed to load, with the error code.
     */
    public void a(int errorCode) {
    }

    /**
     * The ad was closed.
     */
    public void a() {
    }

    /**
     * The ad made the user leave the app.
     */
    public void b() {
    }

    /**
     * The ad was opened.
     */
    public void c() {
    }

    /**
     * The ad was loaded.
     */
    public void d() {
    }
}
