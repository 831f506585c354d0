/*
 * Checks ad slot behaviour through MainActivity's static ShowAd and HideAd, its buttons, and
 * ChannelAdsClient directly. Results are judged by the placeholder views on screen and by the
 * lines logged under LogUtil.TAG and the YKSDK tag. Each test gets a fresh MainActivity. The ad
 * config lives in static fields, so the originals are saved up front and put back after every
 * test.
 */
package com.dalratec.wttdome;

import static com.dalratec.wttdome.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.TJYR.TTPKYXRZ.mi.R;
import com.wellavo.LogUtil;
import com.wellavo.channelAds.ChannelAdsClient;
import com.wellavo.channelAds.Android.NativeBannerAdLoader;
import com.wellavo.channelAds.Android.RewardBasedVideo;
import com.wellavo.constants.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    /**
     * Captured before any test swaps the fields; these are references, so tests that change
     * contents first copy them (clone or new HashMap) to keep the originals intact.
     */
    private final HashMap<String, String> config = Constants.adsManagerHashMap;
    private final String[] rates = Constants.YK_Ads_Control_Rates;
    private MainActivity activity;

    @Before
    public void start() {
        // The native banner view is static by design; drop the one an earlier test's activity made.
        ReflectionHelpers.setStaticField(NativeBannerAdLoader.class, "mNativeBannerView", null);
        // Built after the reset, so its setup creates a native banner view bound to this activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void restore() {
        Constants.adsManagerHashMap = config;
        Constants.YK_Ads_Control_Rates = rates;
        Constants.canShowChannelAds = true;
    }

    /** The ad placeholders the ad SDK has put on screen. */
    private List<View> shownAds() {
        List<View> found = new ArrayList<View>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<View> found) {
        // Placeholders are TextViews showing the SDK's ad label; isShown needs the view and every
        // ancestor visible and attached, so hidden ads drop out.
        if (view instanceof TextView && "广告".contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static List<String> adLogs() {
        return logs(LogUtil.TAG);
    }

    @Test
    public void bannerButtonShowsTheBannerAtTheTopAndHideAdHidesIt() {
        // HideAd returns true even for a slot that was never shown.
        assertTrue(MainActivity.HideAd("1")); // nothing shown yet
        assertTrue(shownAds().isEmpty());
        activity.findViewById(R.id.banner).performClick();
        List<View> ads = shownAds();
        assertEquals(1, ads.size());
        // one rate draw for one show
        assertEquals(1, adLogs().stream().filter(line -> line.startsWith("节点 :1；")).count());
        // The placeholder's parent is the ad container, whose gravity puts the banner at the top
        // centre.
        FrameLayout.LayoutParams container = (FrameLayout.LayoutParams) ((View) ads.get(0).getParent()).getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, container.gravity);

        MainActivity.HideAd("1");
        assertTrue(shownAds().isEmpty());
    }

    @Test
    public void interstitialButtonShowsTheInterstitialCentred() {
        activity.findViewById(R.id.interstitial).performClick();
        List<View> ads = shownAds();
        assertEquals(1, ads.size());
        FrameLayout.LayoutParams container = (FrameLayout.LayoutParams) ((View) ads.get(0).getParent()).getLayoutParams();
        assertEquals(Gravity.CENTER, container.gravity);
    }

    @Test
    public void videoButtonRewardsAndClosesThroughTheListener() {
        activity.findViewById(R.id.video).performClick();
        List<String> logs = adLogs();
        // Lines are matched exactly, including the leading space written before each event name.
        int rewarded = logs.indexOf(" onAdRewarded");
        assertTrue(rewarded >= 0);
        // indexOf finds the first match, so the close must be logged after the reward, not merely
        // somewhere.
        assertTrue(logs.indexOf(" onAdClosed") > rewarded);
    }

    @Test
    public void everySlotShowsAndHidesAndOthersAreRejected() {
        for (int n = 1; n <= 15; n++) {
            // Every configured node from 1 to 15 must report true for both calls, and none may log
            // the never-created line.
            assertTrue(MainActivity.ShowAd(String.valueOf(n)));
            assertTrue(MainActivity.HideAd(String.valueOf(n)));
        }
        assertFalse(adLogs().contains("从未创建该广告,请先初始化广告"));
        // Out-of-range nodes still return true; the rejection shows only in the YKSDK log, one
        // line for show and one for hide.
        assertTrue(MainActivity.ShowAd("0"));
        assertTrue(MainActivity.HideAd("16"));
        assertTrue(logs("YKSDK").contains("展示广告节点错误"));
        assertTrue(logs("YKSDK").contains("隐藏广告节点错误"));
        // A non-numeric node fails while parsing, and the exception reaches the caller.
        assertThrows(NumberFormatException.class, () -> MainActivity.ShowAd("a"));
        assertThrows(NumberFormatException.class, () -> MainActivity.HideAd("a"));
    }

    @Test
    public void eachTypeActsAsItsClassSays() {
        // type 4: the native banner view shows, and hiding it closes it
        MainActivity.ShowAd("4");
        // Found through this activity, so it is the view that the reset in start() let this
        // activity create.
        View nativeBanner = activity.findViewById(R.id.native_banner_320_210);
        assertTrue(nativeBanner.isShown());
        MainActivity.HideAd("4");
        // Hiding type 4 takes the view off screen and also fires onAdClosed.
        assertFalse(nativeBanner.isShown());
        assertTrue(adLogs().contains(" onAdClosed"));

        // types 2 and 6: an interstitial with nothing loaded asks for a load
        MainActivity.ShowAd("5");
        MainActivity.ShowAd("6");
        // The unit id is the text after the dash in the config value.
        assertTrue(adLogs().contains("InterstitialAd_load Ad:" + config.get("5").split("-")[1]));
        assertTrue(adLogs().contains("InterstitialAd_load Ad:" + config.get("6").split("-")[1]));

        // an unknown type is a load failure
        Constants.adsManagerHashMap = new HashMap<String, String>(config);
        // Working on a copy keeps the original map for restore(); type 7 has no client, so
        // creation reports onAdFailedToLoad instead of throwing.
        Constants.adsManagerHashMap.put("16", "7-a1b2c3");
        new ChannelAdsClient(activity, activity.adsListener).CreateChannelAds("16");
        assertTrue(adLogs().contains(" onAdFailedToLoad"));
    }

    @Test
    public void loadedClientsSaySoAndAFailedLoadTellsTheListener() {
        ChannelAdsClient nativeInterstitial = new ChannelAdsClient(activity, activity.adsListener);
        // Node 2 is type 5 and node 3 is type 3; both report loaded straight after creation here.
        nativeInterstitial.CreateChannelAds("2");
        assertTrue(nativeInterstitial.IsLoaded());
        ChannelAdsClient video = new ChannelAdsClient(activity, activity.adsListener);
        video.CreateChannelAds("3");
        assertTrue(video.IsLoaded());

        // Checked before the failing load, so the later assertion can only come from that load.
        assertFalse(adLogs().contains(" onAdFailedToLoad"));
        new RewardBasedVideo(activity, activity.adsListener).LoadChannelAds(); // no unit id yet
        assertTrue(adLogs().contains(" onAdFailedToLoad"));
    }

    @Test
    public void gateRefusesUnlessTheNodeRatePasses() {
        // Node 15's rate is 100, so it passes; "16" lies past the 16-entry array, indices 0 to 15,
        // and is refused.
        assertTrue(ChannelAdsClient.rateShowAds("15"));
        assertFalse(ChannelAdsClient.rateShowAds("16"));
        Constants.YK_Ads_Control_Rates = rates.clone();
        // Node 1 reads index 1, and a rate of "0" refuses it.
        Constants.YK_Ads_Control_Rates[1] = "0";
        assertFalse(ChannelAdsClient.rateShowAds("1"));
        Constants.YK_Ads_Control_Rates = null;
        assertFalse(ChannelAdsClient.rateShowAds("1"));
        Constants.YK_Ads_Control_Rates = rates;
        // The global switch overrides a passing rate, and the banner button then shows nothing.
        Constants.canShowChannelAds = false;
        assertFalse(ChannelAdsClient.rateShowAds("1"));
        activity.findViewById(R.id.banner).performClick();
        assertTrue(shownAds().isEmpty());
    }

    @Test
    public void clientNeverCreatedLogsAndLoadRetriesCreation() {
        ChannelAdsClient client = new ChannelAdsClient(activity, activity.adsListener);
        // Node 20 is not in the config, so no client is built: show logs the never-created line,
        // IsLoaded is false and the adapter name is the empty default.
        client.CreateChannelAds("20");
        client.ShowChannelAds();
        assertTrue(adLogs().contains("从未创建该广告,请先初始化广告"));
        assertFalse(client.IsLoaded());
        assertEquals("", client.MediationAdapterClassName());

        Constants.adsManagerHashMap = new HashMap<String, String>(config);
        // Once the node is added, LoadChannelAds builds the type 2 client, whose adapter name is
        // null rather than empty.
        Constants.adsManagerHashMap.put("20", "2-d4e5f6");
        client.LoadChannelAds();
        assertNull(client.MediationAdapterClassName()); // the interstitial client now answers
    }

    @Test
    public void emptyConfigIsRetriedUntilItFills() throws Exception {
        Constants.adsManagerHashMap = new HashMap<String, String>();
        ChannelAdsClient client = new ChannelAdsClient(activity, activity.adsListener);
        client.CreateChannelAds("5");
        assertEquals("", client.MediationAdapterClassName());
        // After 2.5 s of real time the client is still unbuilt, because the node is still missing.
        Thread.sleep(2500);
        assertEquals("", client.MediationAdapterClassName());

        Constants.adsManagerHashMap.put("5", config.get("5"));
        // Polls for up to 5 s for a background retry to pick the node up and build the client.
        for (int i = 0; i < 50 && client.MediationAdapterClassName() != null; i++) {
            Thread.sleep(100);
        }
        assertNull(client.MediationAdapterClassName());
    }
}
