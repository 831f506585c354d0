/*
 * Stores the node and unit id for an interstitial slot and checks each show request through
 * ChannelAdsClient.rateShowAds. After a passing draw, each ShowChannelAds overload continues on
 * the UI thread. There it either consumes the isLoaded flag or falls back to LoadChannelAds, which
 * only logs the unit id. The no-argument and long overloads draw against the node given at
 * creation. The String overload first replaces showNode and then draws against it.
 */
package com.wellavo.channelAds.Android;

import android.app.Activity;

import com.wellavo.LogUtil;
import com.wellavo.channelAds.ChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsClient;
import com.wellavo.channelAds.IChannelAdsListener;

import java.util.Date;

public class InterstitialAds implements IChannelAdsClient {

    private Activity mActivity;
    private String mAdUnitId;
    private String mNodeId;
    /**
     * Cleared by each show that finds it set, so one load is consumed by at most one show.
     */
    private boolean isLoaded = false;

    private IChannelAdsListener adListener;


    /**
     * Starts as the creation node and then holds the last node passed to the String overload; only
     * that overload reads it.
     */
    private String showNode;

    public InterstitialAds(Activity _activity, IChannelAdsListener _adListener) {
        this.mActivity = _activity;
        this.adListener = _adListener;

        LogUtil.LogError("初始化插屏");
    }

    @Override
    public void CreateChannelAds(String _nodeId, String _adUnitId) {

        LogUtil.LogError("创建InterstitialAd:nodeId=" + _nodeId + ";adUnitId=" + _adUnitId);

        this.mAdUnitId = _adUnitId;
        this.mNodeId = _nodeId;

        showNode = mNodeId;
    }

    @Override
    public boolean IsCanShow() {
        return true;
    }

    @Override
    public void LoadChannelAds() {


        LogUtil.LogError("InterstitialAd_load Ad:" + mAdUnitId);


    }

    @Override
    public boolean IsLoaded() {
        return isLoaded;
    }

    @Override
    public void ShowNativeBigSize(String _indexNode) {

    }

    @Override
    public void ShowChannelAds() {
//        检查 当前的插屏的mNode是否允许显示
        if (!ChannelAdsClient.rateShowAds(mNodeId)) {
            // A rejected draw returns on the calling thread before any UI work, so nothing is
            // loaded either.
            LogUtil.LogError("插屏概率不可以显示");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoaded) {
                    LogUtil.LogError("ShowChannelAds Ad:" + mAdUnitId);
                    isLoaded = false;
                } else {
                    LoadChannelAds();
                }
            }
        });
    }

    @Override
    public void HideChannelAds() {
        LogUtil.LogError("InterstitialAd_Hide:" + mAdUnitId);
    }

    @Override
    public void DestroyChannelAds() {
        LogUtil.LogError("InterstitialAd_Destroy:" + mAdUnitId);
    }

    @Override
    public void SetPosition(int _i) {

    }
    @Override
    public String MediationAdapterClassName() {
        return null;
    }

    @Override
    public void ShowChannelAds(long timer) {


//        检查 当前的插屏的mNode是否允许显示
        if (!ChannelAdsClient.rateShowAds(mNodeId)) {
            LogUtil.LogError("插屏概率不可以显示");
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoaded) {
                    try {
                        LogUtil.LogError("开始等待。。。" + new Date(System.currentTimeMillis()));
                        // timer is a delay in milliseconds passed to Thread.sleep before the flag
                        // is cleared. An interrupt or a negative value lands in the catch block,
                        // which prints the exception and leaves isLoaded true.
                        Thread.sleep(timer);
                        LogUtil.LogError("开始等待11111。。。" + new Date(System.currentTimeMillis()));



                        isLoaded = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    LoadChannelAds();
                }
            }
        });

    }

    @Override
    public void ShowChannelAds(String _Node) {

        // Stored before the draw, so it is replaced even when the draw rejects the show.
        showNode = _Node;

//        检查 当前的插屏的mNode是否允许显示
        if (!ChannelAdsClient.rateShowAds(showNode)) {
            LogUtil.LogError("插屏概率不可以显示");
            return ;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoaded) {
                    LogUtil.LogError("ShowChannelAds Ad:" + mAdUnitId);

                    LogUtil.LogError("ShowChannelAds Ad finish");


                    isLoaded = false;
                } else {
                    LoadChannelAds();
                }
            }
        });
    }

}
