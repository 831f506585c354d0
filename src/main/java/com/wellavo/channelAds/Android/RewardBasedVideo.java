/*
 * Wraps a rewarded video from the mediation SDK behind the IChannelAdsClient interface.
 * CreateChannelAds records the ad unit and node on the UI thread and loads at once. A successful
 * load stores the ad and sets isLoaded, and a failure goes to the listener. Each working show
 * overload posts showAd to the UI thread, which attaches an interaction listener and shows the
 * stored ad. ShowChannelAds(String) keeps its node in showNode, which is passed to the listener
 * when the reward is granted, and closing the ad is passed on as well.
 */
package com.wellavo.channelAds.Android;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.wellavo.LogUtil;
import com.wellavo.channelAds.IChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsListener;

/*
 * 激励视频广告管理
 * 1.加载展示
 * 2.奖励发送
 */
public class RewardBasedVideo implements IChannelAdsClient {

    private Activity mActivity;

    private String mAdUnitId;
    private String mNodeId;
    /**
     * Set by ShowChannelAds(String) before the show is posted and read in onAdReward. It keeps its
     * last value and stays null if only the no-argument overload was used.
     */
    private String showNode;
    private IChannelAdsListener adListener;

    /**
     * Becomes true on the first successful load, and nothing in this class sets it back.
     */
    private boolean isLoaded = false;

    /*
     * 初始化 reward video 并传递上下文
     */
    public RewardBasedVideo(Activity activity, IChannelAdsListener _adListener){
        this.mActivity = activity;
        this.adListener = _adListener;

    }

    /*
     * 创建激励视频
     * @param nodeId
     * @param adUnitId
     */
    @Override
    public void CreateChannelAds(String nodeId, final String adUnitId) {
        // The fields are assigned inside the UI-thread Runnable, so LoadChannelAds, called right
        // after, reads the new ad unit id.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdUnitId = adUnitId;
                mNodeId = nodeId;
                LogUtil.LogError("创建 RewardVideo:nodeId="+mNodeId+";adUnitId="+mAdUnitId);
                LoadChannelAds();
            }
        });
    }

    @Override
    public boolean IsCanShow() {
        return true;
    }

    /**
     * The latest successfully loaded ad. It stays null until the first load succeeds, so showAd
     * does nothing before then.
     */
    MMRewardVideoAd mmAdRewardVideo;

    /*
     * 加载广告
     */
    @Override
    public void LoadChannelAds() {
        //创建激励视频实例
        MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(mActivity.getApplicationContext(), mAdUnitId);
        //调用onCreate生命周期
        mAdRewardVideo.onCreate();
        //初始化激励广告配置参数
        MMAdConfig mmAdConfig = new MMAdConfig();
        //开启deeplink
        mmAdConfig.supportDeeplink = true;
        //设置图片宽高，单位px，支持大图
        mmAdConfig.imageHeight = 1920;
        // Image and video sizes are both fixed at 1080 by 1920 pixels, a portrait frame.
        mmAdConfig.imageWidth  = 1080;
        //设置视频宽高，非必填
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        //设置奖励数量
        mmAdConfig.rewardCount = 5;
        //设置奖励名称
        mmAdConfig.rewardName = "金币";
        //设置用户id，可用于回调中验证、区分
        mmAdConfig.userId = "test1234";

        mmAdConfig.setRewardVideoActivity(mActivity);
        // The load result comes back only through this listener, since the method itself returns
        // nothing.
        mAdRewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                // A null ad is ignored: the flag does not change and the listener is not called.
                if (mmRewardVideoAd != null){
                    mmAdRewardVideo = mmRewardVideoAd;
                    isLoaded = true;
                }
            }

            // The listener is told of a load error. The kept ad stays as it was.
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                adListener.onAdFailedToLoad("激励视频加载失败:" + mmAdError);
            }
        });
    }

    private void showAd() {
        // Without a loaded ad the call does nothing, and the listener is not told.
        if (mmAdRewardVideo != null){
            //设置激励广告事件监听
            mmAdRewardVideo.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d("RewardVideo","onAdShown");

                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d("RewardVideo","onAdClicked");

                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    Log.d("RewardVideo","onAdError");
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d("RewardVideo","onAdVideoComplete");

                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d("RewardVideo","onAdClosed");
                    // Only the close and reward events reach adListener. The other events are only
                    // logged.
                    adListener.onAdClosed();

                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    Log.d("RewardVideo","onAdReward");
                    //激励发放
                    Log.d("奖励","onAdReward"+mmRewardVideoAd);
                    Log.d("奖励","onAdReward"+mmAdReward);
                    // showNode is read when the reward fires, not when the show started, so a
                    // ShowChannelAds(String) call made in between changes the node reported.
                    adListener.onAdRewarded(showNode);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    Log.d("RewardVideo","onAdVideoSkipped");

                }
            });
            //激励视频广告展示
            mmAdRewardVideo.showAd(mActivity);
        }
    }


    @Override
    public boolean IsLoaded() {
        return isLoaded;
    }

    @Override
    public void ShowNativeBigSize(String indexNode) {

    }

    @Override
    public void ShowChannelAds() {
        // Unlike ShowChannelAds(String), this overload does not update showNode, so a reward
        // reports whatever node was stored before.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        });

    }

    @Override
    public void ShowChannelAds(long timer) {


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

    @Override
    public void ShowChannelAds(String indexNode) {
        // Stored before the show is posted so that the reward callback in showAd can report this
        // node.
        showNode = indexNode;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        });

    }
}
