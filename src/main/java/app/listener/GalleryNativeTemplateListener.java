/*
 * When a is called with a template ad, it makes the gallery screen's my_template TemplateView
 * visible and binds that ad to it.
 */
package app.listener;

import android.view.View;

import com.lannora.maniphotofacemaker.GalleryCreation;
import com.lannora.maniphotofacemaker.R;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.c.a.s.j;

public class GalleryNativeTemplateListener implements j.a {

    public final GalleryCreation creation;

    public GalleryNativeTemplateListener(GalleryCreation activity) {
        creation = activity;
    }

    @Override
    public void a(j templateAd) {
        // No null check, so the gallery layout must include my_template.
        final TemplateView templateView = creation.findViewById(R.id.my_template);
        templateView.setVisibility(View.VISIBLE);
        templateView.setNativeAd(templateAd);
    }
}
