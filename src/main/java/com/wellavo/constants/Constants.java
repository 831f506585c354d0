/*
 * Static, mutable settings read by the ad, splash and payment code: the node-to-slot map, the
 * global ad switch, per-node show rates, the health-notice switch and the class to hand on to. The
 * fields are public and non-final, so tests replace them and put the originals back afterwards.
 */
package com.wellavo.constants;

import java.util.HashMap;

/**
 * Ad slot config and hand-on settings read by the com.wellavo layer.
 */
public class Constants {
    /**
     * Node id to "type-unitId". Types: 1 Banner, 2 InterstitialAds, 3 RewardBasedVideo,
     * 4 NativeBannerAdLoader, 5 NativeInterstitialAdLoader, 6 InterstitialVideo.
     */
    public static HashMap<String, String> adsManagerHashMap = new HashMap<String, String>();

    static {
        // Each value is the type digit, a dash and the unit id, and readers split it on the dash;
        // for example, node "2" maps to type 5, a native interstitial.
        adsManagerHashMap.put("1", "1-b7c1a0e4d2f3");
        adsManagerHashMap.put("2", "5-a93e2d7c41b0");
        adsManagerHashMap.put("3", "3-c5f08b1e6d27");
        adsManagerHashMap.put("4", "4-d2a6c9f3e815");
        adsManagerHashMap.put("5", "2-e71b4d0a9c36");
        adsManagerHashMap.put("6", "6-f48c2e7b1a05");
        // Nodes 7 to 12 repeat the type order of nodes 1 to 6, and nodes 13 to 15 start that order
        // again, so types 1, 5 and 3 get three nodes each and the other types two.
        adsManagerHashMap.put("7", "1-0a5d3f9c2e71");
        adsManagerHashMap.put("8", "5-1b6e4a0d3f82");
        adsManagerHashMap.put("9", "3-2c7f5b1e4a93");
        adsManagerHashMap.put("10", "4-3d806c2f5ba4");
        adsManagerHashMap.put("11", "2-4e917d306cb5");
        adsManagerHashMap.put("12", "6-5fa28e417dc6");
        adsManagerHashMap.put("13", "1-60b39f528ed7");
        adsManagerHashMap.put("14", "5-71c4a0639fe8");
        adsManagerHashMap.put("15", "3-82d5b174a0f9");
    }

    /** Global switch of every ad show. */
    public static boolean canShowChannelAds = true;

    /** Show rate in percent, indexed by node number (0 to 15). */
    public static String[] YK_Ads_Control_Rates = {"100", "100", "100", "100", "100", "100", "100", "100",
            "100", "100", "100", "100", "100", "100", "100", "100"};

    /** "NO" skips LogoActivity's health notice on the way to the main screen. */
    public static String isHealth = "YES";

    /** Class that the splash screens hand on to. */
    public static String NativeAdsActivityBackToMainActivity = "com.dalratec.wttdome.MainActivity";

    /** Whether the main screen is a Unity player activity. */
    public static boolean isUnityActivity = false;
}
