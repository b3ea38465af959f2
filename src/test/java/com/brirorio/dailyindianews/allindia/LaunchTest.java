/*
 * Covers the launcher splash screen. With a network, it opens home after a delay of between 0.9
 * and 1.1 seconds and leaves the ad and publisher values in preferences. Without one, it shows a
 * Retry/Exit dialog instead.
 */
package com.brirorio.dailyindianews.allindia;

import static com.brirorio.dailyindianews.allindia.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesHomeAfterSplashDelay() {
        Activity splash = launch();
        // Nothing is started after 900 ms; another 200 ms, 1.1 seconds in all, starts home and
        // finishes the splash.
        pass(Duration.ofMillis(900));
        assertNull(nextStarted());

        pass(Duration.ofMillis(200));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // By then the splash has stored both ad values and the publisher name.
        PreferenceHelper pref = new PreferenceHelper(app());
        assertFalse(pref.getAd1().isEmpty());
        assertFalse(pref.getAd2().isEmpty());
        assertFalse(pref.getMore().isEmpty());

        Activity main = start(home);
        // Starting the captured intent must really open home with its three sections.
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.List.of("News", "Live TV", "E-paper")));
    }

    @Test
    public void offlineSplashAsksToTurnOnInternetAndRetries() {
        // A null active network makes the device look offline for this test.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity splash = launch();
        // Even after two seconds offline, the splash starts nothing.
        pass(Duration.ofSeconds(2));
        assertNull(nextStarted());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Turn on Internet !!", shadowOf(dialog).getMessage().toString());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Retry while still offline shows a fresh dialog instead of going on to home.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(nextStarted());
    }
}
