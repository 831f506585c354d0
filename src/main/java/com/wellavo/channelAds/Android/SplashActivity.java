/*
 * Entry splash that asks for agreement to the privacy terms before moving on. onCreate asks
 * SharedInfoService whether the user has agreed; if the intent carries an action and no agreement
 * is stored, it shows a PrivacyDialog that cannot be cancelled, and otherwise it moves on at once.
 * Agreeing stores the choice and calls nextActivity, while refusing closes the activity. The link
 * in the dialog text opens a ProtocolDialog through textClick. nextActivity goes to the main
 * activity class stored in Constants or to LogoActivity.
 */
package com.wellavo.channelAds.Android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.wellavo.LogUtil;
import com.wellavo.constants.Constants;
import com.wellavo.expand.SharedInfoService;
import com.wellavo.expand.protocol.ICloseDlgListener;
import com.wellavo.expand.protocol.ProtocolDialog;
import com.wellavo.privacy.PrivacyDialog;

import java.util.Timer;

public class SplashActivity extends Activity {
    public static Timer timer = new Timer();
    SharedInfoService shareInfoService;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_splash", "layout", getPackageName()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        shareInfoService =  SharedInfoService.getInstance(this);

        // An intent without an action skips the dialog even when no agreement is stored.
        if (getIntent().getAction() != null && !shareInfoService.getIsAgreeProtocol()) {
            showPrivacyDialog(this);
        } else {
            nextActivity();
        }
    }

    @SuppressLint("ResourceAsColor")
    private void showPrivacyDialog(Context context) {


        String title = "游戏隐私条款";
        String btnYes = "同意";
        String dialogContent = "点击查看《隐私政策》";
        // pos is the index of the opening bracket, 4, and count is 6, the length of the bracketed
        // title, so both spans cover exactly that title.
        int pos = dialogContent.indexOf("《");
        int count = "《隐私政策》".length();
        /*
            设置Dialog内容的样式
         */
        SpannableStringBuilder dialogContentStyle = new SpannableStringBuilder(dialogContent);
        dialogContentStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")),
                pos, pos + count, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A ClickableSpan over the same range makes the title open the protocol dialog when
        // tapped.
        dialogContentStyle.setSpan(new textClick() ,pos , pos + count , Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        String dialogCancel = "不同意并退出APP>>";
        int count2 = dialogCancel.length();
        SpannableStringBuilder dialogCancelStyle = new SpannableStringBuilder(dialogCancel);

        // The cancel text is colored over its full length, from 0 to count2.
        dialogCancelStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")),
                0, count2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        final PrivacyDialog privacyDialog = new PrivacyDialog(context,title,dialogContentStyle,btnYes,dialogCancelStyle);
        privacyDialog.show();
        // With cancelling turned off, only the two buttons can close the dialog.
        privacyDialog.setCancelable(false);
        privacyDialog.setClickListener(new PrivacyDialog.ClickInterface() {
            @Override
            public void doCofirm() {
                privacyDialog.dismiss();
                // The agreement is stored before moving on, so later launches skip the dialog.
                shareInfoService.setIsAgreeProtocl(true);
                nextActivity();
            }

            @Override
            public void doCancel() {
                privacyDialog.dismiss();
                finish();

            }
        });
    }

    /**
     * Assigned in showPrivacy, and every callback below dismisses it, so they must only fire after
     * showPrivacy has run.
     */
    ProtocolDialog dialog;

    ProtocolDialog.ProtocalDialogCallback dialogCallback = new ProtocolDialog
            .ProtocalDialogCallback() {
        @Override
        public void okCallback(boolean check) {
            dialog.dismiss();
        }

        @Override
        public void cancelCallback() {
            dialog.dismiss();
        }
    };

    ICloseDlgListener closeDlgListener = new ICloseDlgListener() {
        @Override
        public void onCloseDlg() {
            dialog.dismiss();
        }
    };

    public void showPrivacy() {
        LayoutInflater inflate = LayoutInflater.from(this);
        View v = inflate.inflate(getResources().getIdentifier("protocol_dialog_content", "layout", getPackageName()), null);
        // Each tap builds a new dialog and replaces the field, so the callbacks dismiss the latest
        // one.
        dialog =  new ProtocolDialog(this, getString(getResources().getIdentifier("protocol_title", "string", getPackageName())),v);
        dialog.setCallback(dialogCallback);
        dialog.setICloseDlgListener(closeDlgListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void nextActivity(){
        // The target class is read from Constants without being set here, so it must already hold
        // a class name when isHealth is NO.
        if (Constants.isHealth.equalsIgnoreCase("NO")) {
            Intent intent = new Intent();
            intent.setClassName(SplashActivity.this, Constants.NativeAdsActivityBackToMainActivity);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SplashActivity.this, LogoActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, granted or not, moves on.
        nextActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class textClick extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Removes the default link underline and draws the link in the same color as the
            // ForegroundColorSpan.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#62839A"));
        }

        @Override
        public void onClick(@NonNull View widget) {
            LogUtil.LogError("隐私政策被点击了");
            showPrivacy();
        }
    }
}
