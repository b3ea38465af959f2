/*
 * Drives the news detail screen and the screens it opens under Robolectric. Each news item is
 * built from ListViewItem fields, serialised with Gson and passed in the intentData extra. Each
 * test starts a screen through the AppDriver helpers, then acts on its views or its arc menu. It
 * checks what the screen shows, the intents it starts, the toasts it raises and what
 * PreferenceHelper stores. Favourites and the font size live in preferences, so the tests read
 * them back through a fresh PreferenceHelper rather than from the screen.
 */
package com.brirorio.dailyindianews.allindia;

import static com.brirorio.dailyindianews.allindia.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.activity.Favourites;
import com.brirorio.dailyindianews.allindia.activity.FullScreenViewActivity;
import com.brirorio.dailyindianews.allindia.activity.SingleItemView;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The detail screen of one news item: its text and images, full-screen pages, favourites, font size. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Test
    public void detailShowsTheItemAtTheStoredSizeAndItsImageOrTheAppIcon() {
        // The heading and the text carry HTML tags, which the screen must render rather than show
        // raw: the title reads Rain and the text reads x. At the default stored size, the title is
        // drawn at 16sp and the text and date at 14sp.
        String json = json("<i>Rain</i>", "<b>x</b>", "12 May 2019", "http://127.0.0.1:1/a.jpg");
        Activity detail = start(detail(json));
        TextView title = detail.findViewById(R.id.title), news = detail.findViewById(R.id.news), date = detail.findViewById(R.id.date);
        assertEquals("Rain", title.getText().toString());
        assertEquals("x", news.getText().toString().trim());
        assertEquals("12 May 2019", date.getText().toString());
        assertEquals(sp(16), title.getTextSize(), 0.01f);
        assertEquals(sp(14), news.getTextSize(), 0.01f);
        assertEquals(sp(14), date.getTextSize(), 0.01f);
        // A single image goes to the large image view and hides the horizontal strip.
        assertEquals(View.GONE, detail.findViewById(R.id._horizontal_view).getVisibility());
        ImageView image = detail.findViewById(R.id.imageview);
        assertEquals(View.VISIBLE, image.getVisibility());

        // Tapping the image opens the full-screen viewer and passes the whole item JSON,
        // unchanged, in the image extra, not just the URL.
        tap(image);
        Intent full = nextStarted();
        assertEquals(FullScreenViewActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(json, full.getStringExtra("image"));

        // An item with no image still shows the image view, filled from the app icon resource.
        image = start(detail(json("No picture", "text", "today"))).findViewById(R.id.imageview);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(R.drawable.icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void imageStripOpensFullScreenPagesThatCloseTheScreen() {
        // Three images switch layouts: the single image view goes away and the strip gets one
        // child per URL.
        Activity detail = start(detail(json("Floods", "text", "today",
                "http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg", "http://127.0.0.1:1/c.jpg")));
        assertEquals(View.GONE, detail.findViewById(R.id.imageview).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id._horizontal_view).getVisibility());
        ViewGroup strip = detail.findViewById(R.id._linearLayout);
        assertEquals(3, strip.getChildCount());

        // follow() gives the activity the tap started; its pager pages over the same three images.
        tap(strip.getChildAt(0));
        Activity pages = follow();
        ViewPager pager = pages.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        View current = pager.getChildAt(pager.getCurrentItem());
        // The close button on the shown page finishes the whole viewer, not just the page.
        tap(current.findViewById(R.id.btnClose));
        assertTrue(pages.isFinishing());
    }

    @Test
    public void fullScreenImageZoomsWithAPinchAndPansOnlyWhenZoomed() {
        Activity pages = start(new Intent(app(), FullScreenViewActivity.class).putExtra("image", json("Rain", "t", "d", "http://127.0.0.1:1/a.jpg")));
        ImageView image = pages.findViewById(R.id.imgDisplay);
        image.setImageDrawable(app().getDrawable(R.drawable.icon)); // as Glide hands it over
        // Snapshot of the nine matrix values at the fitted size; each later step compares against
        // it.
        float[] fitted = matrix(image);

        // A one-finger drag of 50 by 60 pixels before any zoom must leave the matrix as it was.
        touch(image, MotionEvent.ACTION_DOWN, 100, 100);
        touch(image, MotionEvent.ACTION_MOVE, 150, 160);
        touch(image, MotionEvent.ACTION_UP, 150, 160);
        assertArrayEquals("a drag at the fitted size moves nothing", fitted, matrix(image), 0.01f);

        // The two fingers start 40 pixels apart on each axis. The second finger is added with
        // ACTION_POINTER_DOWN, carrying pointer index 1 in the action's index bits.
        touch(image, MotionEvent.ACTION_DOWN, 140, 200);
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 140, 200, 180, 240);
        // Each of the ten moves pushes both fingers 8 pixels further apart on each axis, ending at
        // (60,120) and (260,320). That is a spread of 200 instead of 40, while the check asks only
        // for more than 1.3 times the fitted scale.
        for (int step = 1; step <= 10; step++) {
            touch(image, MotionEvent.ACTION_MOVE, 140 - 8 * step, 200 - 8 * step, 180 + 8 * step, 240 + 8 * step);
        }
        touch(image, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 120, 260, 320);
        touch(image, MotionEvent.ACTION_UP, 60, 120);
        float[] zoomed = matrix(image);
        assertTrue("a pinch zooms in", zoomed[Matrix.MSCALE_X] > 1.3f * fitted[Matrix.MSCALE_X]);

        // Once zoomed, a drag of 20 pixels to the left must change the horizontal translation.
        touch(image, MotionEvent.ACTION_DOWN, 160, 200);
        touch(image, MotionEvent.ACTION_MOVE, 140, 190);
        touch(image, MotionEvent.ACTION_UP, 140, 190);
        assertNotEquals("a drag pans the zoomed image", zoomed[Matrix.MTRANS_X], matrix(image)[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void favouritesListRemovesAndOpensItems() {
        // The first item has no images; the second has one.
        ListViewItem first = item("First story", "a", "d1"), second = item("Second story", "b", "d2", "http://127.0.0.1:1/a.jpg");
        prefs().addFavoritenews(app(), first);
        prefs().addFavoritenews(app(), second);
        Activity favourites = start(new Intent(app(), Favourites.class));
        RecyclerView list = favourites.findViewById(R.id.list);
        assertEquals(Arrays.asList("First story", "Second story"), texts(list));

        // Removing the first row updates both the stored favourites and the list at once, leaving
        // the second story as row 0.
        tap(list.getChildAt(0).findViewById(R.id.remove_fav));
        assertEquals(Arrays.asList(second), prefs().getFavoritesnews(app()));
        assertEquals(Arrays.asList("Second story"), texts(list));

        // The row's layout opens the detail screen with the stored item, serialised the same way
        // Gson does here.
        tap(list.getChildAt(0).findViewById(R.id.layout));
        Intent opened = nextStarted();
        assertEquals(SingleItemView.class.getName(), opened.getComponent().getClassName());
        assertEquals(new Gson().toJson(second), opened.getStringExtra("intentData"));
    }

    @Test
    public void addToFavouriteSavesAnItemOnlyOnce() {
        String json = json("Rain", "text", "today", "http://127.0.0.1:1/a.jpg");
        // Each tap comes from a fresh detail screen for the same JSON, so the duplicate is caught
        // against the stored favourites, not against screen state, and the count stays at 1.
        menu(start(detail(json)), "Add To Favourite");
        assertEquals("Success", ShadowToast.getTextOfLatestToast());

        menu(start(detail(json)), "Add To Favourite");
        assertEquals("Already Exist...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getFavoritesnews(app()).size());
    }

    @Test
    public void fontSizeIsSavedAtOnceAndApplyRedrawsAtIt() {
        ActivityController<? extends Activity> controller = control(detail(json("Rain", "text", "today")));
        Activity detail = controller.get();
        menu(detail, "Font Size");
        // The dialog opens with the radio button of the current size, the default, already
        // checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioButtonDefault)).isChecked());

        // Choosing a size stores its index at once, 4 for extra large, before Apply is tapped.
        tap(dialog.findViewById(R.id.radioButtonExtraLarge));
        assertEquals(4, prefs().getFont_size());

        // Apply closes the dialog and recreates the activity, so the controller now holds a new
        // instance. That instance is drawn at the new size: a 20sp title and 18sp text and date,
        // each 4sp above the default.
        tap(dialog.findViewById(R.id.apply));
        assertFalse(dialog.isShowing());
        Activity redrawn = controller.get();
        assertNotSame(detail, redrawn);
        assertEquals(sp(20), ((TextView) redrawn.findViewById(R.id.title)).getTextSize(), 0.01f);
        assertEquals(sp(18), ((TextView) redrawn.findViewById(R.id.news)).getTextSize(), 0.01f);
        assertEquals(sp(18), ((TextView) redrawn.findViewById(R.id.date)).getTextSize(), 0.01f);
    }

    @Test
    public void shareAndMoreAppsOpenOtherApps() {
        // The stored publisher name becomes the query of the More Best Apps store search URL.
        prefs().putMore("Brirorio");
        Activity detail = start(detail(json("Rain", "text", "today")));
        menu(detail, "Share");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text links to this app's own store page by package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app().getPackageName()));

        menu(detail, "More Best Apps");
        assertEquals("market://search?q=pub:Brirorio", nextStarted().getDataString());
    }

    /**
     * Copies the image matrix into a row-major array of nine, indexed by the Matrix constants such
     * as MSCALE_X and MTRANS_X.
     */
    private static float[] matrix(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values;
    }

    /** Sends a touch event with one pointer per x, y pair straight to the view. */
    private static void touch(View view, int action, float... xy) {
        // Coordinates come in x, y pairs, so five values would give two pointers and drop the last
        // value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Pointer ids match their index, so the pointer 1 named in a POINTER_DOWN or
            // POINTER_UP action is the second pair.
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down time and event time are both the current uptime clock.
        long now = SystemClock.uptimeMillis();
        // The remaining obtain arguments are zero meta and button state, a precision of 1 on both
        // axes, and zero for device, edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        // Moves the clock on by 20 ms, so consecutive events get increasing times.
        SystemClock.sleep(20);
    }

    /**
     * Builds the item that the screens read; the image varargs become a mutable list, which is
     * empty when no images are given.
     */
    private static ListViewItem item(String heading, String text, String date, String... images) {
        ListViewItem item = new ListViewItem();
        item.setHeading(heading);
        item.setNews_data(text);
        item.setDate(date);
        item.setImageList(new ArrayList<>(Arrays.asList(images)));
        item.setViewType(2);
        return item;
    }

    /**
     * Serialises with a fresh Gson, the same encoding the favourites test expects to find in the
     * intentData extra.
     */
    private static String json(String heading, String text, String date, String... images) {
        return new Gson().toJson(item(heading, text, date, images));
    }

    /** The intent LatestActivity and Favourites send to open an item. */
    private static Intent detail(String json) {
        return new Intent(app(), SingleItemView.class).putExtra("intentData", json);
    }

    /**
     * A new helper on each call, so no test keeps one between steps.
     */
    private static PreferenceHelper prefs() {
        return new PreferenceHelper(app());
    }

    /**
     * TextView.getTextSize returns pixels, so expected sizes are converted from sp through the
     * display metrics; for example, sp(16) with a density and font scale of 1 gives 16 pixels.
     */
    private static float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, app().getResources().getDisplayMetrics());
    }

    /** Opens the arc menu with its main button and taps the item with the given text. */
    private static void menu(Activity activity, String item) {
        // Both taps look the view up by its text from the window's decor view. One second of clock
        // passes between them so the opened menu's items are there to find.
        tap(withText(activity.getWindow().getDecorView(), "Menu"));
        pass(Duration.ofSeconds(1));
        tap(withText(activity.getWindow().getDecorView(), item));
    }
}
