package com.google.android.gms.internal;

/**
 * Stand-in for a listener type of the ad network SDK that is only passed on.
 */
public interface aak {
}
