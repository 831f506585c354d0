package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StubAdView;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): a loaded template ad, shown as a
 * placeholder in the container of its request.
 */
public class MMTemplateAd {

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError mmAdError);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final ViewGroup mContainer;

    MMTemplateAd(ViewGroup _container) {
        mContainer = _container;
    }

    public void showAd(TemplateAdInteractionListener _listener) {
        StubAdView.showIn(mContainer);
        _listener.onAdShow();
    }
}
