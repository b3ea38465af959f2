/*
 * Detail screen for one news item, which arrives as a JSON string in the "intentData" extra and is
 * decoded with Gson into a ListViewItem. onCreate renders heading, body and date as HTML at sizes
 * taken from the stored font setting. It lays out zero, one or several images and sets up a
 * banner, an interstitial and a four-item arc menu. The menu item's index picks more apps, share,
 * add to favorites or the font dialog; the font dialog saves the choice and recreates the activity
 * so that onCreate applies it. Back shows a loaded interstitial and finishes when it closes,
 * otherwise it finishes at once.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.brirorio.dailyindianews.allindia.Other.Const;
import com.brirorio.dailyindianews.allindia.Other.MenuItem;
import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.R;
import com.brirorio.dailyindianews.allindia.model.ListViewItem;
import com.bumptech.glide.Glide;
import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SingleItemView extends AppCompatActivity {


    Intent i;
    TextView news, date;
    /**
     * Static, so every instance of this activity shares them and they hold the item opened last;
     * onResume redraws from them.
     */
    static String heading, news_data, date_data;
    PreferenceHelper preferenceHelper;
   TextView title;
    Toolbar toolbar;
    ImageView imageView;
    InterstitialAd interstitial;
    /**
     * Text sizes in sp, chosen in onCreate from the stored font setting; both keep the float
     * default 0 if the stored value matches none of the five cases.
     */
    float header_size, data_size;
    public AdRequest adRequest1;
    RelativeLayout adContainer;
    LinearLayout layout;
    HorizontalScrollView _horizontalview;
    RelativeLayout arrow;
    ImageView al, ar;
    /**
     * The decoded item, kept so that the favorites action can save it.
     */
    ListViewItem newsItem;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_item_view);

        setTitle("News Detail");

        preferenceHelper=new PreferenceHelper(this);

        imageView = findViewById(R.id.imageview);
        title = findViewById(R.id.title);
        news = findViewById(R.id.news);
        date = findViewById(R.id.date);


        ArcMenu arcMenu = findViewById(R.id.arcMenu);


        // Layout, tooltip and animation settings for the floating arc menu; initArcMenu adds the
        // item buttons themselves.
        arcMenu.setMinRadius(150);
        arcMenu.setArc(175, 255);
        arcMenu.setToolTipSide(1);
        arcMenu.setToolTipTextColor(Color.WHITE);
        arcMenu.setToolTipBackColor(Color.parseColor("#3F51B5"));
        arcMenu.setToolTipCorner(6);
        arcMenu.setToolTipPadding(4);
        arcMenu.setColorNormal(getResources().getColor(R.color.drawer_line_bullet_deselected_latest_layer_second));
        arcMenu.showTooltip(true);
        arcMenu.setDuration(600);
        // MenuItem.STR2 supplies the tooltip texts and ITEM_DRAWABLES2 the icons, matched by
        // index; the index also decides each item's action.
        initArcMenu(arcMenu, MenuItem.STR2, MenuItem.ITEM_DRAWABLES2);


        i = getIntent();
        Gson gson = new Gson();


        // The raw JSON is kept and forwarded unchanged as the "image" extra to
        // FullScreenViewActivity, so that screen receives the whole item, not a single image
        // address.
        final String images = i.getStringExtra("intentData");

        // A missing or malformed "intentData" extra leaves newsItem null or throws, and the
        // lines below then fail.
        newsItem = gson.fromJson(i.getStringExtra("intentData"), ListViewItem.class);





        heading = newsItem.getHeading();
        // Five line breaks are appended to the body, adding blank space after its last line once
        // it is rendered.
        news_data = newsItem.getNews_data()+"<br/><br/><br/><br/><br/>";
        date_data = newsItem.getDate();

        // Its size decides below whether the icon, one image or the scrolling strip is shown.
        ArrayList<?> arrayList = newsItem.getImageList();

        adContainer = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The container is shown only after an ad loads and is removed from layout on failure, so
        // a failed banner leaves no empty band.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.setVisibility(View.GONE);
            }
        });


        MobileAds.initialize(this, preferenceHelper.getAd2());
        adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(preferenceHelper.getAd2());
        interstitial.loadAd(adRequest1);
        // Closing the interstitial finishes the activity, which completes the back press that
        // showed it.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });


        // Maps the stored font setting to a header size and a body size; the date uses the body
        // size too.
        switch (preferenceHelper.getFont_size()) {
            case Const.FONT_EXTRA_SMALL:
                header_size = Const.EXTRA_SMALL_HEADER;
                data_size = Const.EXTRA_SMALL_INFO;
                break;
            case Const.FONT_SMALL:
                header_size = Const.SMALL_HEADER;
                data_size = Const.SMALL_INFO;
                break;
            case Const.FONT_DEFAULT:
                header_size = Const.DEFAULT_HEADER;
                data_size = Const.DEFAULT_INFO;
                break;
            case Const.FONT_LARGE:
                header_size = Const.LARGE_HEADER;
                data_size = Const.LARGE_INFO;
                break;
            case Const.FONT_EXTRA_LARGE:
                header_size = Const.EXTRA_LARGE_HEADER;
                data_size = Const.EXTRA_LARGE_INFO;
                break;
        }

        // Html.fromHtml renders tags in the text, including the line breaks added to the body.
        title.setText(Html.fromHtml(heading));
        title.setTextSize(header_size);

        news.setText(Html.fromHtml(news_data));
        news.setTextSize(data_size);


        date.setText(Html.fromHtml(date_data));
        date.setTextSize(data_size);


        layout = findViewById(R.id._linearLayout);
        _horizontalview = findViewById(R.id._horizontal_view);
        arrow = findViewById(R.id.arrows);
        // Looked up again; this is the same view found at the start of onCreate.
        imageView = findViewById(R.id.imageview);



        // Tapping the single image opens the full-screen viewer with the original JSON.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SingleItemView.this, FullScreenViewActivity.class);
                intent.putExtra("image", images);
                startActivity(intent);
            }
        });


        // With no images, the app icon fills the single image view and the strip and arrows are
        // hidden. With exactly one image, Glide loads it into that view. With two or more, each
        // image gets its own inflated view in the scrolling strip and the single view is hidden;
        // for example, three images add three imageitem views to the layout.
        if (arrayList.size() < 1) {

            imageView.setImageResource(R.drawable.icon);
            _horizontalview.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

        } else if (arrayList.size() == 1) {
            Glide.with(getApplicationContext())
                    .load(arrayList.get(0).toString())
                    .into(imageView);

            _horizontalview.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

        } else {
            _horizontalview.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);


            int size = arrayList.size();

            // This loop's i and the imageView inside it are locals that hide the fields of the
            // same names, so the intent field and the single image view are left as they are.
            for (int i = 0; i < size; i++) {
                // Inflated with a null parent, then attached by addView below.
                View v = getLayoutInflater().inflate(R.layout.imageitem, null);
                ImageView imageView = v.findViewById(R.id.imageview);
                Glide.with(getApplicationContext())
                        .load(arrayList.get(i).toString())
                        .into(imageView);

                layout.addView(v);
            }

            // In the multi-image case one listener on the whole strip opens the viewer with the
            // same JSON, whichever image was touched.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), FullScreenViewActivity.class);
                    intent.putExtra("image", images);
                    startActivity(intent);
                }
            });


        }
    }

    /**
     * Adds one mini floating button per icon, each with the tooltip text at the same index. The
     * loop length comes from itemIcons, so itemTexts needs at least as many entries. position is
     * copied into a final local so that each listener keeps its own index: 0 opens more apps, 1
     * shares the app, 2 saves the item to favorites, 3 opens the font dialog.
     */
    private void initArcMenu(ArcMenu menu, String[] itemTexts,int[] itemIcons){
        final int itemCount=itemIcons.length;
        for (int i = 0; i < itemCount; i++){
            FloatingActionButton item = new FloatingActionButton(this);
            item.setSize(FloatingActionButton.SIZE_MINI);
            item.setShadow(true);
            item.setIcon(itemIcons[i]);
            item.setBackgroundColor(getResources().getColor(R.color.white));
            // Called on every pass, so the menu's child size ends up as the height of the last
            // button.
            menu.setChildSize(item.getIntrinsicHeight());
            final int position=i;
            menu.addItem(item,itemTexts[i],new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if (position==3) {
                            font();
                    }
                    if (position==2){

                        // A false result from addFavoritenews is reported to the user as the item
                        // already being saved.
                        if (preferenceHelper.addFavoritenews(SingleItemView.this,newsItem)){

                            Toast.makeText(SingleItemView.this,"Success",Toast.LENGTH_SHORT).show();
                        }
                        else
                            {
                                Toast.makeText(SingleItemView.this,"Already Exist...",Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (position==1){

                        shareApp();

                    }
                    if (position==0) {
                        MoreApp();
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When the ad is shown, finishing waits for its onAdClosed; in every other case the
        // activity finishes right away.
        if (interstitial != null) {

            if (interstitial.isLoaded()) {

                interstitial.show();
            } else {
                finish();

            }
        } else {
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Redraws heading and body from the static fields at the current sizes; the date is not
        // redrawn here.
        title.setText(Html.fromHtml(heading));
        title.setTextSize(header_size);

        news.setText(Html.fromHtml(news_data));
        news.setTextSize(data_size);
    }

    private void shareApp() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // Same text and chooser as the share action on the home screen: a fixed line plus a store
        // link for this package.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "\nApni Bhasha Me Paiye Desh aur Dunia ki Puri Jankari Kahi bhi, Kabhi Bhi !!!"+" \nTry it Now,\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
        startActivity(Intent.createChooser(shareIntent, "Choose One"));
    }


    private void MoreApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Searches the store by the publisher name saved in preferences.
        intent.setData(Uri.parse("market://search?q=pub:" + preferenceHelper.getMore()));
        startActivity(intent);
    }




    /**
     * Shows a full-screen translucent dialog with five size options, with the current setting
     * pre-checked and default used for unknown values. Each change of selection is saved at once,
     * even if the dialog is then dismissed without Apply. Apply closes the dialog and calls
     * recreate, so onCreate reads the new setting and resizes the text.
     */
    public void font()
    {
        final Dialog mDialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.black_transparent);
        mDialog.setContentView(R.layout.font_setting);
        mDialog.setCancelable(true);
        RadioGroup group=mDialog.findViewById(R.id.font_group);
        switch (preferenceHelper.getFont_size())
        {
            case Const.FONT_EXTRA_SMALL:group.check(R.id.radioButtonExtraSmall);
                break;
            case Const.FONT_SMALL:group.check(R.id.radioButtonSmall);
                break;
            case Const.FONT_DEFAULT:group.check(R.id.radioButtonDefault);
                break;
            case Const.FONT_LARGE:group.check(R.id.radioButtonLarge);
                break;
            case Const.FONT_EXTRA_LARGE:group.check(R.id.radioButtonExtraLarge);
                break;
            default:group.check(R.id.radioButtonDefault);
                break;
        }

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId)
                {
                    case R.id.radioButtonExtraSmall:
                        preferenceHelper.putFont_size(Const.FONT_EXTRA_SMALL);
                        break;
                    case R.id.radioButtonSmall:
                        preferenceHelper.putFont_size(Const.FONT_SMALL);
                        break;
                    case R.id.radioButtonDefault:
                        preferenceHelper.putFont_size(Const.FONT_DEFAULT);
                        break;
                    case R.id.radioButtonLarge:
                        preferenceHelper.putFont_size(Const.FONT_LARGE);
                        break;
                    case R.id.radioButtonExtraLarge:
                        preferenceHelper.putFont_size(Const.FONT_EXTRA_LARGE);
                        break;
                    // Any unmatched id stores the default size.
                    default:preferenceHelper.putFont_size(Const.FONT_DEFAULT);
                        break;

                }
            }
        });

        mDialog.findViewById(R.id.apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                recreate();
            }
        });
        mDialog.show();
    }


}
