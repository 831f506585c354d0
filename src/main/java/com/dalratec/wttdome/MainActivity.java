/*
 * Main screen of a demo that shows channel ads on request. `onCreate` builds the layout and ties
 * four buttons to ad slots and to a `ChannelControl` call. `initADS` then creates one
 * `ChannelControl` and fifteen `ChannelAdsClient` instances, numbered 1 to 15. The static `ShowAd`
 * and `HideAd` map a numeric string to the client with that number through the static
 * `mcActivity`. They therefore depend on `onCreate`, and on the `initADS` call inside it, having
 * run first. Every SDK callback here only writes a log line.
 */
package com.dalratec.wttdome;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.TJYR.TTPKYXRZ.mi.R;
import com.wellavo.LogUtil;
import com.wellavo.channelAds.ChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsListener;
import com.wellavo.channelSDK.Android.ChannelControl;
import com.wellavo.channelSDK.Common.IChannelControlListener;

public class MainActivity extends Activity {
    /**
     * Static handle to the most recently created instance, assigned in `onCreate`. It lets the
     * static `ShowAd` and `HideAd` reach the instance's ad clients, and gives
     * `setSysClipboardText` a context for its toast. It stays null until `onCreate` runs, so
     * static calls made before then fail with a `NullPointerException`.
     */
    public static MainActivity mcActivity;
    private boolean isActive = false;
    public void showToast() {
        System.out.print("进来了");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `FLAG_KEEP_SCREEN_ON` keeps the display awake for as long as this window is visible, so
        // the screen does not dim while an ad is playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Set before `initADS` runs, so that any static `ShowAd` call can already resolve an
        // instance by the time the clients exist.
        mcActivity=this;
        // `setContentView` must come before the `findViewById` calls below, or they return null
        // and the listener registration throws.
        setContentView(R.layout.activity_main);
        Button bannerbutton= findViewById(R.id.banner);
        bannerbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("banner按钮");
                // The three ad buttons pass fixed slot numbers to `ShowAd`: banner uses "1",
                // interstitial "2" and video "3". These match the index strings given to
                // `CreateChannelAds` in `initADS`.
                ShowAd("1");
            }
        });
        Button interstitialbutton= findViewById(R.id.interstitial);
        interstitialbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("插屏按钮");
                ShowAd("2");
            }
        });
        Button videobutton= findViewById(R.id.video);
        videobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("激励按钮");
                ShowAd("3");
            }
        });
        Button exitbutton= findViewById(R.id.onexit);
        exitbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `channelControl` is only assigned later, at the `initADS` call below. That is
                // still in time, because click events are handled on the UI thread only after
                // `onCreate` has returned. The three string arguments are passed through
                // unchanged.
                channelControl.aliFee("001","2","价格10元");

            }
        });
        // `initADS` runs before `startWKP`, so the ad and control clients exist before the window
        // switches to fullscreen.
        this.initADS();
        startWKP();
    }

    /**
     * Puts the text on the system clipboard using the `android.content.ClipboardManager` `setText`
     * call, then confirms with a short toast. The clipboard write happens on the caller's thread.
     */
    public void setSysClipboardText(String _string) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        cmb.setText(_string);

        // The toast is posted to the UI thread, so this method can be called from another thread.
        // On the UI thread, `runOnUiThread` runs it at once. The toast uses `mcActivity` rather
        // than `this` as its context.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Toast.makeText(MainActivity.mcActivity, "复制完成", Toast.LENGTH_SHORT).show();

            }
        });

    }


    public void startWKP(){
        System.out.println(Build.VERSION.SDK_INT+",21");
        // Only on Android P (API 28) and later does this lay out fullscreen over the status bar
        // and set the cutout mode to short edges. It edits the attributes object that
        // `getAttributes` returns. On older versions the method only prints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    public void initoppo() {

    }


    // ---------------------------------支付 -------------------------------------
    private ChannelControl channelControl;
    /**
     * 初始化
     */

    public void initpay() {

        // Builds a `ChannelControl` with its own listener, which only logs, and stores it in the
        // same field that `initADS` sets. Calling this after `initADS` therefore replaces the
        // instance that the exit button uses.
        channelControl = new ChannelControl(this, new IChannelControlListener() {
            @Override
            public void VolumeControl(String _state) {
                // 是否静音
                Log.d("YKSDK", "VolumeControl: " + _state);

            }

            @Override
            public void showPrivacy() {
                Log.d("YKSDK", "showPrivacy: ");
            }

            @Override
            public void onInitializeFailed(String _error) {
                //初始化失败回调
                Log.d("YKSDK", "onInitializeFailed: ");
            }

            @Override
            public void onPurchaseFailed(String _error) {
                //支付失败回调
                Log.d("YKSDK", "onPurchaseFailed: ");
            }

            @Override
            public void onPurchaseSuccess(String _product) {
                //支付成功回调
                Log.d("YKSDK", "onPurchaseSuccess: ");
            }

            @Override
            public void onResumePurchase(String _product) {
                //中断支付恢复回调
                Log.d("YKSDK", "onResumePurchase: ");
            }

        });

        Log.d("YKSDK", "创建信息: ");
        Log.d("YKSDK", "调两次？: ");


    }


    //------------------------广告-----------------------------------
    /**
     * 广告SDK
     */
    private ChannelAdsClient channelAdsClient1,channelAdsClient2,channelAdsClient3,channelAdsClient4,channelAdsClient5,channelAdsClient6,channelAdsClient7,channelAdsClient8,channelAdsClient9,channelAdsClient10,channelAdsClient11,channelAdsClient12,channelAdsClient13,channelAdsClient14,channelAdsClient15;

    /**
     * 广告监听器
     */
    IChannelAdsListener adsListener = new IChannelAdsListener() {

        // One listener instance is shared by all fifteen ad clients, so a callback cannot tell
        // which slot raised it. Each method only logs its event name through `LogUtil.LogError`.
        @Override
        public void onAdLoaded() {
            // 广告加载完成
            LogUtil.LogError(" onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(String _error) {
            // 广告加载失败
            LogUtil.LogError(" onAdFailedToLoad");
        }

        @Override
        public void onAdOpening() {
            // 广告打开回调
            LogUtil.LogError(" onAdOpening");
        }

        @Override
        public void onAdStarted() {
            // 广告显示回调
            LogUtil.LogError(" onAdStarted");
        }

        // The `_reward` string is not read. Only the event name is logged.
        @Override
        public void onAdRewarded(String _reward) {
            // 广告激励回调
            LogUtil.LogError(" onAdRewarded");
        }

        @Override
        public void onAdClick() {
            // 广告点击回调
            LogUtil.LogError(" onAdClick");
        }

        @Override
        public void onAdClosed() {
            // 广告关闭回调
            LogUtil.LogError(" onAdClosed");
        }

        @Override
        public void onAdLeavingApplication() {
            // 离开应用回调
            LogUtil.LogError(" onAdLeavingApplication");
        }

        @Override
        public void onVideoCloseAfterComplete() {

            // 广告在全屏下播放完成并被用户关闭回调
            LogUtil.LogError(" onVideoCloseAfterComplete");

        }

        @Override
        public void onFrequency() {

            //广告出现频繁

            LogUtil.LogError(" onFrequency");
        }

        // Network errors are logged without the `_error` text, like the load failure above.
        @Override
        public void onNetError(String _error) {
            // 广告出现网络错误回调
            LogUtil.LogError(" onNetError");

        }
    };


    /**
     * Creates the `ChannelControl` used by the exit button, then fifteen ad clients. Client N is
     * given the index string "N" in `CreateChannelAds` and must stay paired with case N in both
     * `ShowAd` and `HideAd`. Adding a slot means adding a field, a creation pair here and a case
     * in each switch.
     */
    public void initADS()  {
        //支付管理
        channelControl=new ChannelControl(this, new IChannelControlListener() {

            @Override
            public void VolumeControl(String _state) {
                // 是否静音
                Log.d("YKSDK", "VolumeControl: " + _state);

            }

            public void showPrivacy() {
            }

            @Override
            public void onInitializeFailed(String _error) {
                //初始化失败回调
                Log.d("YKSDK", "onInitializeFailed: ");
            }

            @Override
            public void onPurchaseFailed(String _error) {
                //支付失败回调
                Log.d("YKSDK", "onPurchaseFailed: ");
            }

            @Override
            public void onPurchaseSuccess(String _product) {
                //支付成功回调
                Log.d("YKSDK", "onPurchaseSuccess: ");
            }

            @Override
            public void onResumePurchase(String _product) {
                //中断支付恢复回调
                Log.d("YKSDK", "onResumePurchase: ");
            }

        });

        Log.d("YKSDK", "创建信息: ");


        UpdateVesion();
        // Every client is created with the same activity and the shared `adsListener`. Each
        // `CreateChannelAds` call runs straight after its constructor, before the next client is
        // built.
        channelAdsClient1 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient1.CreateChannelAds("1");//创建广告,
        channelAdsClient2 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient2.CreateChannelAds("2");//创建广告,
        channelAdsClient3 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient3.CreateChannelAds("3");//创建广告,
        channelAdsClient4 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient4.CreateChannelAds("4");//创建广告,
        channelAdsClient5 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient5.CreateChannelAds("5");//创建广告,
        channelAdsClient6 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient6.CreateChannelAds("6");//创建广告,
        channelAdsClient7 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient7.CreateChannelAds("7");//创建广告,
        channelAdsClient8 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient8.CreateChannelAds("8");//创建广告,
        channelAdsClient9 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient9.CreateChannelAds("9");//创建广告,
        channelAdsClient10 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient10.CreateChannelAds("10");//创建广告,
        channelAdsClient11 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient11.CreateChannelAds("11");//创建广告,
        channelAdsClient12 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient12.CreateChannelAds("12");//创建广告,
        channelAdsClient13 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient13.CreateChannelAds("13");//创建广告,
        channelAdsClient14 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient14.CreateChannelAds("14");//创建广告,
        channelAdsClient15 = new ChannelAdsClient(this, adsListener);//初始化
        channelAdsClient15.CreateChannelAds("15");//创建广告,

    }//初始化

    /**
     * Writes one log entry with an empty message under the version-update tag and does nothing
     * else.
     */
    public void UpdateVesion() {
        Log.d("版本更新","");
    }

    /**
     * 上报
     * @param _reward 上报名
     * @param _pramar 值
     */
    public static void ycoolsendEvent(String _reward, String _pramar) {
        // Logs the event name and value joined by "//". For example, ("level", "5") is logged as
        // "level//5".
        Log.d("YKSDK上报数据", _reward + "//" + _pramar);
    }

    /**
     * 展示广告节点
     * @param cindex 广告节点
     * @return 始终返回 true
     */
    public static boolean ShowAd(String cindex) {
        // `Integer.valueOf` throws `NumberFormatException` for null or non-numeric input such as
        // "abc", so the switch below is never reached. Leading zeros parse normally: "03" becomes
        // 3.
        int number = Integer.valueOf(cindex);
        Log.d("YKSDK", "展示广告节点: " + number);
        // The parsed number picks the client with the same suffix. For example, "3" calls
        // `channelAdsClient3.ShowChannelAds()`. Numbers outside 1 to 15, such as "0" or "16", fall
        // to the default branch and are only logged.
        switch (number) {
            case 1:
                mcActivity.channelAdsClient1.ShowChannelAds();//展示广告接口
                break;
            case 2:
                mcActivity.channelAdsClient2.ShowChannelAds();
                break;
            case 3:
                mcActivity.channelAdsClient3.ShowChannelAds();
                break;
            case 4:
                mcActivity.channelAdsClient4.ShowChannelAds();
                break;
            case 5:
                mcActivity.channelAdsClient5.ShowChannelAds();
                break;
            case 6:
                mcActivity.channelAdsClient6.ShowChannelAds();
                break;
            case 7:
                mcActivity.channelAdsClient7.ShowChannelAds();
                break;
            case 8:
                mcActivity.channelAdsClient8.ShowChannelAds();
                break;
            case 9:
                mcActivity.channelAdsClient9.ShowChannelAds();
                break;
            case 10:
                mcActivity.channelAdsClient10.ShowChannelAds();
                break;
            case 11:
                mcActivity.channelAdsClient11.ShowChannelAds();
                break;
            case 12:
                mcActivity.channelAdsClient12.ShowChannelAds();
                break;
            case 13:
                mcActivity.channelAdsClient13.ShowChannelAds();
                break;
            case 14:
                mcActivity.channelAdsClient14.ShowChannelAds();
                break;
            case 15:
                mcActivity.channelAdsClient15.ShowChannelAds();
                break;
            default:
                Log.d("YKSDK", "展示广告节点错误");
        }
        // The method returns true whether or not a slot matched. An unknown index is therefore
        // visible only in the log, and a parse failure shows up as an exception.
        return true;
    }

    /**
     * 隐藏广告节点
     * @param cindex 广告节点
     * @return 始终返回 true
     */
    public static boolean HideAd(String cindex) {
        // Mirrors `ShowAd` with the same parsing and the same 1-to-15 slot mapping, but calls
        // `HideChannelAds`. For example, "1" hides slot 1, the banner client that the first button
        // shows.
        int number = Integer.valueOf(cindex);
        Log.d("YKSDK", "隐藏广告节点: " + number);
        switch (number) {
            case 1:
                mcActivity.channelAdsClient1.HideChannelAds();//隐藏广告接口
                break;
            case 2:
                mcActivity.channelAdsClient2.HideChannelAds();
                break;
            case 3:
                mcActivity.channelAdsClient3.HideChannelAds();
                break;
            case 4:
                mcActivity.channelAdsClient4.HideChannelAds();
                break;
            case 5:
                mcActivity.channelAdsClient5.HideChannelAds();
                break;
            case 6:
                mcActivity.channelAdsClient6.HideChannelAds();
                break;
            case 7:
                mcActivity.channelAdsClient7.HideChannelAds();
                break;
            case 8:
                mcActivity.channelAdsClient8.HideChannelAds();
                break;
            case 9:
                mcActivity.channelAdsClient9.HideChannelAds();
                break;
            case 10:
                mcActivity.channelAdsClient10.HideChannelAds();
                break;
            case 11:
                mcActivity.channelAdsClient11.HideChannelAds();
                break;
            case 12:
                mcActivity.channelAdsClient12.HideChannelAds();
                break;
            case 13:
                mcActivity.channelAdsClient13.HideChannelAds();
                break;
            case 14:
                mcActivity.channelAdsClient14.HideChannelAds();
                break;
            case 15:
                mcActivity.channelAdsClient15.HideChannelAds();
                break;
            default:
                Log.d("YKSDK", "隐藏广告节点错误");
        }
        // As in `ShowAd`, true is returned even when the default branch ran.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("onStop");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * `mcActivity` is not cleared here. After this instance is destroyed, static `ShowAd` and
     * `HideAd` calls still reach its clients until a new instance's `onCreate` replaces the
     * reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are only forwarded to the superclass. This activity does not inspect request or
        // result codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
