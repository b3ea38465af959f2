package com.brirorio.dailyindianews.allindia;

import static com.brirorio.dailyindianews.allindia.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.model.FeedHindi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would (README): the launcher, the splash delay, then each step named in
 * -Dtaps (comma separated: a text or content description on screen to tap, "Back", or "menu:" and an options menu title),
 * printing every screen reached and what it shows. -Dfeeds=URL,... stores these RSS feeds as if a
 * news language had been chosen.
 * -Doffline=true starts without a network. Not a test: surefire's default pattern skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        // True only when -Doffline is "true", in any letter case.
        if (Boolean.getBoolean("offline")) {
            ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
            // With no active network info, the app's connectivity checks see no network.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
        String feeds = System.getProperty("feeds", "");
        if (!feeds.isEmpty()) {
            List<FeedHindi> list = new ArrayList<FeedHindi>();
            // Each URL becomes one feed, named "Feed 1", "Feed 2" and so on in the given order, so
            // a URL cannot hold a comma.
            for (String url : feeds.split(",")) {
                FeedHindi feed = new FeedHindi();
                feed.setName("Feed " + (list.size() + 1));
                feed.setFeed(url);
                list.add(feed);
            }
            PreferenceHelper pref = new PreferenceHelper(app());
            pref.addFeedHindi(app(), list);
            pref.putLocal_language("English");
        }
        stack.add(control(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())));
        // Lets the splash delay run out before the first screen is read.
        pass(Duration.ofSeconds(1));
        Activity screen = show();
        // An unset -Dtaps splits to one empty step, and empty steps are skipped.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (!text.isEmpty()) {
                System.out.println("> " + text);
                // Fetched before the step so that a tap goes to a dialog still showing over the
                // screen.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (text.equals("Back")) {
                    screen.onBackPressed();
                } else if (text.startsWith("menu:")) {
                    // The PopupMenu only supplies a Menu to build the options into and is never
                    // shown. A title that matches no item selects nothing and raises no error.
                    Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
                    screen.onCreateOptionsMenu(menu);
                    for (int i = 0; i < menu.size(); i++) {
                        if (menu.getItem(i).getTitle().toString().equals(text.substring(5))) {
                            screen.onOptionsItemSelected(menu.getItem(i));
                        }
                    }
                } else {
                    tap(find(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                            : screen.getWindow().getDecorView(), text));
                }
                drawFrames(screen);
                pass(Duration.ofSeconds(1));
                // Picks up any screen the step started.
                screen = show();
            }
        }
    }

    /** The view that shows the text, scrolling the screen's list down to it when it is not shown yet. */
    private static View find(View root, String text) {
        // Keeps scrolling until the text shows up. Once no list can scroll further, the last
        // failure from withText is rethrown, so the message names the missing text.
        while (true) {
            try {
                View view = withText(root, text);
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                return view;
            } catch (AssertionError e) {
                if (!scrollDown(root)) {
                    throw e;
                }
            }
        }
    }

    /** Scrolls the first shown list under the view that can go further down by half its height. */
    private static boolean scrollDown(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.canScrollVertically(1)) {
            // Half a height per step makes consecutive steps overlap, so a row up to half the
            // list's height is fully shown at some step.
            view.scrollBy(0, view.getHeight() / 2);
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (scrollDown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The app's open screens, the one on top last, as the back stack holds them; get() follows a recreate(). */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * The toast already printed, so that each toast is reported only once.
     */
    private static Toast lastToast;

    private static Activity show() {
        Intent next;
        while ((next = nextStarted()) != null) {
            // Intents without a component are meant for other apps. They are printed, not started;
            // EXTRA_INTENT shows what a chooser wraps.
            if (next.getComponent() == null) {
                System.out.println("app asks to open: " + next.getAction() + " " + next.getDataString()
                        + (next.hasExtra(Intent.EXTRA_INTENT) ? " " + next.getParcelableExtra(Intent.EXTRA_INTENT) : ""));
            } else {
                stack.add(control(next));
                // Gives each started screen two seconds to load before the next intent is taken.
                pass(Duration.ofSeconds(2));
            }
        }
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // The top screen is kept here, so the stack is never left empty.
        stack.removeIf(controller -> controller.get().isFinishing() && controller != top);
        // A closed top screen is dropped only if one lies below it; otherwise it stays and is
        // shown as closed.
        if (stack.size() > 1 && top.get().isFinishing()) {
            stack.remove(top);
        }
        Activity current = stack.get(stack.size() - 1).get();
        System.out.println("== on screen: " + current.getClass().getSimpleName() + " \"" + current.getTitle() + "\""
                + (current.isFinishing() ? " (closed)" : ""));
        System.out.println("   shows: " + texts(current.getWindow().getDecorView()).toString().replace('\n', ' '));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        return current;
    }
}
