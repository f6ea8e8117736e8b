package com.google.android.gms.ads;

/**
 * Stand-in for the ad network SDK's ad request, which carries nothing here.
 */
public final class AdRequest {
    /**
     * The request as handed on to the interstitial.
     */
    public AdRequest a() {
        return this;
    }

    public static final class Builder {
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
