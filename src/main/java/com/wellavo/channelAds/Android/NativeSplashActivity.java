/*
 * Shows a full-screen countdown splash and then moves to the next screen. On Android versions
 * above 5.1 it first requests any of four runtime permissions that are missing and starts the
 * countdown only once all are granted; otherwise it opens the app's settings and closes. The
 * countdown Timer ticks once a second on a background thread and posts each step to the UI thread
 * through the static instance. toNextActivity, onResume and onPause share mCanJump, so the move
 * happens only while the activity is in the foreground, with the target screen chosen from
 * Constants.
 */
package com.wellavo.channelAds.Android;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellavo.LogUtil;
import com.wellavo.constants.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NativeSplashActivity extends Activity {
    /**
     * Set in onCreate. The timer thread uses it to reach the UI thread, so it must be assigned
     * before timeDown starts.
     */
    private static NativeSplashActivity instance = null;
    /**
     * current_time copies this value when the object is built, so a later change must go through
     * setMaxTimeDown to reset the counter as well.
     */
    private int maxTimeDown = 6;
    private TextView mTimeCount;
    private int current_time = maxTimeDown;
    private boolean isJump;
    private FrameLayout mImageContainer;
    /**
     * True between a completed onResume and the next onPause, or after a deferred toNextActivity
     * has set it. toNextActivity navigates only while it is true.
     */
    private boolean mCanJump = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at run time, and getIdentifier returns 0 when
        // a name is missing from the host package.
        setContentView(getResources().getIdentifier("activity_native_splash","layout",getPackageName()));
        mImageContainer = findViewById(getResources().getIdentifier("adwebViewContainer_splash","id",getPackageName()));
        mTimeCount = findViewById(getResources().getIdentifier("timeTv_splash","id",getPackageName()));
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        // Runtime permissions exist from API 23, the first level above LOLLIPOP_MR1, so older
        // devices skip the request and start the countdown at once.
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ) {
            checkAndRequestPermissions();
        } else {
            initView();
            initData();
        }
    }
    // android 6.0 permissions
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermissions() {
        List<String> lackedPermission = new ArrayList<String>();
        if (! (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (! (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (! (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_CONTACTS);
        }
        if (! (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // When everything is already granted the countdown starts here. Otherwise it starts from
        // onRequestPermissionsResult after the user answers.
        if (lackedPermission.size() == 0) {
            // 权限都已经有了，直接初始化
            initView();
            initData();
        }
        else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code, any single denial or an empty result opens this app's
        // settings screen and closes the splash.
        if (requestCode == 1024 && hasNecessaryPMSGranted(grantResults)) {
            initView();
            initData();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 判断是否已拥有所有的权限
     */
    private boolean hasNecessaryPMSGranted(int[] grantResults) {
        // An empty result array (a cancelled request) counts as not granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        // For example, results {GRANTED, GRANTED} give true, and {GRANTED, DENIED} give false at
        // the second entry.
        return grantResults.length > 0;
    }


    private void initView(){
        findViewById(getResources().getIdentifier("native_ad_container_splash","id",getPackageName())).setVisibility(View.GONE);
    }


    public void loadAd(){

    }


    public void showAd(){
        LogUtil.LogError("show native splash 11");
    }

    private void initData() {
        timeDown(mTimeCount);
    }

    public void onAdSuccess(List iNativeAdDataList) {

    }


    /**
     * Resets both the starting value and the running counter, so a call after the countdown has
     * started also changes the seconds left.
     */
    public void setMaxTimeDown(int MAX_TIME_DOWN){
        maxTimeDown = MAX_TIME_DOWN;
        current_time = maxTimeDown;
    }

    private void timeDown(final TextView textView){
        // Each call makes a new Timer thread, which is cancelled once the count reaches zero.
        final Timer timer=new Timer();
        // With maxTimeDown at 6, successive ticks one second apart show 6s, 5s and so on down to
        // 1s, and the tick that finds the counter at 0 requests toNextActivity about six seconds
        // after the start.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (current_time <= 0){
                    instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isJump){
                                return;
                            }
                            toNextActivity();
                        }
                    });
                    // Cancelling here stops further ticks, so each countdown requests
                    // toNextActivity once.
                    timer.cancel();
                }else{
                    instance.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText(current_time+"s");
                            current_time--;
                        }
                    });
                }
            }
        },0,1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the countdown ended while the activity was paused, toNextActivity set mCanJump to
        // true, so coming back to the screen navigates here.
        if (mCanJump){
            toNextActivity();
        }
        mCanJump = true;


    }

    @Override
    protected void onPause() {
        super.onPause();
        mCanJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void toNextActivity(){
        // The shared return target is set first, so it is stored whether or not this call
        // navigates.
        if (Constants.isUnityActivity){
            Constants.NativeAdsActivityBackToMainActivity = "com.unity3d.player.UnityPlayerActivity";
        }else{
            Constants.NativeAdsActivityBackToMainActivity = "com.dalratec.wttdome.MainActivity";
        }
        // While the activity is paused the move is deferred: mCanJump becomes true and the next
        // onResume calls back here.
        if (mCanJump){
            // NO, in any letter case, goes straight to the stored main activity class, and any
            // other value goes to LogoActivity first.
            if (Constants.isHealth.equalsIgnoreCase("NO")) {
                Intent intent = new Intent();
                intent.setClassName(NativeSplashActivity.this, Constants.NativeAdsActivityBackToMainActivity);
                startActivity(intent);
                finish();
            } else {
                Intent intent =new Intent(NativeSplashActivity.this, LogoActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            mCanJump = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the user cannot leave the splash with these keys, and
        // every other key keeps its default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
