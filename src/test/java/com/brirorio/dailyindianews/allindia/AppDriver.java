package com.brirorio.dailyindianews.allindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as Android would under Robolectric: starts activities from the intents the app
 * sends, taps views with real touch events and reads what a screen shows.
 */
public class AppDriver {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper, running what falls due. */
    public static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Robolectric draws no frames; drawing a second's worth of them runs slides such as the drawer's. */
    public static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each, about one second in all.
        for (int i = 0; i < 60; i++) {
            pass(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) {
        return control(intent).get();
    }

    /** As start, keeping the controller: its get() gives the new activity once the app calls recreate(). */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> control(Intent intent) {
        try {
            // Works only with explicit intents naming an app class; an intent with no component
            // fails here, so follow() checks for one first.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create, resume and visible; idle() then runs the
            // work those steps posted.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The next intent any activity of the app sent with startActivity, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the next activity the app asked for, when it is one of the app's own. */
    public static Activity follow() {
        Intent next = nextStarted();
        // Intents for other apps have no component, so they are not started and null is returned.
        return next != null && next.getComponent() != null ? start(next) : null;
    }

    /** Taps the middle of a view with a down and an up event sent through its window. */
    public static void tap(View view) {
        // Pending layout and posted work run first, so the view's position is final.
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Window coordinates match the coordinate space of the root view.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so it counts
        // as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The shown text views under a root, in layout order. */
    public static List<TextView> textViews(View root) {
        List<TextView> found = new ArrayList<TextView>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<TextView> found) {
        // Hidden or gone subtrees are skipped entirely.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : textViews(root)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The first shown view under a root whose text or content description is the given one. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<View>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            // findViewsWithText matches substrings and ignores case; this keeps only exact matches
            // that are shown.
            if (view.isShown() && shown != null && shown.toString().equals(text)) {
                return view;
            }
        }
        // The message lists the texts that are shown, to help diagnose a failed lookup.
        throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
    }
}
