package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): an ad request's settings.
 */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;

    private ViewGroup bannerContainer;
    private ViewGroup templateContainer;

    public void setBannerContainer(ViewGroup _container) {
        bannerContainer = _container;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setTemplateContainer(ViewGroup _container) {
        templateContainer = _container;
    }

    public ViewGroup getTemplateContainer() {
        return templateContainer;
    }

    // The stand-in shows its ads in the given containers, so it needs no activity.
    public void setBannerActivity(Activity _activity) {
    }

    public void setRewardVideoActivity(Activity _activity) {
    }
}
