package com.brirorio.dailyindianews.allindia;

import static com.brirorio.dailyindianews.allindia.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as a user would (README): the launcher, the splash delay, then each step named in
 * -Dtaps (comma separated: a text on screen to tap, "Back", or "menu:" and an options menu title),
 * printing every screen reached and what it shows.
 * -Doffline=true starts without a network. Not a test: surefire's default pattern skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        if (Boolean.getBoolean("offline")) {
            ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        Activity screen = launch();
        pass(Duration.ofSeconds(1));
        screen = show(screen);
        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.isEmpty()) {
                System.out.println("> " + text);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (text.equals("Back")) {
                    screen.onBackPressed();
                } else if (text.startsWith("menu:")) {
                    Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
                    screen.onCreateOptionsMenu(menu);
                    for (int i = 0; i < menu.size(); i++) {
                        if (menu.getItem(i).getTitle().toString().equals(text.substring(5))) {
                            screen.onOptionsItemSelected(menu.getItem(i));
                        }
                    }
                } else {
                    tap(withText(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                            : screen.getWindow().getDecorView(), text));
                }
                pass(Duration.ofSeconds(2));
                screen = show(screen);
            }
        }
    }

    private static Activity show(Activity current) {
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent() == null) {
                System.out.println("app asks to open: " + next.getAction() + " " + next.getDataString()
                        + (next.hasExtra(Intent.EXTRA_INTENT) ? " " + next.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
            } else {
                current = start(next);
                pass(Duration.ofSeconds(2));
            }
        }
        System.out.println("== on screen: " + current.getClass().getSimpleName() + " \"" + current.getTitle() + "\""
                + (current.isFinishing() ? " (closed)" : ""));
        System.out.println("   shows: " + texts(current.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        return current;
    }
}
