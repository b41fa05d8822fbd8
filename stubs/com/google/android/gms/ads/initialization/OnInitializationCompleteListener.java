package com.google.android.gms.ads.initialization;

/** Stand-in for the AdMob SDK's listener that MobileAds.initialize calls when it is done. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
