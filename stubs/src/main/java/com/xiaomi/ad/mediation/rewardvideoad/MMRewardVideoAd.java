package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): a loaded rewarded video. Showing it
 * plays nothing; it reports shown, video complete, reward, then closed.
 */
public class MMRewardVideoAd {

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd mmRewardVideoAd);

        void onAdClicked(MMRewardVideoAd mmRewardVideoAd);

        void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError);

        void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd);

        void onAdClosed(MMRewardVideoAd mmRewardVideoAd);

        void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward);

        void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd);
    }

    private final MMAdReward mReward;
    private RewardVideoAdInteractionListener mListener;

    MMRewardVideoAd(MMAdReward _reward) {
        mReward = _reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener _listener) {
        mListener = _listener;
    }

    /**
     * All four callbacks run before showAd returns, whereas the real SDK reports them as the video
     * plays.
     */
    public void showAd(Activity _activity) {
        mListener.onAdShown(this);
        mListener.onAdVideoComplete(this);
        mListener.onAdReward(this, mReward);
        mListener.onAdClosed(this);
    }
}
