/*
 * Each ad type's client implements this contract: create it with a node id and unit id, load it,
 * check readiness, show or hide it, then destroy it.
 */
package com.wellavo.channelAds;

/**
 * One concrete ad client of a node, as ChannelAdsClient drives it.
 */
public interface IChannelAdsClient {
    void CreateChannelAds(String _nodeId, String _adUnitId);

    boolean IsCanShow();

    void LoadChannelAds();

    boolean IsLoaded();

    void ShowNativeBigSize(String _indexNode);

    void ShowChannelAds();

    void ShowChannelAds(long timer);

    void ShowChannelAds(String _Node);

    void HideChannelAds();

    void DestroyChannelAds();

    void SetPosition(int _i);

    String MediationAdapterClassName();
}
