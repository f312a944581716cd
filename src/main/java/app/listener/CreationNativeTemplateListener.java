/*
 * When a is called with a template ad, it makes the creation screen's my_template TemplateView
 * visible and hands it that ad.
 */
package app.listener;

import android.view.View;

import com.lannora.maniphotofacemaker.My_Creation_Wrap;
import com.lannora.maniphotofacemaker.R;
import com.google.android.ads.nativetemplates.TemplateView;

import d.d.b.c.a.s.j;

public class CreationNativeTemplateListener implements j.a {

    public final My_Creation_Wrap wrap;

    public CreationNativeTemplateListener(My_Creation_Wrap wrap) {
        this.wrap = wrap;
    }

        @Override
        public void a(j templateAd ) {
            // The result is used without a null check, so the screen's layout must contain
            // my_template.
            final TemplateView templateView = wrap.findViewById(R.id.my_template);
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(templateAd);
    }
}
