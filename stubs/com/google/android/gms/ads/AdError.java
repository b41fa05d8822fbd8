package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdError: says why an ad could not be shown. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
