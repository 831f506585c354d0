/*
 * The dialog's layout is found by name; the title, the spanned content and both button texts come
 * from the caller. Confirm and cancel only call the ClickInterface, which must be set before
 * either is pressed and which decides whether to dismiss. onStart logs the title whenever the
 * dialog is shown.
 */
package com.wellavo.privacy;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellavo.LogUtil;

/**
 * Privacy consent dialog: a title, the content with its clickable link, a confirm button and the
 * cancel text. Both controls report to the ClickInterface.
 */
public class PrivacyDialog extends Dialog {

    public interface ClickInterface {
        void doCofirm();

        void doCancel();
    }

    private String mTitle;
    private ClickInterface clickInterface;

    /**
     * content and cancel are spanned so they can carry styled or clickable parts, but only the
     * content view gets a movement method.
     */
    public PrivacyDialog(Context context, String title, SpannableStringBuilder content, String yes, SpannableStringBuilder cancel) {
        super(context);
        // Kept only for the log line in onStart.
        mTitle = title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(context.getResources().getIdentifier("privacy_dialog", "layout", context.getPackageName()));
        ((TextView) findViewByName("privacy_dialog_title")).setText(title);
        TextView contentView = findViewByName("privacy_dialog_content");
        contentView.setText(content);
        // Without it the link span in the content is not clickable.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView yesView = findViewByName("privacy_dialog_yes");
        yesView.setText(yes);
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterface.doCofirm();
            }
        });
        TextView cancelView = findViewByName("privacy_dialog_cancel");
        // The cancel text has no movement method, so spans in it do not react to taps; the whole
        // view takes the click instead.
        cancelView.setText(cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterface.doCancel();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so showing the dialog again logs again.
        LogUtil.Log("显示隐私弹窗:" + mTitle);
    }

    public void setClickListener(ClickInterface _clickInterface) {
        clickInterface = _clickInterface;
    }

    private <T extends View> T findViewByName(String _name) {
        return findViewById(getContext().getResources().getIdentifier(_name, "id", getContext().getPackageName()));
    }
}
