package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StubAdView;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): a loaded banner, shown as a
 * placeholder in the container of its request.
 */
public class MMBannerAd {

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    private final ViewGroup mContainer;

    MMBannerAd(ViewGroup _container) {
        mContainer = _container;
    }

    public void show(AdBannerActionListener _listener) {
        StubAdView.showIn(mContainer);
        _listener.onAdShow();
    }

    public void destroy() {
        mContainer.removeAllViews();
    }
}
