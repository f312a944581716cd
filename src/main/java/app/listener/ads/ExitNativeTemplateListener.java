/*
 * Receives the template ad the loader hands over, looks up my_template on the held
 * AdViewExitActivity, makes that view visible and binds the ad to it; nothing is kept between
 * calls.
 */
package app.listener.ads;

import android.view.View;

import com.lannora.maniphotofacemaker.LocalAd.AdViewExitActivity;
import com.lannora.maniphotofacemaker.R;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.c.a.s.j;

/**
 * Shows the loaded template ad in the exit screen's my_template view.
 */
public class ExitNativeTemplateListener implements j.a {

    public final AdViewExitActivity activity;

    public ExitNativeTemplateListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j templateAd) {
        // The view is looked up on every callback, so the exit layout must contain my_template by
        // then.
        final TemplateView templateView = activity.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(templateAd);
    }
}
