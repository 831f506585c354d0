package com.wellavo.channelAds.Android;

import android.app.Activity;

import com.wellavo.LogUtil;
import com.wellavo.channelAds.IChannelAdsListener;

/**
 * Holds the same state as InterstitialAds but does not implement IChannelAdsClient, so
 * ChannelAdsClient cannot store it as adClient.
 */
public class InterstitialVideo {
    private Activity mActivity;
    private String mAdUnitId;
    private String mNodeId;
    private boolean isLoaded = false;

        private IChannelAdsListener adListener;
    private String showNode;

    public InterstitialVideo(Activity _activity, IChannelAdsListener _adListener) {
        this.mActivity = _activity;
        this.adListener = _adListener;

        LogUtil.LogError("初始化插屏视频");
    }
}
