/*
 * Shows a one-column list of language rows built from UI_STATICS.MAIN_LABELS_EN, with a banner ad
 * and an interstitial ad, and opens ActivityLive for the tapped row. Taps reach the anonymous
 * ClickListener through RecyclerTouchListener, which feeds intercepted touches to a
 * GestureDetector. The tap handler, onBackPressed and the interstitial's onAdClosed share lang and
 * flg: when a tap or back press shows the ad, it records what should happen next, and onAdClosed
 * later either opens ActivityLive with the saved language or finishes. Without a network
 * connection, a dialog offers Retry, which recreates the activity and repeats the check.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.Other.UI_STATICS;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.MainAdapter;
import com.brirorio.dailyindianews.allindia.model.Category;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends AppCompatActivity {

    /**
     * One Category per label, in label order; a row's index here is the position the tap switch
     * below relies on.
     */
    private List<Category> cateList;
    private RecyclerView recyclerView_cate;
    private MainAdapter cateAdapter;
    /**
     * Value of the "flag" extra; "2" selects the "Live News" title, and the value is forwarded
     * unchanged to ActivityLive as "state".
     */
    String state;
    /**
     * Kept in a field so the same request can be reused when the interstitial reloads after each
     * close.
     */
    public AdRequest adRequest1;
    InterstitialAd interstitial;
    /**
     * Read only in onAdClosed: 1 means a row tap showed the ad, so open ActivityLive; any other
     * value finishes the activity. Back presses set it to 2.
     */
    int flg = 2;
    /**
     * Set by the tap handler before the ad is shown, so the chosen language is still known when
     * onAdClosed runs later.
     */
    String lang;
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listactivity);
        preferenceHelper = new PreferenceHelper(this);

        // The caller must supply the "flag" extra: when it is absent, getStringExtra returns null
        // and the equals call below throws.
        state = getIntent().getStringExtra("flag");

        if (state.equals("2")) {
            setTitle("Live News");
        } else {
            setTitle("Indian News Papers");
        }

        cateList = new ArrayList<>();
        recyclerView_cate = findViewById(R.id.recycler_category);
        // With one span the GridLayoutManager lays rows out like a vertical list; the same count
        // is passed to the spacing decoration so its column maths agree.
        int mNoOfColumns = 1;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, mNoOfColumns);
        recyclerView_cate.setLayoutManager(mLayoutManager);
        // 2 dp converted to pixels, with edge spacing included, gives every row equal padding on
        // all sides (see GridSpacingItemDecoration).
        recyclerView_cate.addItemDecoration(new GridSpacingItemDecoration(mNoOfColumns, dpToPx(2), true));
        recyclerView_cate.setItemAnimator(new DefaultItemAnimator());
        cateList.clear();
        // Only the name is set on each Category; the list length follows the label array, while
        // the switch below handles positions 0 to 12.
        for (int i = 0; i < UI_STATICS.MAIN_LABELS_EN.length; i++) {
            Category category = new Category();
            category.setC_name(UI_STATICS.MAIN_LABELS_EN[i]);
            cateList.add(category);
        }

        // Created now but attached at the end, after the network check has had a chance to show
        // its dialog.
        cateAdapter = new MainAdapter(this, cateList);

        RelativeLayout adMobView = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        // The banner is built in code and added into the adMobView container, with its unit id
        // taken from preferenceHelper.getAd1.
        adView.setAdUnitId(preferenceHelper.getAd1());
        adMobView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        MobileAds.initialize(this,
                preferenceHelper.getAd2());
        adRequest1 = new AdRequest.Builder().build();
        // Prepare an Interstitial Ad Listener
        interstitial = new InterstitialAd(ListActivity.this);
        interstitial.setAdUnitId(preferenceHelper.getAd2());
        // Loading starts before the listener is attached; the listener only matters once the ad
        // has been shown and closed.
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Reloading straight after a close lets a later tap or back press show the
                // interstitial again.
                interstitial.loadAd(adRequest1);

                // flg is 1 only after a row tap showed the ad; this replays the navigation that
                // tap postponed, always with the push_right animation.
                if (flg == 1) {
                    Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                    i.putExtra("lang", lang);
                    i.putExtra("state", state);
                    startActivity(i);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    // Reached after the ad shown by onBackPressed closes, completing the back
                    // press it delayed.
                    finish();
                }

            }

        });


        // Only a dialog is shown when offline; the rest of onCreate still runs, so the list is
        // built and attached either way.
        if (!isNetworkConnected()) {
            exit();
        }

        recyclerView_cate.setAdapter(cateAdapter);
        recyclerView_cate.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView_cate, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // Every case does the same thing with a different language string: if an
                // interstitial is loaded it is shown and navigation waits for onAdClosed;
                // otherwise ActivityLive starts at once. For example, tapping row 5 with an ad
                // ready sets lang to "tamil", shows the ad and sets flg to 1; closing the ad then
                // starts ActivityLive with "tamil" and the current state. Positions above 12 do
                // nothing.
                switch (position) {
                    case 0:
                        lang = "hindi";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            // Setting flg after show is enough because onAdClosed can only run
                            // after the user dismisses the ad.
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                    case 1:
                        lang = "english";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                    case 2:
                        lang = "gujarati";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            // On the immediate path, rows 2, 4, 7, 10 and 11 use the push_left
                            // animation; the others use push_right.
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                        }
                        break;
                    case 3:
                        lang = "marathi";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                    case 4:
                        lang = "kannada";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                        }
                        break;
                    case 5:
                        lang = "tamil";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                    case 6:
                        lang = "telugu";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                    case 7:
                        lang = "malyalam";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                        }
                        break;
                    case 8:
                        lang = "bangla";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                    case 9:
                        lang = "punjabi";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                    case 10:
                        lang = "oriya";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                        }
                        break;
                    case 11:
                        lang = "asami";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                        }
                        break;
                    case 12:
                        lang = "urdu";
                        if (interstitial != null && interstitial.isLoaded()) {
                            interstitial.show();
                            flg = 1;
                        } else {
                            Intent i = new Intent(getApplicationContext(), ActivityLive.class);
                            i.putExtra("lang", lang);
                            i.putExtra("state", state);
                            startActivity(i);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

                        }
                        break;
                }


            }

            // Long presses are detected by RecyclerTouchListener but deliberately have no action
            // on this screen.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Only the positive button is handled: Retry calls recreate, which runs onCreate again and so
     * repeats the connectivity check. If the dialog is dismissed any other way, the activity stays
     * as it is.
     */
    public void exit() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        recreate();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ListActivity.this);
        builder.setMessage("Unable to connect to Internet !!").setPositiveButton("Retry", dialogClickListener).show();
    }

    /**
     * Callback pair used by RecyclerTouchListener; positions come from
     * RecyclerView.getChildPosition for the view under the touch.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * True only when an active network exists and reports both available and connected; if there
     * is no active network, the first test stops the chain before the later calls.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected();
    }

    /**
     * Turns raw touches into item clicks without consuming them, so the RecyclerView still scrolls
     * normally.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returning true makes gestureDetector.onTouchEvent return true for the
            // finger-up event of a tap, which is the signal onInterceptTouchEvent uses to fire
            // onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press is resolved to the row under the press point; a press on
                    // empty space, with no child, is ignored.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // Every intercepted event goes through the detector, so it sees whole gestures;
            // onClick fires only when a child is under the touch and the detector reports a
            // completed single tap.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps handling it, and
            // the empty onTouchEvent below is never called for this listener.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; it must match the layout manager's span count, or the offsets land in
         * the wrong columns.
         */
        private int spanCount;
        /**
         * Gap in pixels; the caller converts from dp first.
         */
        private int spacing;
        /**
         * When true, the outer edges get a full gap too; when false, only the gaps between items
         * are filled.
         */
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; lower rows get their gap from the bottom
                // offset of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example without edges, 3 columns, spacing 6: column 0 gets left 0 and right 4,
                // column 1 gets 2 and 2, column 2 gets 4 and 0, so both inner gaps are 6 and the
                // outer edges are 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets a top gap, and no bottom gap is set, so there is
                // no space above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales by the screen density and Math.round rounds to the nearest pixel;
        // for example, 2 dp at density 2.75 gives 5.5, which becomes 6 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onBackPressed() {
        // If an ad is ready, the back press is delayed: the ad is shown, and flg set to 2 makes
        // onAdClosed call finish. Because the ad reloads after each close, a later back press can
        // show another one.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            flg = 2;
        } else {
            finish();
        }

    }
}
