/*
 * Home screen that sends taps on three sections to other screens, showing an interstitial ad in
 * between when one is loaded. onCreate reads the ad unit ids and publisher name that
 * SplashActivity stored through PreferenceHelper. It adds a banner and fills a horizontal list of
 * apps whose taps open store pages. The field flg records which section was tapped, so the
 * interstitial's close callback opens the same screen the no-ad path would. Pressing back leaves
 * through GetMoreActivity.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Other.Const;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.AppAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    RecyclerView apps;
    LinearLayoutManager HorizontalLayout;
    AppAdapter adapter;
    /**
     * Destination code read by onAdClosed: 0 until a section is tapped, 1 for news, 2 for live TV,
     * 3 for e-paper; 2 and 3 also go to ListActivity as the string extra "flag".
     */
    int flg = 0;

    PreferenceHelper pref;
    /**
     * Created and first loaded in initView, which onCreate calls only after pref is set, because
     * the unit id comes from pref.getAd2().
     */
    private InterstitialAd mInterstitialAdmob;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news:
                // News sets flg only when the ad will be shown; the no-ad branch navigates
                // directly and does not need it.
                if (mInterstitialAdmob.isLoaded())
                {
                    flg= 1;
                    mInterstitialAdmob.show();
                }
                else
                {
                    // An empty stored local language sends the user to FeedSelect; any other value
                    // opens LatestActivity. onAdClosed repeats this same test for flg 1.
                    if (pref.getLocal_language().length()==0){
                        startActivity(new Intent(getApplicationContext(), FeedSelect.class));
                    }
                    else {
                        startActivity(new Intent(getApplicationContext(), LatestActivity.class));
                    }
                }
                break;
            case R.id.livetv:
                // Live TV and e-paper set flg before the check because the no-ad branch also sends
                // it as the extra: ListActivity receives "2" here and "3" for e-paper.
                flg= 2;
                if (mInterstitialAdmob.isLoaded())
                {
                    mInterstitialAdmob.show();
                }
                else
                {
                    Intent intent=new Intent(this,ListActivity.class);
                    intent.putExtra("flag",String.valueOf(flg));
                    startActivity(intent);
                }
                break;
            case R.id.epaper:
                flg= 3;
                if (mInterstitialAdmob.isLoaded())
                {
                    mInterstitialAdmob.show();
                }
                else
                {
                    Intent intent=new Intent(this,ListActivity.class);
                    intent.putExtra("flag",String.valueOf(flg));
                    startActivity(intent);
                }
                break;
            case R.id.btnMore:
                // Opens the store's developer page for the publisher name saved in preferences,
                // through ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+ pref.getMore())));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initView, which reads the interstitial unit id from pref.
        pref=new PreferenceHelper(this);
        initView();

        //Banner Ad Code Start
        RelativeLayout _adContainer = findViewById(R.id.adMobView);
        // The banner is built in code and placed in the adMobView container, using the banner unit
        // id stored under Ad1.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(pref.getAd1());
        _adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Banner Ad Code Stop

        apps = findViewById(R.id.main_app_list1);
        HorizontalLayout = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        apps.setLayoutManager(HorizontalLayout);
        adapter = new AppAdapter( this);
        apps.setAdapter(adapter);
        apps.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), apps, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The tapped position is used directly as an index into Const.link, so a position
                // past its end throws ArrayIndexOutOfBoundsException.
                Intent _i=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+(Const.link[position])));
                startActivity(_i);
            }

            // Long presses are delivered but ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void initView()
    {
        LinearLayout news,livetv,epaper;
        RelativeLayout more;

        news=findViewById(R.id.news);
        livetv=findViewById(R.id.livetv);
        epaper=findViewById(R.id.epaper);
        more=findViewById(R.id.btnMore);

        if (news!=null) {
            news.setOnClickListener(this);
        }
        if (livetv!=null) {
            livetv.setOnClickListener(this);
        }
        if (epaper!=null) {
            epaper.setOnClickListener(this);
        }
        if (more!=null) {
            more.setOnClickListener(this);
        }

        mInterstitialAdmob=new InterstitialAd(this);
        mInterstitialAdmob.setAdUnitId(pref.getAd2());
        mInterstitialAdmob.loadAd(new AdRequest.Builder().build());
        mInterstitialAdmob.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Reloads first so a fresh ad is ready for the next tap, then opens the
                // destination recorded in flg; with flg still 0 nothing is opened.
                mInterstitialAdmob.loadAd(new AdRequest.Builder().build());
                if (flg==1)
                {
                    if (pref.getLocal_language().length()==0){
                        startActivity(new Intent(getApplicationContext(), FeedSelect.class));
                    }
                    else {
                        startActivity(new Intent(getApplicationContext(), LatestActivity.class));
                    }

                }
                else if (flg==2){
                    Intent intent=new Intent(getApplicationContext(),ListActivity.class);
                    intent.putExtra("flag",String.valueOf(flg));
                    startActivity(intent);
                }
                else if (flg==3){
                    Intent intent=new Intent(getApplicationContext(),ListActivity.class);
                    intent.putExtra("flag",String.valueOf(flg));
                    startActivity(intent);
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_share:
                // Share sends plain text through a chooser: a fixed promotional line plus a store
                // link built from this app's own package name.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nApni Bhasha Me Paiye Desh aur Dunia ki Puri Jankari Kahi bhi, Kabhi Bhi !!!"+" \nTry it Now,\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
                startActivity(Intent.createChooser(shareIntent, "Choose One"));
                return true;

            case R.id.action_rate:
                 // Rate uses the market scheme to open this package's store listing.
                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                return true;

        }

        // Any other item id gets the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to a previous screen: it opens GetMoreActivity and finishes this
        // one, so MainActivity is not left on the stack under it.
        startActivity(new Intent(getApplicationContext(), GetMoreActivity.class));
        finish();
    }

    /**
     * Turns raw touches on the RecyclerView into click callbacks carrying the position of the
     * child under the finger. Events over a child are fed to the GestureDetector. Its
     * onSingleTapUp returns true only on the up event that ends a tap, so onClick fires once per
     * tap. Long presses come through the detector's own onLongPress callback.
     * onInterceptTouchEvent always returns false, so scrolling and the children's own touch
     * handling carry on.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener1) {
            this.clickListener = clickListener1;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The child is found from the press coordinates at the moment the long press
                    // fires.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener1 != null) {
                        clickListener1.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuiting, the detector only sees events that land on a child
            // while a listener is set; a drag does not end as a single tap up, so scrolling does
            // not trigger onClick.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) { }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) { }

        public interface ClickListener {
            void onClick(View view, int position);

            void onLongClick(View view, int position);
        }

    }
}
