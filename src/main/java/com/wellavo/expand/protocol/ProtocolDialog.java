/*
 * Builds a titled dialog around a view the caller supplies and routes its three controls to
 * callbacks. The click handlers do not dismiss the dialog; the callbacks' owners do. setCallback
 * and setICloseDlgListener must both be called before any control is pressed, because the handlers
 * call the stored fields directly.
 */
package com.wellavo.expand.protocol;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Shows a protocol: its title, the given content view and a check box, with OK, cancel and close
 * controls. OK reports whether the box is checked.
 */
public class ProtocolDialog extends Dialog {

    public interface ProtocalDialogCallback {
        void okCallback(boolean check);

        void cancelCallback();
    }

    private ProtocalDialogCallback callback;
    private ICloseDlgListener closeDlgListener;

    public ProtocolDialog(Context context, String title, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Views are found by resource name, so the app must ship a protocol_dialog layout
        // containing every id looked up below.
        setContentView(context.getResources().getIdentifier("protocol_dialog", "layout", context.getPackageName()));
        ((TextView) findViewByName("protocol_dialog_title")).setText(title);
        ((ViewGroup) findViewByName("protocol_dialog_container")).addView(content);
        // Captured once so the OK handler reads the box's state at click time, not at
        // construction.
        final CheckBox checkBox = findViewByName("protocol_dialog_check");
        findViewByName("protocol_dialog_ok").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.okCallback(checkBox.isChecked());
            }
        });
        findViewByName("protocol_dialog_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.cancelCallback();
            }
        });
        findViewByName("protocol_dialog_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close is reported apart from cancel, through the listener set by
                // setICloseDlgListener.
                closeDlgListener.onCloseDlg();
            }
        });
    }

    public void setCallback(ProtocalDialogCallback _callback) {
        callback = _callback;
    }

    public void setICloseDlgListener(ICloseDlgListener _closeDlgListener) {
        closeDlgListener = _closeDlgListener;
    }

    /**
     * The caller's target type drives the generic cast; a name missing from the package resolves
     * to id 0, which matches no view here.
     */
    private <T extends View> T findViewByName(String _name) {
        return findViewById(getContext().getResources().getIdentifier(_name, "id", getContext().getPackageName()));
    }
}
