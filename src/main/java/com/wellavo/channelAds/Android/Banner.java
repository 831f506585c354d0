/*
 * Shows one banner ad from the MMAdBanner mediation SDK inside a container laid over the host
 * activity. CreateChannelAds stores the node and unit id, and every show entry point calls
 * LoadChannelAds. That method builds a fresh loader and container, runs the node's rate draw
 * through ChannelAdsClient.rateShowAds, and then requests an ad. The load callback keeps the first
 * returned ad, releases the previous one and shows the new one via showAd on the UI thread. Each
 * load replaces the container and the current ad held in the fields.
 */
package com.wellavo.channelAds.Android;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.wellavo.LogUtil;
import com.wellavo.channelAds.ChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsListener;

import java.util.List;

public class Banner implements IChannelAdsClient {

    private Activity mActivity;
    /**
     * Rebuilt and given onCreate on every LoadChannelAds call, on the caller's thread, before the
     * UI-thread part runs.
     */
    private MMAdBanner mAdBanner;
    private String mUnitId;
    /**
     * Becomes true on the first load that delivers an ad and stays true, so IsLoaded reports
     * whether any load has succeeded, not whether a banner is visible now.
     */
    private boolean isLoaded = false;
    private IChannelAdsListener adListener;
    private String mNode;
    private FrameLayout bannerContainer;
    /**
     * Current ad; destroyed when a newer load delivers ads, or by DestroyChannelAds.
     */
    private MMBannerAd mBannerAd;

    public Banner(Activity _activity, IChannelAdsListener _adListener) {
        this.mActivity = _activity;
        this.adListener = _adListener;
    }

    @Override
    public void CreateChannelAds(String _nodeId, String _adUnitId) {
        // The node and unit id are assigned inside a UI-thread runnable, so they are set only once
        // the UI thread has run it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mNode = _nodeId;
                mUnitId = _adUnitId;
                LogUtil.Log("创建Banner:nodeId=" + _nodeId + ";adUnitId=" + _adUnitId);

            }
        });
    }

    @Override
    public boolean IsCanShow() {
        // The show decision is made by the rate draw during loading, not here.
        return true;
    }

    @Override
    public void LoadChannelAds() {


        // Every show call creates a new loader, which uses whatever mUnitId holds at this moment.
        mAdBanner = new MMAdBanner(mActivity, mUnitId);
        mAdBanner.onCreate();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                //适量度   父布局
                if (bannerContainer != null) {
                    ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                }
                // The previous container was attached by addContentView, so it is removed from
                // that parent first; this keeps repeated shows from stacking overlays.
                bannerContainer = new FrameLayout(mActivity);
                // Fixed 1200x200 pixel box at the top centre, added over the activity content.
                // Each load replaces the previous load's container.
                FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(1200, 200);
                bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                bannerContainer.setLayoutParams(bannerParams);
                //将banner的布局覆盖在activity上层
                mActivity.addContentView(bannerContainer, bannerParams);
                bannerContainer.removeAllViews();

                //创建广告配置
                MMAdConfig adConfig = new MMAdConfig();
                // The SDK is asked for 640x320 images and a 600x90 view, which differs from the
                // container's own size.
                adConfig.supportDeeplink = true;
                adConfig.imageWidth = 640;
                adConfig.imageHeight = 320;
                adConfig.viewWidth=600;
                adConfig.viewHeight=90;
                //  适量度  - 在MMAdConfig中加入bannerContainer

                adConfig.setBannerContainer(bannerContainer);
                adConfig.setBannerActivity(mActivity);

                // The draw runs after the new container is attached, so a rejected draw leaves it
                // attached and empty and makes no request. Each call draws again.
                if (!ChannelAdsClient.rateShowAds(mNode)) {

                    LogUtil.LogError("banner 概率控制不可显示");
                    return;
                }

                LogUtil.Log("加载Banner:" + mNode);
                mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {

                    @Override
                    public void onBannerAdLoaded(List<MMBannerAd> ads) {
                        // A null or empty list is ignored: nothing is shown and the listener is
                        // not told.
                        if (ads != null && ads.size() > 0) {
                            // Every show call leads to a new load, so the banner from the previous
                            // load is released before it is replaced.
                            if (mBannerAd != null) {
                                mBannerAd.destroy();
                            }
                            mBannerAd = ads.get(0);
                            isLoaded = true;
                            // Posting keeps showAd on the UI thread, whichever thread the SDK
                            // calls back on.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showAd();
                                }
                            });
                        }
                    }

                    @Override
                    public void onBannerAdLoadError(MMAdError mmAdError) {   //---- banner没成功加载到广告的回调
                        // The SDK error text is appended to the message; the new container stays
                        // attached and empty.
                        adListener.onAdFailedToLoad("banner加载失败:" + mmAdError);
                    }
                });


            }
        });
    }
    private void showAd() {

        if (mBannerAd != null) {
            // These callbacks only write debug logs under the tag aa; show, click, dismiss and
            // render failure are not passed to adListener.
            mBannerAd.show(new MMBannerAd.AdBannerActionListener() {

                @Override
                public void onAdShow() {
                    Log.d("aa","onAdShow");
                }

                @Override
                public void onAdClicked() {
                    Log.d("aa","onAdClicked");
                }

                @Override
                public void onAdDismissed() {
                    Log.d("aa","onAdDismissed");
                }

                @Override
                public void onAdRenderFail(int i, String s) {
                    Log.d("aa","onAdRenderFail");
                }
            });
        }
    }

    @Override
    public boolean IsLoaded() {
        return isLoaded;
    }

    @Override
    public void SetPosition(int _i) {

    }

    @Override
    public void ShowChannelAds(long timer) {

    }

    /**
     * This overload ignores _Node; the one rate draw inside LoadChannelAds checks the stored mNode.
     */
    @Override
    public void ShowChannelAds(String _Node) {
        LoadChannelAds();
    }

    @Override
    public void ShowNativeBigSize(String _indexNode){
        // Follows the same load path as the other show calls; _indexNode is not read.
        LoadChannelAds();
    }
    /**
     * Only the rate draw inside LoadChannelAds applies, as in the overload above.
     */
    @Override
    public void ShowChannelAds() {
        LoadChannelAds();
    }

    @Override
    public void HideChannelAds() {
        if (bannerContainer != null) {
            // Only the current container is hidden. The next show call attaches a new, visible
            // container, so the banner appears again.
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Releases only the shown ad; the last container stays attached.
     */
    @Override
    public void DestroyChannelAds() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    @Override
    public String MediationAdapterClassName() {
        return null;
    }
}
