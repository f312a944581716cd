/*
 * Dialog button listener for the gallery screen: it cancels the dialog, then opens the app
 * settings through the screen's openAppSettings.
 */
package app.listener;

import android.content.DialogInterface;

import com.lannora.maniphotofacemaker.GalleryCreation;

public class GalleryDialogOkListener implements DialogInterface.OnClickListener {

    public final GalleryCreation creation;

    public GalleryDialogOkListener(GalleryCreation activity) {
        creation = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        creation.openAppSettings();
    }
}
