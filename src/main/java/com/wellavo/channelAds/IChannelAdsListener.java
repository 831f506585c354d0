/*
 * The calls through which ad life-cycle events reach the game; string arguments carry an error
 * text or a reward.
 */
package com.wellavo.channelAds;

/**
 * Callbacks of an ad client to the game.
 */
public interface IChannelAdsListener {
    void onAdLoaded();

    void onAdFailedToLoad(String _error);

    void onAdOpening();

    void onAdStarted();

    void onAdRewarded(String _reward);

    void onAdClick();

    void onAdClosed();

    void onAdLeavingApplication();

    void onVideoCloseAfterComplete();

    void onFrequency();

    void onNetError(String _error);
}
