/*
 * Checks MainActivity's payment button, clipboard helper, event logging and fullscreen setup, each
 * through what it leaves in the log, clipboard, toasts or window flags.
 */
package com.dalratec.wttdome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.TJYR.TTPKYXRZ.mi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import billing.PaymentService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * As a field initializer it runs per instance, and JUnit makes a new instance for every test
     * method, so each test gets a fresh activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Returns only the message text of each line logged under the tag, in order; AdSlotsTest
     * reuses it.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @After
    public void unpaid() {
        // The payment service's answer is static, so it goes back to unpaid after each test.
        PaymentService.setAnswerPaid(false);
    }

    @Test
    public void payButtonReportsThePaymentServiceAnswer() {
        activity.findViewById(R.id.onexit).performClick();
        assertTrue(logs("YKSDK").contains("onPurchaseFailed: "));
        assertFalse(logs("YKSDK").contains("onPurchaseSuccess: "));

        // Flipping the answer makes the same button report success through the listener.
        PaymentService.setAnswerPaid(true);
        activity.findViewById(R.id.onexit).performClick();
        assertTrue(logs("YKSDK").contains("onPurchaseSuccess: "));
    }

    @Test
    public void clipboardTextIsCopiedAndToasted() {
        activity.setSysClipboardText("兑换码123");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("兑换码123", clipboard.getText().toString());
        // Copying also shows a confirmation toast, checked by its text.
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventIsLoggedAsNameAndValue() {
        MainActivity.ycoolsendEvent("level", "3");
        // Name and value are joined by a double slash under their own tag.
        assertEquals("level//3", logs("YKSDK上报数据").get(0));
    }

    @Test
    public void startWKPGoesFullscreenIntoTheCutout() {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Masking keeps only the two fullscreen bits, so other UI flags on the decor view do not
        // affect the check.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN,
                flags & (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN));
        // Short-edges mode lets the window lay out into a display cutout on the short sides.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
