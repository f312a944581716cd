/*
 * a() runs the gallery screen's pending action. pendingAdAction 1 animates the gallery card and
 * opens the image picker, and 2 animates the my-creation card and starts My_Creation_Wrap. Each
 * branch then calls registerTestDevice. a(int) only logs the error code.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;

import com.lannora.maniphotofacemaker.GalleryCreation;
import com.lannora.maniphotofacemaker.My_Creation_Wrap;

import d.d.b.c.a.c_2;

public class GalleryAdListener extends c_2 {

    public final GalleryCreation creation;

    public GalleryAdListener(GalleryCreation activity) {
        creation = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void a() {
        // Two separate ifs on one value, so at most one branch runs, and a value other than 1 or 2
        // does nothing.
        if (creation.pendingAdAction == 1) {
            creation.galleryCard.startAnimation(creation.pushAnimation);
            creation.pickImage();
            creation.registerTestDevice();
        }
        if (creation.pendingAdAction == 2) {
            creation.myCreationCard.startAnimation(creation.pushAnimation);
            // CLEAR_TOP with SINGLE_TOP brings an existing My_Creation_Wrap forward instead of
            // stacking a second copy.
            creation.startActivity(new Intent(creation.getApplicationContext(), My_Creation_Wrap.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            creation.registerTestDevice();
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }

    @Override
    public void a(int errorCode) {
        Log.e("check392", "onAdFailedToLoad: " + errorCode);
    }
}
