package com.wellavo.channelAds.Android;

import android.app.Activity;

import com.wellavo.LogUtil;
import com.wellavo.channelAds.IChannelAdsListener;

/**
 * Interstitial video client. It holds the same state as InterstitialAds and behaves as it does.
 */
public class InterstitialVideo extends InterstitialAds {

    public InterstitialVideo(Activity _activity, IChannelAdsListener _adListener) {
        super(_activity, _adListener);

        LogUtil.LogError("初始化插屏视频");
    }
}
