/*
 * Launches Privedex20 under Robolectric and checks when and where it shows ads, using the stubbed
 * AdMob and Unity Ads SDKs, which log one entry per shown ad under the tags "AdMob" or "UnityAds"
 * instead of drawing it. Each test records the start time, then moves the simulated clock with
 * idle, at or nextTick. It then counts those log entries, or reads the activity's fields and its
 * loading dialog. Turning the network off makes both stubs fail to load or report not ready.
 */
package com.privedex.craftba2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Privedex20Test {
    /**
     * Uptime in ms taken just before launch; at and nextTick measure from it, and the pause test
     * moves it to the moment of resume.
     */
    private long start;

    /** Starts the launcher activity as Android does, from the package's launch intent. */
    static ActivityController<Privedex20> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through creation up to resumed, and the returned controller
        // lets a test pause or resume it later.
        return Robolectric.buildActivity(Privedex20.class, intent).setup();
    }

    private Privedex20 start() {
        start = SystemClock.uptimeMillis();
        return launch().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main thread until the given time from the start. */
    private void at(long ms) {
        // Idles only the remaining gap, e.g. start 1000, now 1500, at(10000) idles 9500 ms to end
        // at uptime 11000.
        idle(start + ms - SystemClock.uptimeMillis());
    }

    /** Runs the main thread up to the next tick of the cycle and returns its time from the start. */
    private long nextTick() {
        // Runs the next queued main-thread task, moving the clock to its time, so callers use it
        // only once all earlier work has run and the tick is next in the queue.
        shadowOf(Looper.getMainLooper()).runOneTask();
        return SystemClock.uptimeMillis() - start;
    }

    private static int shown(String network) {
        // The stubs log one entry per shown ad under "AdMob" or "UnityAds", so this counts the ads
        // shown on that network.
        return ShadowLog.getLogsForTag(network).size();
    }

    private static boolean logged(String message) {
        // Matches by prefix because messages can carry a tail, e.g. "No network: no ad loaded for
        // …" matches "No network".
        return ShadowLog.getLogsForTag("ManCfrrr").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    private static void goOffline() {
        // With no active network both stubs see the device as offline: InterstitialAd.load fails
        // and UnityAds.isReady returns false.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launchLoadsAnInterstitialAndInitialisesUnity() {
        start();
        assertTrue(logged("onAdLoaded"));
        assertTrue(UnityAds.isReady("Rewarded_Android") && UnityAds.isReady("Interstitial_Android"));
    }

    @Test
    public void firstUnityAdComesTenSecondsAfterStart() {
        start();
        // One millisecond before 10 s nothing has shown; exactly at 10000 ms one Unity ad has.
        at(9999);
        assertEquals(0, shown("UnityAds"));
        at(10000);
        assertEquals(1, shown("UnityAds"));
        String placement = ShadowLog.getLogsForTag("UnityAds").get(0).msg;
        assertTrue(placement.endsWith(" Rewarded_Android") || placement.endsWith(" Interstitial_Android"));
        assertEquals(0, shown("AdMob"));
    }

    @Test
    public void cycleGivesAdMobThenUnityThenEitherAndGoesOn() {
        Privedex20 activity = start();
        at(10000);
        long first = nextTick();
        // The first tick after the Unity turn must fall between 90 and 120 s from the start.
        assertTrue(first >= 90000 && first < 120000);
        // Lets the work posted after the tick run, so the shown ad has been logged.
        idle(1000);
        assertEquals(1, shown("AdMob"));
        assertEquals(1, shown("UnityAds"));
        long second = nextTick() - first;
        assertTrue(second >= 90000 && second < 120000);
        assertEquals(1, shown("AdMob"));
        assertEquals(2, shown("UnityAds"));
        nextTick();
        idle(1000);
        // After the third tick, whichever network took it, four ads in all have been shown.
        assertEquals(0, activity.show);
        assertEquals(4, shown("AdMob") + shown("UnityAds"));
    }

    @Test
    public void pauseCancelsTheCycleAndResumeRestartsIt() {
        ActivityController<Privedex20> controller = launch();
        controller.pause();
        // Four hundred paused seconds would have covered several turns; none may show anything.
        idle(400000);
        assertEquals(0, shown("AdMob") + shown("UnityAds"));
        controller.resume();
        // Times after resume count from the resume, not from launch.
        start = SystemClock.uptimeMillis();
        at(120000);
        assertEquals(1, controller.get().show);
        assertEquals(1, shown("AdMob"));
    }

    @Test
    public void adMobTurnShowsTheDialogThenTheAdAndLoadsANewOne() {
        Privedex20 activity = start();
        at(10000);
        nextTick();
        DialogLoading dialog = activity.diLoading;
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The dialog's window background must be fully transparent.
        assertEquals(0, ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getAlpha());
        idle(499);
        assertEquals(0, shown("AdMob"));
        // The AdMob ad shows exactly 500 ms after the tick.
        idle(1);
        assertEquals(1, shown("AdMob"));
        assertTrue(logged("The ad was dismissed."));
        // Two loads: one at launch and one after the shown ad was dismissed.
        assertEquals(2, ShadowLog.getLogsForTag("ManCfrrr").stream().filter(l -> l.msg.equals("onAdLoaded")).count());
        idle(399);
        assertTrue(dialog.isShowing());
        // The dialog closes 400 ms after the ad, 900 ms after the tick.
        idle(1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adThatFailsToShowGivesTheTurnToUnity() {
        Privedex20 activity = start();
        at(10000);
        // A finishing activity makes the stub's show fail, so the turn must pass to Unity, which
        // gives two Unity ads in all.
        activity.finish();
        nextTick();
        idle(1000);
        assertTrue(logged("The ad failed to show."));
        assertEquals(0, shown("AdMob"));
        assertEquals(2, shown("UnityAds"));
    }

    @Test
    public void unityNotReadyGivesTheTurnToTheLoadedInterstitial() {
        start();
        // Going offline after launch leaves the interstitial already loaded but makes Unity not
        // ready.
        goOffline();
        at(11000);
        assertEquals(0, shown("UnityAds"));
        assertEquals(1, shown("AdMob"));
    }

    @Test
    public void withoutNetworkLoadingFailsAndTheTurnsPassWithNothingShown() {
        // Offline before launch, so both the interstitial load and Unity initialisation fail.
        goOffline();
        start();
        assertTrue(logged("No network"));
        at(250000);
        assertEquals(0, shown("AdMob") + shown("UnityAds"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dialogLoadingHoldsOneLargeSpinnerWithNoTitle() {
        DialogLoading dialog = new DialogLoading(start());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(1, dialog.relativeLayoutRoot.getChildCount());
        ProgressBar spinner = dialog.progressBar;
        assertTrue(spinner.isIndeterminate());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) spinner.getLayoutParams();
        // 80 px at xhdpi, whose scale is 2, is 40 dp.
        assertEquals(80, params.width);
        assertEquals(80, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
    }
}
