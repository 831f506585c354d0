/*
 * Game-side hooks that the channel layer calls for volume, privacy, init failure and purchase
 * results, including a purchase to resume.
 */
package com.wellavo.channelSDK.Common;

/**
 * Callbacks of ChannelControl to the game.
 */
public interface IChannelControlListener {
    void VolumeControl(String _state);

    void showPrivacy();

    void onInitializeFailed(String _error);

    void onPurchaseFailed(String _error);

    void onPurchaseSuccess(String _product);

    void onResumePurchase(String _product);
}
