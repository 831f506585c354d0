package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): loads one template ad for its unit
 * id.
 */
public class MMAdTemplate {

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError mmAdError);
    }

    private final String mUnitId;

    public MMAdTemplate(Context _context, String _unitId) {
        mUnitId = _unitId;
    }

    public void onCreate() {
    }

    /**
     * Answers before load returns and sends no request, whereas the real SDK fetches ads from the
     * network later.
     */
    public void load(MMAdConfig _config, TemplateAdListener _listener) {
        if (mUnitId == null || mUnitId.isEmpty()) {
            _listener.onTemplateAdLoadError(new MMAdError("no unit id"));
            return;
        }
        List<MMTemplateAd> ads = new ArrayList<MMTemplateAd>();
        ads.add(new MMTemplateAd(_config.getTemplateContainer()));
        _listener.onTemplateAdLoaded(ads);
    }
}
