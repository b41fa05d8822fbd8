package com.privedex.craftba2020;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android's launcher would, with Robolectric as the device, and lets it run for
 * six simulated minutes, printing the log. Not part of the plain test run:
 * mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        System.out.println("Starting " + Privedex20Test.launch().get().getComponentName());
        for (int minute = 1; minute <= 6; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            System.out.println("-- " + minute + " simulated minute(s)");
        }
    }
}
