package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): loads one rewarded video for its
 * unit id.
 */
public class MMAdRewardVideo {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd);

        void onRewardVideoAdLoadError(MMAdError mmAdError);
    }

    private final String mUnitId;

    public MMAdRewardVideo(Context _context, String _unitId) {
        mUnitId = _unitId;
    }

    public void onCreate() {
    }

    /**
     * Answers before load returns and sends no request, whereas the real SDK fetches the video
     * from the network later.
     */
    public void load(MMAdConfig _config, RewardVideoAdListener _listener) {
        if (mUnitId == null || mUnitId.isEmpty()) {
            _listener.onRewardVideoAdLoadError(new MMAdError("no unit id"));
            return;
        }
        _listener.onRewardVideoAdLoaded(new MMRewardVideoAd(new MMAdReward(_config.rewardName, _config.rewardCount)));
    }
}
