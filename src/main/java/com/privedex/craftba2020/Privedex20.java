package com.privedex.craftba2020;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mojang.minecraftpe.MainActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class Privedex20 extends MainActivity implements IUnityAdsListener {
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID_Inter = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    private static final String TAG = "ManCfrrr";
    int show = 0;
    DialogLoading diLoading;
    private Handler handler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            handler = new Handler();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //admob
                    MobileAds.initialize(Privedex20.this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            // Loading waits until the SDK reports initialization complete.
                            loadInterAd();
                        }
                    });
                    //unity
                    UnityAds.addListener(Privedex20.this);
                    // The third argument passes false for test mode.
                    UnityAds.initialize(Privedex20.this, "YOUR_UNITY_GAME_ID", false, new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {

                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

                        }
                    });
                    scheduleNextAd();
                    // This first Unity attempt comes 10 seconds after start, apart from the
                    // scheduleNextAd cycle. It is posted on the same handler, so onPause also
                    // cancels it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showUnityAd();
                        }
                    }, 10000);
                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public void onUnityAdsReady(String s) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {


    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    private void scheduleNextAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick fires 90 to 120 seconds from now: 90000 plus a value in [0,
                    // 30000). If nextInt returns 12000, for example, the delay is 102000 ms.
                    int delay = 90000 + new Random().nextInt(120000 - 90000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // show counts ticks 1, 2, 3 and then resets to 0. The cycle is AdMob,
                            // then Unity, then a coin-flip between the two, and it repeats.
                            show++;
                            if (show == 1) {
                                showInterstitial();
                            }
                            if (show == 2) {
                                showUnityAd();
                            }
                            if (show == 3) {
                                show = 0;
                                boolean pickUnity = new Random().nextBoolean();
                                if (pickUnity) {
                                    showUnityAd();
                                } else {
                                    showInterstitial();
                                }
                            }
                            // Each tick schedules the next one, so the cycle runs until onPause
                            // clears this handler's queue.
                            scheduleNextAd();
                        }
                    }, delay);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Picks the rewarded or the interstitial Unity placement at random. If that placement is not
     * ready, it falls back to AdMob, but only when an interstitial is loaded. That check stops
     * this method and showInterstitial from calling each other in a loop.
     */
    private void showUnityAd() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean pickRewarded = new Random().nextBoolean();
                    if (pickRewarded) {
                        if (UnityAds.isReady("Rewarded_Android")) {
                            UnityAds.show(Privedex20.this, "Rewarded_Android");
                        } else if (interstitialAd != null) {
                            showInterstitial();
                        }
                    } else {
                        if (UnityAds.isReady("Interstitial_Android")) {
                            UnityAds.show(Privedex20.this, "Interstitial_Android");
                        } else if (interstitialAd != null) {
                            showInterstitial();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    protected void loadInterAd() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(Privedex20.this, AD_UNIT_ID_Inter, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    Privedex20.this.interstitialAd = interstitialAd;
                                    Log.d(TAG, "onAdLoaded");
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // The ad is cleared once it has been shown, and a
                                            // fresh one is requested for the next AdMob turn.
                                            Privedex20.this.interstitialAd = null;
                                            Log.d(TAG, "The ad was dismissed.");
                                            loadInterAd();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // The field is cleared before the Unity fallback, so
                                            // showUnityAd cannot bounce back to this same ad.
                                            Privedex20.this.interstitialAd = null;
                                            Log.d(TAG, "The ad failed to show.");
                                            showUnityAd();
                                            loadInterAd();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            Log.d(TAG, "The ad was shown.");
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            // Called when an impression is recorded for an ad.
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    Log.d(TAG, loadAdError.getMessage());
                                    interstitialAd = null;
                                }
                            });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * When no interstitial is loaded, this requests one for a later turn and hands off to Unity.
     * When one is loaded, a loading dialog covers the 500 ms before the ad opens.
     */
    private void showInterstitial() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd != null) {
                        showDia();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // hideDia waits another 400 ms, so the dialog closes about 900 ms
                                // after showDia.
                                hideDia();
                                // interstitialAd is read here, 500 ms after the null check, not
                                // when the check ran.
                                interstitialAd.show(Privedex20.this);
                            }
                        }, 500);
                    } else {
                        loadInterAd();
                        showUnityAd();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void showDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new dialog is built for every show, and diLoading keeps only the latest
                    // one for hideDia.
                    diLoading = new DialogLoading(Privedex20.this);
                    diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    diLoading.setCancelable(false);  // cannot be dismissed by back press or outside touch
                    diLoading.show();
                }
            });
        } catch (Exception e) {
        }
    }

    private void hideDia() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            diLoading.dismiss();
                        }
                    }, 400);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // onPause drops the handler; a new one restarts the scheduleNextAd cycle that onPause
            // cancelled.
            if (handler == null) {
                handler = new Handler();
                scheduleNextAd();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        // Removing all callbacks and messages cancels both the pending scheduleNextAd tick and the
        // first delayed show. The handler is dropped so that onResume starts the cycle again.
        super.onPause();
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            UnityAds.removeListener(this);
        } catch (Exception e) {
        }
    }
}
