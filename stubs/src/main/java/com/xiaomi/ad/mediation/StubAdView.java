package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): the plain placeholder that a shown
 * banner or template ad puts into its container.
 */
public class StubAdView extends TextView {
    public StubAdView(Context _context) {
        super(_context);
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#222222"));
        setBackgroundColor(Color.parseColor("#F5A623"));
    }

    /** Puts a placeholder into the container in place of what it held. */
    public static void showIn(ViewGroup _container) {
        _container.removeAllViews();
        _container.addView(new StubAdView(_container.getContext()));
    }
}
