/*
 * Full-screen viewer for one saved creation, launched with a list index and a file path in its
 * intent. The image is loaded by index from the static path list of CreationImageAdapter, while
 * share and delete act on the file path. Delete removes both the file and its list entry before
 * closing, so screens that read the static list see it shortened; home and back both return to
 * GalleryCreation.
 */
package com.lannora.maniphotofacemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.listener.adapter.CreationImageAdapter;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class CreationImage_Display extends Activity {

    /**
     * Index into imagePaths of the shown image, and also the entry removed on delete.
     */
    public int position;
    public ImageView imageView;
    /**
     * Path of the shown file, used for sharing and deleting; it is read from the intent separately
     * from imagePaths.
     */
    public String filePath;
    public Button deleteButton;
    public ArrayList<String> imagePaths;
    public Button shareButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super has already finished this screen; CLEAR_TOP with SINGLE_TOP reuses a
        // GalleryCreation already on the back stack and closes anything above it, instead of
        // stacking a new copy.
        startActivity(new Intent(getApplicationContext(),
                GalleryCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.creatnimageview);

        // The constructed adapter is not kept; only the static path list is read afterwards.
        new CreationImageAdapter(this);

        // imagePaths refers to the same list object as the static field, so a removal here is seen
        // by every reader of CreationImageAdapter.paths.
        this.imagePaths = CreationImageAdapter.paths;

        Intent i = getIntent();
        // Both extras must be present, and position must be a valid index into imagePaths, or the
        // get below throws.
        this.position = i.getExtras().getInt("position");
        this.filePath = i.getExtras().getString("filepath");

        imageView = findViewById(R.id.iv_image);
        Glide.with(
                CreationImage_Display.this).load(this.imagePaths.get(this.position)
        ).into(imageView);

        shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Scanning first registers the file with the media store, which supplies the
                // content Uri handed to the callback and attached as the shared stream.
                MediaScannerConnection.scanFile(CreationImage_Display.this,
                        new String[] { filePath }, null, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("image/*");
                                // The shared text is the app name followed by a store page link
                                // built from the package name.
                                shareIntent.putExtra(Intent.EXTRA_TEXT,CreationImage_Display.this
                                                .getResources().getString(R.string.app_name)
                                                + "\n https://play.google.com/store/apps/details?id="
                                                + CreationImage_Display.this.getApplication().getPackageName());
                                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                CreationImage_Display.this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                            }
                        });
            }
        });

        this.deleteButton = findViewById(R.id.delete);

        this.deleteButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                File file = new File(CreationImage_Display.this.filePath);
                if (file.exists()) {
                    // A missing file is skipped, but its list entry is still removed.
                    file.delete();
                }
                // remove(int) drops by index: position 2 in a list of five leaves four entries,
                // with the later items shifted down.
                CreationImage_Display.this.imagePaths.remove(CreationImage_Display.this.position);
                CreationImageAdapter.paths = CreationImage_Display.this.imagePaths;
                CreationImage_Display.this.finish();
            }
        });

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same CLEAR_TOP and SINGLE_TOP launch as back, but this screen stays open below
                // nothing, since it is cleared only if it sits above the gallery.
                CreationImage_Display.this.startActivity(
                        new Intent(getApplicationContext(),
                                GalleryCreation.class).addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

    }

}
