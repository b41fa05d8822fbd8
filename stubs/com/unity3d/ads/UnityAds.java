package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity Ads SDK: it reaches no ad service. A placement is ready once initialisation
 * has completed and while the device has a connected network; a shown ad is logged instead of drawn.
 */
public final class UnityAds {
    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static ConnectivityManager connectivity;
    private static boolean initialized;

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /** Completes on the main thread when the device has a connected network, and fails otherwise. */
    public static void initialize(Context context, final String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean online = online();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = online;
                if (online) {
                    listener.onInitializationComplete();
                } else {
                    listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR,
                            "No network: game " + gameId + " not initialized");
                }
            }
        });
    }

    private static boolean online() {
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isReady(String placementId) {
        // The placement id is ignored, so all placements are ready or not together, unlike Unity
        // Ads, which tracks readiness per placement.
        return initialized && online();
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            }
            return;
        }
        Log.i("UnityAds", "Shown placement " + placementId);
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            // Finish is reported straight after start with no ad on screen, whereas Unity Ads
            // reports it when the ad closes.
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
