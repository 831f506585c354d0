/*
 * Checks the permission splash. On start it asks for four permissions and swallows Back. Once all
 * are granted it counts down from 6 s and opens LogoActivity; any denial instead shows a toast,
 * opens this app's settings page and closes.
 */
package com.wellavo.channelAds.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeSplashActivityTest {

    /**
     * A short name keeps the result arrays readable.
     */
    private static final int G = PackageManager.PERMISSION_GRANTED;

    private static ShadowActivity.PermissionsRequest asked(NativeSplashActivity splash) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The request must list exactly these four permissions, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        // Drains the permission screen's intent so later getNextStartedActivity calls see only the
        // splash's own hand-on.
        shadowOf(splash).getNextStartedActivity(); // the system's permission screen
        return request;
    }

    @Test
    public void grantedCountsDownThenHandsOnAndBackIsSwallowed() throws Exception {
        NativeSplashActivity splash = Robolectric.buildActivity(NativeSplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = asked(splash);
        // Back is consumed (true) and does not finish the splash, even before the permissions are
        // answered.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{G, G, G, G});
        TextView time = splash.findViewById(splash.getResources().getIdentifier("timeTv_splash", "id", splash.getPackageName()));
        List<String> seen = new ArrayList<String>();
        Intent next = null;
        // Up to 120 passes, each a 100 ms sleep plus a main-looper idle, record the countdown text
        // as it changes until the hand-on appears.
        for (int i = 0; i < 120 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            String text = time.getText().toString();
            // Only distinct, non-empty texts are kept, so a value seen on several passes counts
            // once.
            if (!text.isEmpty() && !seen.contains(text)) {
                seen.add(text);
            }
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Every second from 6 down to 1 must appear, in order and with no gaps.
        assertEquals(Arrays.asList("6s", "5s", "4s", "3s", "2s", "1s"), seen);
        assertEquals(LogoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void oneDenialOpensTheAppSettingsAndCloses() {
        NativeSplashActivity splash = Robolectric.buildActivity(NativeSplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = asked(splash);
        // A single denied entry, here the second, is enough to abort.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{G, PackageManager.PERMISSION_DENIED, G, G});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
        // Nothing else is started after the settings page.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
