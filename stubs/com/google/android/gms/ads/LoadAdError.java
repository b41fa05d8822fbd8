package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's LoadAdError: says why an ad could not be loaded. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
