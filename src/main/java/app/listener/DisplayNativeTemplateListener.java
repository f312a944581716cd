/*
 * When a is called with a template ad, it shows the final image screen's my_template TemplateView
 * and gives it that ad.
 */
package app.listener;

import android.view.View;

import com.lannora.maniphotofacemaker.DisplayFinalImage;
import com.lannora.maniphotofacemaker.R;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.c.a.s.j;

public class DisplayNativeTemplateListener implements j.a {

    public final DisplayFinalImage image;

    public DisplayNativeTemplateListener(DisplayFinalImage image ) {
        this.image = image;
    }

        @Override
        public void a(j templateAd ) {
            // Not null-checked, so the final image screen's layout must contain my_template.
            final TemplateView templateView = image.findViewById(R.id.my_template);
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(templateAd);
    }
}
