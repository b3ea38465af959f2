/*
 * Shows a scrolling list of news rows downloaded from one XML feed, picked from the user's saved
 * feed list. A navigation drawer switches between the feeds, and an arc menu and the toolbar offer
 * sharing, feed selection, favourites and a store page. onCreate wires the views and ads, then
 * loads feed 0. displayView maps a position to a saved feed, and prepareListView starts
 * DownloadXML, which parses the feed's items into ListViewItem rows on a background thread and
 * swaps them in with a new NewAdapter. A row tap stores the row in itemdata and opens
 * SingleItemView, either directly or from the interstitial's close callback, which reads itemdata.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirorio.dailyindianews.allindia.Interface.FavouriteListener;
import com.brirorio.dailyindianews.allindia.Other.AndyUtils;
import com.brirorio.dailyindianews.allindia.Other.Const;
import com.brirorio.dailyindianews.allindia.Other.MenuItem;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.Other.XMLParser;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.adapter.NewAdapter;
import com.brirorio.dailyindianews.allindia.fragment.FragmentDrawer;
import com.brirorio.dailyindianews.allindia.model.FeedHindi;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LatestActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener,FavouriteListener{
    Toolbar toolbar;
    /**
     * Last tapped row. The interstitial's onAdClosed serializes it, so it must be set before the
     * ad is shown.
     */
    ListViewItem itemdata;
    /**
     * Assigned only in onPostExecute when rows were found. prepareListView calls it only when
     * listveiw_data is non-empty, which happens only together with an adapter being set.
     */
    NewAdapter adapter;
    InterstitialAd mInterstitialAd;
    RecyclerView listview;
    LinearLayoutManager linearLayoutManager;
    /**
     * Raw list of ListViewItem rows, mixing content rows (view type 2) and ad placeholder rows
     * (view type 1). The tap handler indexes it by row position, and onPostExecute replaces it
     * with the task's own list.
     */
    ArrayList listveiw_data;
    PreferenceHelper preferenceHelper;
    /**
     * Feed now shown. onPostExecute compares it by reference with the first saved feed.
     */
    FeedHindi currentFeed;
    /**
     * Saved feeds read from preferences. Drawer positions and displayView index straight into this
     * list.
     */
    ArrayList<FeedHindi> selectedFeeds ;
    public DrawerLayout drawerLayout;
    public FragmentDrawer drawerFragment;
    TextView header;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private static final int TIME_DELAY = 3000;
    private static long back_pressed;
    TextView Change_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest);
        preferenceHelper= new PreferenceHelper(this);
        // Resets the stored font size to the default on every launch.
        preferenceHelper.putFont_size(Const.FONT_DEFAULT);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        // Offline, the dialog's only button calls finish(), so the activity closes instead of
        // showing an empty list.
        if (!isNetworkConnected()) {
            showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.Start Connection and Come Back", false);
        }
        header=toolbar.findViewById(R.id.header);
        header.setText("Welcome");
        ArcMenu arcMenu = findViewById(R.id.arc);
        arcMenu.setMinRadius(150);
        arcMenu.setArc(175, 255);
        arcMenu.setToolTipSide(1);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#3F51B5"));
        arcMenu.setToolTipCorner(6);
        arcMenu.setToolTipPadding(4);
        arcMenu.setColorNormal(Color.parseColor("#ffb101"));
        arcMenu.showTooltip(true);
        arcMenu.setDuration(600);
        // Adds one mini button per drawable. initArcMenu chooses each button's action by its
        // index.
        initArcMenu(arcMenu, MenuItem.STR1, MenuItem.ITEM_DRAWABLES1);
        final RelativeLayout lay=findViewById(R.id.adMobView);
        selectedFeeds =preferenceHelper.getFeedhindi(this);
        // The banner is built in code with an ad unit id from preferences and placed in the
        // adMobView container.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        lay.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The interstitial is loaded once here. onAdClosed loads the next one, so an ad can be
        // ready for a later tap.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(preferenceHelper.getAd2());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // After the ad is dismissed, the article opens from this callback using the row stored by
        // the tap handler.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent in=new Intent(LatestActivity.this,SingleItemView.class);
                in.putExtra("intentData",new Gson().toJson(itemdata));
                in.putExtra("from","main");
                startActivity(in);
            }
        });
        ImageButton fav=toolbar.findViewById(R.id.btn_favourites);
        fav.setVisibility(View.VISIBLE);
        fav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Favourites open only when the stored list exists and has at least one entry. A
                // null or empty list gives a toast instead.
                if(preferenceHelper.getFavoritesnews(LatestActivity.this)!=null && preferenceHelper.getFavoritesnews(LatestActivity.this).size()>=1) {
                    Intent in = new Intent(LatestActivity.this, Favourites.class);
                    startActivity(in);
                }else{
                    AndyUtils.showToast("Favourite List is Empty !",LatestActivity.this);
                }
            }
        });

        listveiw_data=new ArrayList();
        listview=findViewById(R.id.listview);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listview.setLayoutManager(linearLayoutManager);
        drawerLayout = findViewById(R.id.DrawerLayout);
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        drawerFragment.setDrawerListener(this);
        // The touch listener reports the tapped child's position, which is used as the index into
        // listveiw_data.
        listview.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), listview, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                itemdata = (ListViewItem) listveiw_data.get(position);
                // View type 1 rows are the ad placeholders that DownloadXML inserts, so taps on
                // them do nothing.
                if(itemdata.getViewType()!=1) {
                    // With an ad ready, opening the article is left to onAdClosed. Otherwise the
                    // article opens at once with the same extras.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }else{
                        Intent in = new Intent(LatestActivity.this, SingleItemView.class);
                        // The row travels as Gson JSON under "intentData", and "from" marks that
                        // it came from this screen.
                        in.putExtra("intentData", new Gson().toJson(itemdata));
                        in.putExtra("from", "main");
                        startActivity(in);
                    }
                }
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // On start, the first saved feed is loaded.
        if (isNetworkConnected()) {
            displayView(0);
        } else {
            showAlertDialog(this, "No Internet Connection",
                    "You don't have internet connection.Start Connection and Come Back", false);
        }

    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Refresh recreates the activity, so onCreate runs again, resets the font size and
            // reloads feed 0.
            case R.id.refresh:
                if(AndyUtils.checkInternetConnection(getApplicationContext())) {
                    recreate();
                }else{
                    AndyUtils.showToast("No Data Found",this);
                }
                return true;
            case R.id.action_lang:
                // Finishing here means Back from the feed selection screen does not return to this
                // list.
                startActivity(new Intent(getApplicationContext(),FeedSelect.class));
                finish();
                return true;
            case R.id.more_app:
                // The store developer page is built from an id kept in preferences.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+preferenceHelper.getMore())));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        displayView(position);
    }

    private void displayView(int position) {
        // Position 0 is the first saved feed. Drawer positions must match the order of
        // selectedFeeds.
        currentFeed=selectedFeeds.get(position);
        prepareListView(currentFeed.getName(),currentFeed.getFeed());
    }

    /**
     * Empties the shown rows before the download starts; the background task builds its own list,
     * which replaces these when it ends.
     */
    private void prepareListView(String name,String feed) {
        if(listveiw_data.size()>0)
        {
            listveiw_data.clear();
            adapter.notifyDataSetChanged();
        }
        header.setText(name);
        if (isNetworkConnected()) {
        new DownloadXML().execute(feed);
    }else{
        AndyUtils.showOkDialog("Network Error",
                "You don't have internet connection.Start Connection and Come Back", this);
    }

    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // True only when an active network exists and reports both available and connected.
        // getActiveNetworkInfo returns null with no active network, and the null check comes
        // first.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo()
                .isConnected());
    }

    public void onItemClick(int position){

    }

    public void onFavouriteRemoveClick(int mPosition) {
    }

    /**
     * Downloads and parses one feed. rows is per task, so the UI list is not touched until
     * onPostExecute assigns it on the main thread.
     */
    public class DownloadXML extends AsyncTask<String, Void, Void> {
        ArrayList rows = new ArrayList();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is removed in onPostExecute on both the found and the empty
            // path.
            AndyUtils.showCustomProgressDialog(LatestActivity.this, "Loading...", false);
        }

        @Override
        protected Void doInBackground(String... args) {

            XMLParser parser = new XMLParser();
            // args[0] is the feed url passed by prepareListView.
            String xml = parser.getXmlFromUrl(args[0]); // getting XML
            Document doc = parser.getDomElement(xml); // getting DOM element
            // Any exception while walking the document is logged and swallowed. The rows built
            // before it are still posted.
            try {
                NodeList nl = doc.getElementsByTagName("item");

                // i is the item's index in the feed and also drives where ad rows go below.
                for (int i = 0; i < nl.getLength(); i++) {

                    ArrayList<String> imageList = new ArrayList<String>();
                    Element e = (Element) nl.item(i);
                    String title = "";
                    String date = "";
                    String description = "";
                    String content = "";
                    String altTexts = "";
                    NodeList tNl = e.getElementsByTagName("title");
                    // getElementsByTagName searches all descendants. When a title element exists,
                    // only its first child's character data is used, and the parser fallback runs
                    // only when there is none.
                    if (tNl.getLength()>0) {
                        title = getCharacterDataFromElement((Element) tNl.item(0));
                    } else {
                        title = parser.getValue(e, "title");
                    }

                    tNl = e.getElementsByTagName("pubDate");
                    if (tNl.getLength()>0) {
                        date = getCharacterDataFromElement((Element) tNl.item(0));
                    } else {
                        date = parser.getValue(e, "pubDate");
                    }

                    Element el = null;
                    // The description element is kept in el so that real img child elements inside
                    // it can supply the first image.
                    tNl = e.getElementsByTagName("description");
                    if (tNl.getLength()>0) {
                        el = (Element) tNl.item(0);
                        description = getCharacterDataFromElement(el);
                    }
                    // The parser fallback also runs when the element's first child was not
                    // character data.
                    if (description.isEmpty()) {
                        description = parser.getValue(e, "description");
                    }
                    if (el != null) {
                        NodeList list=el.getElementsByTagName("img");
                        if (list != null && list.getLength() > 0) {
                            Element a = (Element) list.item(0);
                            imageList.add(a.getAttribute("src"));
                        }
                    }


                    // The tag is matched by its full prefixed name, content:encoded.
                    NodeList conL = e.getElementsByTagName("content:encoded");
                    if (conL.getLength()>0){
                        Element el1 = (Element) conL.item(0);
                        content = getCharacterDataFromElement(el1);

                        // collect the alt texts of embedded images
                        Log.d("beforematch","");

                        // Example: <img alt="Flood waters" src="a.jpg"> yields "Flood waters". Alt
                        // texts are joined with no separator and later appended to the row text.
                        Pattern pattern = Pattern.compile("alt\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
                        Matcher matcher = pattern.matcher(content);
                        while (matcher.find()) {
                            // The pattern's group holds the alt text alone, whatever follows it in
                            // the tag.
                            String alt = matcher.group(1);
                            Log.d("pattern", alt);
                            altTexts = altTexts.concat(alt);
                        }

                    }

                    // Image sources are tried in order: the description's img, then the first
                    // media:content inside media:group. The steps after this one run only while
                    // imageList is still empty. The media:group step has no such check, so an item
                    // can get two images here.
                    NodeList mNl = e.getElementsByTagName("media:group");
                    if (mNl.getLength()>0) {
                        Element el1 = (Element) mNl.item(0);
                        NodeList mNl1 = el1.getElementsByTagName("media:content");
                        if (mNl1 != null && mNl1.getLength() > 0) {
                            Element el2 = (Element) mNl1.item(0);
                            imageList.add(el2.getAttribute("url"));
                        }
                    }
                    NodeList mNl2 = e.getElementsByTagName("media:thumbnail");
                    if(mNl2 != null && mNl2.getLength() > 0 && imageList.isEmpty()){
                        Element b=(Element)mNl2.item(0);
                        imageList.add(b.getAttribute("url"));
                    }
                    NodeList mNl3 = e.getElementsByTagName("media:content");
                    // Among bare media:content elements only the first is looked at, and it is
                    // kept only if its url passes the extension test below.
                    if(mNl3 != null && mNl3.getLength() > 0 && imageList.isEmpty()){
                        Element el2 = (Element) mNl3.item(0);
                        String image = el2.getAttribute("url");
                        // The last five characters must contain a dot, which accepts endings like
                        // ".jpg" or ".jpeg" but rejects extensionless urls; a shorter url is
                        // looked at whole.
                        String imageString=image.substring(Math.max(0, image.length()-5));
                        // only accept urls that end with a file extension
                        if(imageString.contains(".")){
                            imageList.add(image);
                        }
                    }
                    // The item's <image> value is used when no earlier source gave an image.
                    if(imageList.isEmpty() && !(parser.getValue(e, "image").isEmpty())) {
                        imageList.add(parser.getValue(e, "image"));
                    }

                    NodeList encl = e.getElementsByTagName("enclosure");
                    if(encl != null && encl.getLength() > 0 && imageList.isEmpty()){
                        Element b=(Element)encl.item(0);
                        String image=b.getAttribute("url");
                        String imageString=image.substring(Math.max(0, image.length()-5));
                        if(imageString.contains(".")){
                            imageList.add(image);
                        }
                    }

                    // Description and content are joined so that img tags from both are stripped
                    // from the shown text and scanned for image urls.
                    String originalString = description + "\n" + content;
                    Log.d("DATA",originalString);
                    String backtoString=originalString;

                    if(!originalString.equals("")) {
                        // Each whole img tag that matches is removed from the display copy. The
                        // original string stays intact for the url scan.
                        Pattern targetPattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
                        Matcher subeMatcher = targetPattern.matcher(originalString);

                        while (subeMatcher.find()) {
                            String imgTag = subeMatcher.group();
                            backtoString = backtoString.replace(imgTag, "");
                        }
                        backtoString = backtoString.trim();
                        // The same pattern is run over the unmodified text, and its first group
                        // gives each src url.
                        Pattern pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
                        Matcher matcher = pattern.matcher(originalString);
                        while (matcher.find()) {
                            String imageUrl = matcher.group(1);
                            Log.i("img url: ", imageUrl);

                            // Only urls whose last three characters are jpg or png are kept. For
                            // example, ".../a.png" is kept and ".../a.jpeg" is skipped. These urls
                            // are appended after any image chosen from the feed's own tags.
                            if (imageUrl.substring(imageUrl.length()-3).equals("jpg") || imageUrl.substring(imageUrl.length()-3).equals("png")) {
                                imageList.add(imageUrl);

                            }
                        }
                        // A content row carries the cleaned text plus the alt texts, the date and
                        // the gathered images. View type 2 marks it as tappable.
                        ListViewItem item = new ListViewItem();
                        item.setHeading(title);
                        item.setNews_data(backtoString + altTexts);
                        item.setDate(date);
                        item.setImageList(imageList);
                        item.setViewType(2);

                        // an ad row after every fourth item
                        if(i!=0 && (i%4==0)){
                            ListViewItem b=new ListViewItem();
                            b.setViewType(1);
                            rows.add(b);
                        }
                        rows.add(item);
                    }

                }


            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns only the first child's text when it is character data (a text or CDATA node). An
         * empty element, or one whose first child is an element, gives "".
         */
        private String getCharacterDataFromElement(Element e) {
            Node child = e.getFirstChild();
            if (child instanceof CharacterData) {
                CharacterData cd = (CharacterData) child;
                return cd.getData();
            }
            return "";
        }

        @Override
        protected void onPostExecute(Void result) {
            // The loaded rows become the shown list, with a fresh adapter over them.
            listveiw_data = rows;
            // A new adapter is attached for each successful load rather than reusing the old one.
            if (listveiw_data.size() > 0) {
                adapter = new NewAdapter(LatestActivity.this,listveiw_data,LatestActivity.this);
                listview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
            else {
                    AndyUtils.showToast("Data Will Coming Soon In This Page Please Visit After Some Time",
                            LatestActivity.this
                    );
                    // An empty result falls back to the first feed and reloads it, unless it was
                    // the first feed.
                    if (currentFeed != selectedFeeds.get(0)) {
                        displayView(0);
                    }


            }
            AndyUtils.removeCustomProgressDialog();
        }

    }

    /**
     * Shares a plain-text invitation with a store link built from this app's package name, through
     * a chooser.
     */
    private void shareApp() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBodyText = "\nApni Bhasha Me Paiye Desh aur Dunia ki Puri Jankari Kahi bhi, Kabhi Bhi !!! \nTry it Now,\nhttps://play.google.com/store/apps/details?id="+getPackageName()+" \n\n";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sharingIntent,"Choose One"));
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch. Its single OK button closes the
     * activity.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();

    }

    /**
     * Builds one mini button per drawable. itemTexts must have at least as many entries as
     * itemDrawables.
     */
    private void initArcMenu(ArcMenu menu, String[] itemTexts, int[] itemDrawables) {

        for (int i = 0; i < itemDrawables.length; i++) {
            FloatingActionButton itemButton = new FloatingActionButton(this);
            itemButton.setSize(FloatingActionButton.SIZE_MINI);
            itemButton.setShadow(true);
            itemButton.setIcon(itemDrawables[i]);
            itemButton.setBackgroundColor(getResources().getColor(R.color.white));
            menu.setChildSize(itemButton.getIntrinsicHeight());
            // The loop index is copied to a final local so that each click listener keeps its own
            // position.
            final int position = i;
            menu.addItem(itemButton, itemTexts[i], new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Index 2 shares the app, 1 opens feed selection and closes this screen, and 0
                    // opens the store developer page. Any other index does nothing.
                    if(position==2){
                        shareApp();
                    }
                    if(position==1){
                        startActivity(new Intent(getApplicationContext(),FeedSelect.class));finish();

                    }
                    if(position==0){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+preferenceHelper.getMore())));

                    }

                }
            });
        }
    }

    /**
     * Turns raw touches on the RecyclerView into per-row tap and long-press callbacks through a
     * GestureDetector, without consuming the events.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;
        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses are resolved to the child under the finger when the detector
                    // fires, not during interception.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Every event is fed to the detector, but a click fires only on the event it reports
            // as handled, which is the lifting of a tap. Scroll gestures therefore do not click.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never steals the gesture, so the RecyclerView keeps scrolling and
            // its children still get their touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        public static interface ClickListener {
            public void onClick(View view, int position);

            public void onLongClick(View view, int position);
        }
    }
}
