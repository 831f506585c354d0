/*
 * Loads a template-style native interstitial through the mediation SDK and shows it on request
 * behind a per-node rate check. CreateChannelAds stores the ad unit and node on the UI thread,
 * then calls LoadChannelAds, which adds a fixed-size, centered FrameLayout to the activity's
 * content and gives it to the SDK as the template container. A successful load keeps the first
 * returned ad in mmTemplateAd and sets _isLoad, and a failed load is reported to the listener.
 * ShowChannelAds() and ShowChannelAds(String) post showAd to the UI thread only if the rate check
 * passes, and showAd shows the kept ad if there is one.
 */
package com.wellavo.channelAds.Android;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.wellavo.LogUtil;
import com.wellavo.channelAds.ChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsListener;

import java.util.List;

public class NativeInterstitialAdLoader implements IChannelAdsClient {
    private String mNodeId;
    private Activity mActivity;
    private IChannelAdsListener mListener;
    /**
     * Becomes true only in the load callback when at least one ad arrives, and nothing in this
     * class sets it back.
     */
    public boolean _isLoad;

    public String _NativeID;
    public NativeInterstitialAdLoader(Activity activity,IChannelAdsListener adListener){
        this.mActivity = activity;
        this.mListener = adListener;
    }

    @Override
    public void CreateChannelAds(String nodeId, final String adUnitId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _NativeID = adUnitId;
                mNodeId = nodeId;
                LoadChannelAds();
            }
        });
    }

    @Override
    public boolean IsCanShow() {
        return true;
    }

    /**
     * Holds the first ad from the latest successful load and stays null until a load succeeds, so
     * showAd does nothing before then.
     */
    MMTemplateAd mmTemplateAd;
    @Override
    public void LoadChannelAds() {

        // A new SDK template object is built on every load, keyed by the current _NativeID, so
        // CreateChannelAds must have set it first.
        MMAdTemplate mAdTemplate = new MMAdTemplate(mActivity.getApplicationContext(),_NativeID);
        mAdTemplate.onCreate();
        FrameLayout container = new FrameLayout(mActivity);

        // The container is 1100 by 1100 pixels and centered, and the padding of 100 on each side
        // leaves a 900 by 900 pixel area for the template content.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1100,1100);
        lp.gravity = Gravity.CENTER;
        container.setLayoutParams(lp);
        container.setPadding(100,100,100,100);

        // Each load attaches another container over the activity's content, and the removeAllViews
        // right after only empties this new container.
        mActivity.addContentView(container, lp);
        container.removeAllViews();
        MMAdConfig mmTemplateConfig = new MMAdConfig();
        mmTemplateConfig.imageHeight = 1920;
        mmTemplateConfig.imageWidth  = 1080;
        mmTemplateConfig.setTemplateContainer(container);
        mAdTemplate.load(mmTemplateConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // A null or empty list leaves the previous ad and the flag unchanged, and the
                // listener is not called.
                if (list != null && !list.isEmpty()) {
                    mmTemplateAd = list.get(0);
                    _isLoad = true;
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                Log.d("aa","onTemplateAdLoadError");
                // Only the failure path reaches the listener, while a success is recorded in the
                // fields and not reported.
                mListener.onAdFailedToLoad("原生插屏加载失败:" + mmAdError);
            }
        });

    }

    @Override
    public boolean IsLoaded() {
        return _isLoad;
    }

    @Override
    public void ShowNativeBigSize(String indexNode) {

    }

    private void ShowNativeViewBigSize() {
    }

    private void showNativeView() {

    }

    private void showAd(){
        if (mmTemplateAd != null) {
            mmTemplateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("aa","onAdLoaded");
                }

                @Override
                public void onAdRenderFailed() {
                    Log.d("aa","onAdRenderFailed");
                }

                @Override
                public void onError(MMAdError mmAdError) {
                    Log.d("aa","onError");
                }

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
            });
        }
    }

    @Override
    public void ShowChannelAds() {
        // rateShowAds decides per node whether this call may show. This overload uses the node
        // stored at creation, while the String overload checks the node passed in.
        if(!ChannelAdsClient.rateShowAds(mNodeId)){
            LogUtil.LogError("正常原生插屏概率不可以显示");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        });

    }

    @Override
    public void ShowChannelAds(long timer) {
        if(!ChannelAdsClient.rateShowAds(mNodeId)){
            LogUtil.LogError("正常原生插屏概率不可以显示");
            return;
        }

    }

    @Override
    public void ShowChannelAds(String indexNode) {
        if(!ChannelAdsClient.rateShowAds(indexNode)){
            LogUtil.LogError("正常原生插屏概率不可以显示");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        });
    }


    @Override
    public void HideChannelAds() {

    }

    @Override
    public void DestroyChannelAds() {

    }

    @Override
    public void SetPosition(int pos) {

    }

    @Override
    public String MediationAdapterClassName() {
        return null;
    }
}
