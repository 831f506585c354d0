/*
 * Routes the ad calls for one configured node to a per-type client chosen from
 * Constants.adsManagerHashMap. CreateChannelAds records the node and runs InitAds. InitAds parses
 * the node's config entry, builds the matching IChannelAdsClient and passes it the node and unit
 * id. Later calls forward to that client, or only log when none exists. rateShowAds is the shared
 * static check that clients call before showing; it reads the global switch and the per-node rate
 * table in Constants and makes a random draw.
 */
package com.wellavo.channelAds;

import android.app.Activity;

import com.wellavo.LogUtil;
import com.wellavo.channelAds.Android.Banner;
import com.wellavo.channelAds.Android.InterstitialAds;
import com.wellavo.channelAds.Android.InterstitialVideo;
import com.wellavo.channelAds.Android.NativeBannerAdLoader;
import com.wellavo.channelAds.Android.NativeInterstitialAdLoader;
import com.wellavo.channelAds.Android.RewardBasedVideo;
import com.wellavo.constants.Constants;

import java.util.Random;

public class ChannelAdsClient {

    /**
     * Replaced by each Request method; the previous client is dropped without a DestroyChannelAds
     * call.
     */
    private IChannelAdsClient adClient;
    private Activity mActivity;
    private IChannelAdsListener adListener;

    /**
     * Kept so LoadChannelAds can rebuild the client when none exists.
     */
    private String mNode;

    public ChannelAdsClient(Activity _activity, IChannelAdsListener _adListener) {
        this.mActivity = _activity;
        this.adListener = _adListener;
    }

    public void CreateChannelAds(String _nodeId) {
        mNode = _nodeId;
        InitAds(_nodeId);
    }

    public void LoadChannelAds() {
        if (adClient != null)
            this.adClient.LoadChannelAds();
        else {
            LogUtil.LogError("从未创建该广告,请先初始化广告");
            // This only creates the client and issues no load, so a second LoadChannelAds call is
            // needed to load.
            CreateChannelAds(mNode);
        }
    }

    public boolean IsLoaded() {
        if (adClient == null) {
            return false;
        }

        return adClient.IsLoaded();
    }

    public void  ShowChannelAds(){
        if (adClient != null)
            adClient.ShowChannelAds();
        else {
            LogUtil.LogError("从未创建该广告,请先初始化广告");
        }
    }

    public void ShowNativeBigSize(String _Node){
        if (adClient != null)
            adClient.ShowNativeBigSize(_Node);
        else {
            LogUtil.LogError("从未创建该广告,请先初始化广告");
        }
    }

    public void ShowChannelAds(long timer) {
        if (adClient != null)
            adClient.ShowChannelAds(timer);
        else {
            LogUtil.LogError("从未创建该广告,请先初始化广告");
        }
    }

    public void ShowChannelAds(String _Node) {
        if (adClient != null)
            adClient.ShowChannelAds(_Node);
        else {
            LogUtil.LogError("从未创建该广告,请先初始化广告");
        }
    }
    public void HideChannelAds() {
        if (adClient != null)
            adClient.HideChannelAds();
    }

    public void DestroyChannelAds() {
        if (adClient != null)
            adClient.DestroyChannelAds();
    }

    public String MediationAdapterClassName() {

        // An empty string means no client. Banner, InterstitialAds and NativeBannerAdLoader return
        // null from their own MediationAdapterClassName.
        if (adClient == null)
            return "";

        return adClient.MediationAdapterClassName();
    }

