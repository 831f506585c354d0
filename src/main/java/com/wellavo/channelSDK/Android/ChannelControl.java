/*
 * Starts a payment with the payment service and hands the outcome back to the game's listener on
 * the UI thread: success carries the product, failure carries the service's message.
 */
package com.wellavo.channelSDK.Android;

import android.app.Activity;

import com.wellavo.LogUtil;
import com.wellavo.channelSDK.Common.IChannelControlListener;

import billing.PaymentService;

/**
 * Payment entry of the channel layer: asks the payment service to charge and reports its answer to
 * the listener.
 */
public class ChannelControl {
    private Activity mActivity;
    private IChannelControlListener mListener;

    public ChannelControl(Activity _activity, IChannelControlListener _listener) {
        this.mActivity = _activity;
        this.mListener = _listener;
    }

    public void aliFee(final String _product, String _count, String _desc) {
        // Logged before paying, so every attempt appears in the log even if the service never
        // answers.
        LogUtil.Log("发起支付:" + _product + ";" + _count + ";" + _desc);
        // _product is final so the callback can capture it and report which product was paid for;
        // count and description go only to the service.
        PaymentService.pay(_product, _count, _desc, new PaymentService.Callback() {
            @Override
            public void onResult(final boolean _paid, final String _message) {
                // The answer reaches the game on the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_paid) {
                            mListener.onPurchaseSuccess(_product);
                        } else {
                            mListener.onPurchaseFailed(_message);
                        }
                    }
                });
            }
        });
    }
}
