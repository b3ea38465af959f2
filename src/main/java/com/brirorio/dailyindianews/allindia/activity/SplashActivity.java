/*
 * Launch screen that checks for an active network connection. When connected, it waits 1000 ms,
 * saves the banner and interstitial unit ids and the publisher name into preferences for the later
 * screens, then opens MainActivity and finishes. When not connected, it asks the user to retry or
 * exit.
 */
package com.brirorio.dailyindianews.allindia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.brirorio.dailyindianews.allindia.Other.PreferenceHelper;
import com.brirorio.dailyindianews.allindia.R;
import com.wang.avi.AVLoadingIndicatorView;

public class  SplashActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;

    public void exitdialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Retry calls recreate, which runs onCreate and the connection check again; Exit
                // ends the whole process with System.exit.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked

                        recreate();

                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        System.exit(0);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setMessage("Please Turn on Internet !!")
                .setPositiveButton("Retry", dialogClickListener)
                .setNegativeButton("Exit", dialogClickListener).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        preferenceHelper=new PreferenceHelper(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        AVLoadingIndicatorView avLoadingIndicatorView = findViewById(R.id.avloadingIndicatorView);
        if (avLoadingIndicatorView != null) {
            avLoadingIndicatorView.show();

        }
        if (isNetworkConnected()) {

            startMainActivity();
        }
        else
        {
            exitdialog();
            // Returning here leaves the splash showing behind the dialog with no delayed start
            // scheduled.
            return;

        }

    }

    private void startMainActivity() {

        // Called from onCreate on the main thread, so the runnable runs there and the Handler it
        // creates is tied to the main looper.
        runOnUiThread(new SplashActivity.StartMainRunnable());
    }
    class StartMainRunnable implements Runnable {
        @Override
        public void run() {
            int SPLASH_DISPLAY_LENGTH = 1000;
            new Handler().postDelayed(new DelayedStartRunnable(), SPLASH_DISPLAY_LENGTH);

        }

        class DelayedStartRunnable implements Runnable {

            @Override
            public void run() {
                // These writes must happen before MainActivity starts, because its onCreate reads
                // them back for its ads and its more-apps link.
                preferenceHelper.putAd1("ca-app-pub-0000000000000000/0000000000"); //Banner
                preferenceHelper.putAd2("ca-app-pub-0000000000000000/1111111111"); //Interstitial
                preferenceHelper.putMore("Example+Developer");  //Publisher Name


                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack.
                finish();
            }
        }
    }



    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network the first call returns null, which the first test catches; all
        // three tests must pass for the device to count as connected.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }
}
