/*
 * Receives the template ad the loader hands over, looks up my_template on the held
 * TapToStartActivity, makes that view visible and binds the ad to it; nothing is kept between
 * calls.
 */
package app.listener.ads.helper;

import android.view.View;

import com.lannora.maniphotofacemaker.LocalAd.TapToStartActivity;
import com.lannora.maniphotofacemaker.R;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.c.a.s.j;

/**
 * Shows the loaded template ad in the tap-to-start screen's my_template view.
 */
public class AdMobNativeAdListener implements j.a {

    public final TapToStartActivity activity;

    public AdMobNativeAdListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j templateAd) {
        // The view is looked up on every callback, so the layout must contain my_template by then.
        final TemplateView templateView = activity.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(templateAd);
    }
}
