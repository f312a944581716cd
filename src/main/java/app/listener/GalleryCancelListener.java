/*
 * Dialog button listener that only cancels the dialog; the constructor ignores the GalleryCreation
 * it is given.
 */
package app.listener;

import android.content.DialogInterface;

import com.lannora.maniphotofacemaker.GalleryCreation;

public class GalleryCancelListener implements DialogInterface.OnClickListener {

    public GalleryCancelListener(GalleryCreation activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
