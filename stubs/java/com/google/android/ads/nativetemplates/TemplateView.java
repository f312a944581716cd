package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import d.d.b.c.a.s.j;

/**
 * Stand-in for Google's native ad template view (not served): shows the ad's headline.
 */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the headline shows; the library's template also fills icon, body, media.
     */
    public void setNativeAd(j ad) {
        removeAllViews();
        TextView headline = new TextView(getContext());
        headline.setText(ad.headline);
        headline.setBackgroundColor(Color.rgb(232, 245, 233));
        headline.setPadding(16, 16, 16, 16);
        addView(headline);
    }
}
