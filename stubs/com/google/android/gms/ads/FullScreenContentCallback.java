package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's callback of a full-screen ad as it is shown and closed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }
}
