/*
 * Shows a native banner by inflating a layout resource found by name and laying it over the whole
 * activity content. Show calls go through LoadChannelAds. It draws against showNode with
 * ChannelAdsClient.rateShowAds and, when the draw passes, makes the overlay visible on the UI
 * thread. HideChannelAds hides the overlay and notifies the listener. The overlay view and the
 * refresh timer are static, so every instance in the process shares them.
 */
package com.wellavo.channelAds.Android;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellavo.LogUtil;
import com.wellavo.channelAds.ChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsListener;

import java.util.Timer;
import java.util.TimerTask;

public class NativeBannerAdLoader implements IChannelAdsClient{
    private Activity mActivity;
    private IChannelAdsListener mListener;

    public String _NativeID;
    public boolean _isLoad;

    /**
     * Static timer and task for periodic reloads; each BannerTimeTask call cancels the previous
     * pair before creating a new one.
     */
    static Timer BannerTimer;
    static TimerTask BannerTask;

    /**
     * Inflated once and reused by every instance; it is never removed from the content view, only
     * shown or hidden.
     */
    private static ViewGroup mNativeBannerView;
        private String mNodeId;
    private String showNode;

    public NativeBannerAdLoader(Activity _activity, IChannelAdsListener _listener) {
        this.mActivity = _activity;
        this.mListener = _listener;
    }
    private void ShowNativeAd(){

    }
    @Override
    public void CreateChannelAds(String _nodeId, String _adUnitId) {

        LogUtil.LogError("CreateChannelAds banner 00");
        this._NativeID = _adUnitId;

        this.mNodeId = _nodeId;

        showNode = mNodeId;
    }

    @Override
    public boolean IsCanShow() {
        return true;
    }
    public void BannerTimeTask(){
        // The timer and its task are both cancelled, so an earlier schedule cannot keep running
        // next to the new one.
        if(BannerTimer != null){
            BannerTimer.cancel();
            BannerTimer = null;
            BannerTask.cancel();
            BannerTask = null;
        }
        BannerTimer = new Timer();
        BannerTask = new TimerTask() {
            @Override
            public void run() {
                LoadChannelAds();
            }
        };
        // Runs LoadChannelAds at once and then every 240000 ms (4 minutes) on the Timer thread.
        // Each run makes its own rate draw, and LoadChannelAds posts the view work to the UI
        // thread.
        BannerTimer.schedule(BannerTask, 0, 240000);
    }
    private void showNativeBanner(){
        if(mNativeBannerView == null) {

            // getIdentifier resolves the layout by name at run time. The view is inflated without
            // a parent and then added at MATCH_PARENT size, so it covers the content.
            mNativeBannerView = (ViewGroup) LayoutInflater.from(mActivity)
                    .inflate(mActivity.getResources().getIdentifier("activity_native_banner_320_210",
                            "layout", mActivity.getPackageName()),
                            null);
            mActivity.addContentView(mNativeBannerView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mNativeBannerView.setVisibility(View.GONE);
        }
        mNativeBannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void LoadChannelAds() {
        LogUtil.LogError("加载原生banner 00");
//        检查 当前的banner的showNode是否允许显示
        if (!ChannelAdsClient.rateShowAds(showNode)) {
            LogUtil.LogError("banner 概率控制不可显示");
            return ;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNativeBanner();
            }
        });
    }

    @Override
    public boolean IsLoaded() {
        // Always false: this client keeps no loaded state and shows the inflated layout directly.
        return false;
    }

    @Override
    public void SetPosition(int _i) {

    }

    @Override
    public void ShowChannelAds(long timer) {

    }
    @Override
    public void ShowNativeBigSize(String _indexNode){

    }
    @Override
    public void ShowChannelAds() {
        LoadChannelAds();
    }

    @Override
    public void ShowChannelAds(String _Node) {
        // The node stays replaced for later calls, including timer reloads and the no-argument
        // show.
        showNode = _Node;

        LoadChannelAds();
    }


    @Override
    public void HideChannelAds() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mNativeBannerView != null)
                    mNativeBannerView.setVisibility(View.GONE);
                // The listener is told the ad closed even when the overlay was never created.
                mListener.onAdClosed();
            }
        });
    }

    @Override
    public void DestroyChannelAds() {
    }

    @Override
    public String MediationAdapterClassName() {
        return null;
    }

}
