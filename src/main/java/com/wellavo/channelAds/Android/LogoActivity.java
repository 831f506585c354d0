/*
 * Inflates a layout found by name, waits SHOW_TIME ms on the main looper, then starts the
 * configured class by name and finishes itself.
 */
package com.wellavo.channelAds.Android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.wellavo.constants.Constants;

/**
 * Shows the logo and the health-game notice for a short while, then opens the class named by
 * Constants.NativeAdsActivityBackToMainActivity.
 */
public class LogoActivity extends Activity {
    private static final long SHOW_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name at run time, so the app must ship a layout called
        // activity_logo, or setContentView gets id 0 and throws.
        setContentView(getResources().getIdentifier("activity_logo", "layout", getPackageName()));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClassName(LogoActivity.this, Constants.NativeAdsActivityBackToMainActivity);
                startActivity(intent);
                // Finishing keeps this screen off the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, SHOW_TIME);
    }
}
