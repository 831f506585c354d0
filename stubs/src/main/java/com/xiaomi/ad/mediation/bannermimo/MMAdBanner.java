package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): loads one banner ad for its unit id.
 */
public class MMAdBanner {

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError mmAdError);
    }

    private final String mUnitId;

    public MMAdBanner(Context _context, String _unitId) {
        mUnitId = _unitId;
    }

    public void onCreate() {
    }

    /**
     * Answers before load returns and sends no request, whereas the real SDK fetches ads from the
     * network later.
     */
    public void load(MMAdConfig _config, BannerAdListener _listener) {
        if (mUnitId == null || mUnitId.isEmpty()) {
            _listener.onBannerAdLoadError(new MMAdError("no unit id"));
            return;
        }
        List<MMBannerAd> ads = new ArrayList<MMBannerAd>();
        ads.add(new MMBannerAd(_config.getBannerContainer()));
        _listener.onBannerAdLoaded(ads);
    }
}
