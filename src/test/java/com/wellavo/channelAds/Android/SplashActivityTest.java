/*
 * Checks the launcher splash from end to end: the privacy dialog on first run, consent stored on
 * agreement, refusal closing the splash, the policy link opening the protocol dialog, and both
 * ways on to MainActivity, directly or through LogoActivity's delay. Each test that needs earlier
 * consent sets it itself.
 */
package com.wellavo.channelAds.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dalratec.wttdome.MainActivity;
import com.wellavo.constants.Constants;
import com.wellavo.expand.SharedInfoService;
import com.wellavo.privacy.PrivacyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restore() {
        // isHealth is static, so it is reset to keep a test that sets "NO" from changing later
        // tests.
        Constants.isHealth = "YES";
    }

    private SplashActivity launch() {
        // Launches with the manifest's launcher intent, as tapping the app icon would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static void click(Dialog dialog, String idName) {
        // Views are looked up by id name, the same way the dialogs find them.
        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier(idName, "id", dialog.getContext().getPackageName())).performClick();
    }

    @Test
    public void agreeStoresConsentAndNextLaunchSkipsTheDialog() {
        SplashActivity splash = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());

        click(privacy, "privacy_dialog_yes");
        // One tap on agree dismisses the dialog, saves consent and hands on to LogoActivity.
        assertFalse(privacy.isShowing());
        assertTrue(SharedInfoService.getInstance(app).getIsAgreeProtocol());
        assertEquals(LogoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the recorded dialogs, so a null latest dialog proves the second launch showed
        // none.
        ShadowDialog.reset();
        SplashActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LogoActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesTheSplashWithoutConsent() {
        SplashActivity splash = launch();
        click(ShadowDialog.getLatestDialog(), "privacy_dialog_cancel");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SharedInfoService.getInstance(app).getIsAgreeProtocol());
    }

    @Test
    public void policyLinkOpensProtocolDialogAndEachControlClosesIt() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(app.getResources().getIdentifier("privacy_dialog_content", "id", app.getPackageName()));
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        // The first clickable span in the content is the policy link; calling onClick on it skips
        // simulating a touch.
        ClickableSpan link = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0];
        for (String control : new String[]{"protocol_dialog_ok", "protocol_dialog_cancel", "protocol_dialog_close"}) {
            // Each pass opens a new protocol dialog and closes it with a different control, so all
            // three are shown to dismiss it.
            link.onClick(content);
            Dialog protocol = ShadowDialog.getLatestDialog();
            assertTrue(protocol.isShowing());
            TextView title = protocol.findViewById(app.getResources().getIdentifier("protocol_dialog_title", "id", app.getPackageName()));
            // The link must open the protocol dialog with this exact title.
            assertEquals("隐私政策", title.getText().toString());
            click(protocol, control);
            // The control name is the assertion message, so a failure names the control that left
            // the dialog open.
            assertFalse(control, protocol.isShowing());
        }
        // Closing the protocol dialog leaves the privacy dialog showing.
        assertTrue(privacy.isShowing());
    }

    @Test
    public void bothHandOnWaysEndOnMainActivity() {
        // Consent is stored first, so launch() skips the dialog and hands on at once.
        SharedInfoService.getInstance(app).setIsAgreeProtocl(true);
        // With the notice off, the splash goes straight to the main activity.
        Constants.isHealth = "NO";
        Intent direct = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), direct.getComponent().getClassName());

        Constants.isHealth = "YES";
        Intent logoIntent = shadowOf(launch()).getNextStartedActivity();
        Activity logo = Robolectric.buildActivity(LogoActivity.class, logoIntent).setup().get();
        // Nothing starts before the delay has passed on the main looper.
        assertNull(shadowOf(logo).getNextStartedActivity());
        // Advancing the paused looper's clock by 2 s runs LogoActivity's posted hand-on without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }
}