    public void InitAds(final String _id) {
        //        创建广告
        LogUtil.LogError("初始化广告:_id(nodeId)=" + _id + ";---adsManagerHashMap=" + String.valueOf(Constants.adsManagerHashMap));
        // With no config yet, a background thread calls InitAds again after 2000 ms. Each retry
        // that still finds the map empty starts another, so retries repeat every 2 seconds until
        // entries appear. A retry that succeeds creates the client off the UI thread. The current
        // call still falls through to the lookup below, which logs the missing node.
        if (Constants.adsManagerHashMap == null || Constants.adsManagerHashMap.isEmpty()) {
            LogUtil.LogError("初始化失败，adsManagerHashMap为空，重新获取");

            // 2 秒后重试初始化
            Thread timer = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
                        InitAds(_id);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            timer.start();
        }
        if (Constants.adsManagerHashMap != null && Constants.adsManagerHashMap.containsKey(_id)) {
            LogUtil.LogError("创建广告:" + _id);
            // 配置格式: 广告类型-广告位ID
            String[] _adsInfo = Constants.adsManagerHashMap.get(_id).split("-");
            if (_adsInfo[0].equals("1")) {//BannerAd
                LogUtil.LogError("RequestBannerAd");
                RequestBannerAd(_id, _adsInfo[1]);
            } else if (_adsInfo[0].equals("2")) {// InterstitialAd
                LogUtil.LogError("RequestInterstitialAd");
                RequestInterstitialAd(_id, _adsInfo[1]);
            } else if (_adsInfo[0].equals("3")) {//RewardVideo
                LogUtil.LogError("RequestRewardVideo");
                RequestRewardVideo(_id, _adsInfo[1]);
            } else if (_adsInfo[0].equals("4")) {//插入原生广告
                LogUtil.LogError("RequestNativeBannerAd");
                RequestNativeBannerAd(_id, _adsInfo[1]);
            } else if (_adsInfo[0].equals("5")) {//原生插屏广告
                LogUtil.LogError("RequestNativeAd");
                RequestNativeAd(_id, _adsInfo[1]);
            } else if (_adsInfo[0].equals("6")) {//InterstitialVideo
                LogUtil.LogError("RequestInterstitialAd");
                RequestInterstitialVideoAd(_id, _adsInfo[1]);
            } else {
                // Unknown type codes report a load failure to the listener and leave adClient
                // unchanged.
                adListener.onAdFailedToLoad("无法创建广告: 未知广告类型标识参数:" + _id);
                LogUtil.LogError("未知广告类型标识参数:" + _id);
            }
        } else {
            // A node missing from the config is only logged; the listener is not told.
            LogUtil.LogError("没有该节点:_id(nodeId)=" + _id);
        }
    }

    /**
     * Each Request method builds its client with this object's activity and listener, then passes
     * the node and unit id through CreateChannelAds.
     */
    public void RequestBannerAd(String _id, String adUnitId) {
        adClient = new Banner(mActivity, adListener);
        adClient.CreateChannelAds(_id, adUnitId);
    }

    public void RequestInterstitialAd(String _id, String adUnitId) {
        adClient = new InterstitialAds(mActivity, adListener);
        adClient.CreateChannelAds(_id, adUnitId);
    }

    public void RequestInterstitialVideoAd(String _id, String adUnitId) {
        adClient = new InterstitialVideo(mActivity, adListener);
        adClient.CreateChannelAds(_id, adUnitId);
    }

    public void RequestNativeAd(String _id, String adUnitId) {
        adClient = new NativeInterstitialAdLoader(mActivity, adListener);
        adClient.CreateChannelAds(_id, adUnitId);
    }

    public void RequestNativeBannerAd(String _id, String adUnitId) {
        adClient = new NativeBannerAdLoader(mActivity, adListener);
        adClient.CreateChannelAds(_id, adUnitId);
    }

    public void RequestRewardVideo(String _id, String adUnitId) {
        adClient = new RewardBasedVideo(mActivity, adListener);
        adClient.CreateChannelAds(_id, adUnitId);
    }


    public static boolean rateShowAds(String _nodeIndex) {

        // Integer.parseInt throws NumberFormatException for a null or non-numeric node, so callers
        // must pass the node as a decimal index into YK_Ads_Control_Rates.
        int nodeIndex = Integer.parseInt(_nodeIndex);
        // If the global switch is off or there is no rate table, the result is false and nothing
        // shows.
        if (Constants.canShowChannelAds) {
            if (Constants.YK_Ads_Control_Rates == null) {
                return false;
            }
            if (nodeIndex >= Constants.YK_Ads_Control_Rates.length) {
                LogUtil.LogError("显示广告概率，没有该控制节点, _nodeIndex=" + nodeIndex);
                return false;
            }
            // Each entry is parsed from text on every call; a non-numeric entry throws
            // NumberFormatException.
            int jiedianRate = Integer.parseInt(Constants.YK_Ads_Control_Rates[nodeIndex]);
            // nextInt(101) yields 0 to 100, so a rate r passes for r+1 of the 101 values. For
            // example, rate 30 shows about 30.7% of the time, and any rate of 100 or more always
            // passes.
            int random = new Random().nextInt(101);
            LogUtil.LogError("节点 :" + nodeIndex + "；随机数:" + random + "；后台配置节点数值:" + jiedianRate);
            // Without this check, a rate of 0 would still pass when the draw is 0, about once in
            // 101 calls.
            if (jiedianRate == 0) {
                return false;
            }
            if (random <= jiedianRate) {
                LogUtil.LogError("显示广告");
                return true;
            } else {
                LogUtil.LogError("不显示广告");
                return false;
            }
        } else {
            LogUtil.LogError("不显示广告,Constants.canShowChannelAds=" + Constants.canShowChannelAds);
            return false;
        }

    }


}
