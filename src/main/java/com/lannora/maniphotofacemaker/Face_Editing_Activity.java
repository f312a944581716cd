/*
 * Lets the user deform a photo by touch. A background task first sizes the image area, then places
 * a WarpView that shows ImageCache.bitmap through a 91 by 121 vertex mesh. Each touch moves the
 * mesh vertices near the finger according to the tool whose button id is held in the static
 * selectedTool, and the static radius, scaled by screen density, sets how far a stroke reaches.
 * Touch events warp on the UI thread, while a separate redraw thread keeps warping every 80 ms as
 * long as a non-move tool is held down; both call the synchronized warp on the two shared static
 * mesh arrays. Saving renders the whole frame to a bitmap, crops away transparent margins, writes
 * it as JPEG and opens the final-image screen, and onDestroy interrupts the redraw thread.
 */
package com.lannora.maniphotofacemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.listener.ImageCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static java.lang.Math.E;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * Holds all editor state as fields. The listeners, the loading task and the warp view are inner
 * classes that read and write these fields directly, so one activity instance owns one set of
 * buttons and one warp view.
 */
public class Face_Editing_Activity extends Activity implements View.OnClickListener {
    /**
     * Brush radius in pixels, read by the warp math. onCreate and the radius buttons set it to 66,
     * 99, 132, 165 or 198 times the screen density, so extra small on a density-2 screen is 132
     * px.
     */
    public static int radius = 66;
    public FrameLayout imageHolder;
    public Bitmap selectedBitmap;
    public ImageView radiusExtraSmallButton, radiusSmallButton, radiusMediumButton, radiusLargeButton, radiusExtraLargeButton, moveButton, removeButton, twirlButton, twirlCwButton, growButton, shrinkButton, saveButton;
    public RelativeLayout radiusLayout, mainFrame;
    public ProgressDialog progressDialog;
    /**
     * Id of the pressed tool button: R.id.move, grow, shrink, twirl, twirlcw or remove. warp
     * compares against these ids, and any value it does not test for falls through to the shrink
     * branch.
     */
    public static int selectedTool;
    /**
     * Used until onCreate replaces it with the display density; LoadTask compares it exactly
     * against 2, 1.5 and 1.
     */
    public float density = 1.5f;
    /**
     * Untouched vertex grid of 91 columns by 121 rows of x,y pairs, 91 * 121 * 2 = 22022 floats.
     * warp reads it to restore vertices and the border.
     */
    public static final float originalMesh[] = new float[22022];
    /**
     * Deformed copy of the same grid, which onDraw passes to drawBitmapMesh. Both arrays are
     * static, so every WarpView constructor resets them and all instances share them.
     */
    public static final float warpedMesh[] = new float[22022];
    /**
     * Captured on the UI thread in onPreExecute so that doInBackground can register the layout
     * listener.
     */
    public ViewTreeObserver layoutObserver;
    public Uri photoUri;
    /**
     * Holds the WarpView once LoadTask finishes and is null before that, which is why onDestroy
     * checks it before interrupting the thread.
     */
    public View warpView;

    /**
     * Last saved, cropped frame; it is static and public, so other classes can read it without an
     * instance.
     */
    public static Bitmap croppedBitmap;

    /**
     * Called at the end of onCreate, after saveButton has been found; calling it earlier would
     * dereference a null field.
     */
    public void initSaveButton() {
        saveButton.setOnClickListener(new SaveClickListener());
    }

    /**
     * Sets the tool buttons to the look they have with move selected, then saves; selectedTool
     * itself is left as it was.
     */
    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            moveButton.setBackgroundResource(R.drawable.smd_press);
            growButton.setBackgroundResource(R.drawable.bt_unp);
            shrinkButton.setBackgroundResource(R.drawable.pkr_unp);
            twirlButton.setBackgroundResource(R.drawable.left_unp);
            twirlCwButton.setBackgroundResource(R.drawable.right_unp);
            removeButton.setBackgroundResource(R.drawable.er_unp);
            saveImage();

        }
    }

    /**
     * View that draws the bitmap through a deformable 90 x 120 mesh.
     */
    public class WarpView extends View {
        /**
         * Source image for the mesh; its size, read in the constructor and in warp, sets the grid
         * spacing and the touch bounds.
         */
        public final Bitmap bitmap;
        public Paint paint = new Paint();
        /**
         * Started in the constructor and stopped only by the interrupt sent from the activity's
         * onDestroy.
         */
        public Thread redrawThread;
        public Runnable task = new RedrawLoop();
        /**
         * lastX starts at -9999 so it is far from any touch until the first ACTION_DOWN sets the
         * real start point. touchX and touchY hold the latest event position for the redraw
         * thread.
         */
        public float lastX = -9999, lastY, touchX, touchY;
        /**
         * Set from ACTION_DOWN until ACTION_UP for every tool except move; the redraw thread warps
         * only while it is true.
         */
        public boolean touching;

        /**
         * Instantiates a new warp view.
         *
         * @param context the context
         * @param bitmap  the bitmap
         */
        public WarpView(Context context, Bitmap bitmap) {
            // The redraw thread starts before the mesh is filled, but while touching is false it
            // only sleeps, so it does not warp during construction.
            super(context);
            this.setFocusable(true);
            this.setBackgroundColor(Color.TRANSPARENT);
            this.bitmap = bitmap;
            this.paint.setColor(Color.RED);

            redrawThread = new Thread(task);
            redrawThread.start();

            float bmWidth = this.bitmap.getWidth();
            float bmHeight = this.bitmap.getHeight();

            // Fills both meshes row by row with evenly spaced points from 0 to the full width and
            // height inclusive, so vertex k of row r sits at index (r * 91 + k) * 2. For a 900 x
            // 1200 bitmap the spacing is 10 px each way, and row 1, column 2 lands at (20, 10).
            int index = 0;
            for (int yIndex = 0; yIndex <= 120; ++yIndex) {
                float edgeY = bmHeight * yIndex / 120;

                for (int xIndex = 0; xIndex <= 90; ++xIndex) {
                    float edgeX = bmWidth * xIndex / 90;

                    warpedMesh[index * 2 + 0] = edgeX;
                    warpedMesh[index * 2 + 1] = edgeY;
                    originalMesh[index * 2 + 0] = edgeX;
                    originalMesh[index * 2 + 1] = edgeY;
                    ++index;
                }
            }

        }

        /* (non-Javadoc)
         * @see android.view.View#onDraw(android.graphics.Canvas)
         */
        @Override
        public void onDraw(Canvas canvas) {
            // Draws the bitmap stretched over 90 by 120 cells, so 91 * 121 vertices are read from
            // warpedMesh starting at offset 0, with no per-vertex colours.
            canvas.drawBitmapMesh(bitmap, 90, 120, warpedMesh, 0, null, 0, null);
        }

        /**
         * While a finger is down with a non-move tool, this loop applies warp at the latest touch
         * every 80 ms, about 12 steps a second, so holding still keeps deepening the effect. It
         * uses postInvalidate because it does not run on the UI thread.
         */
        public class RedrawLoop implements Runnable {
            @Override
            public void run() {
                for (; ; ) {
                    try {
                        if (touching) {
                            warp(touchX, touchY);
                            postInvalidate();
                        }
                        // Sleep is also the exit point: if the interrupt arrives while warp runs,
                        // the pending interrupt makes the next sleep throw at once.
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        // The editor's onDestroy interrupts the thread, which ends the loop.
                        return;
                    }
                }
            }
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Records the position first so the redraw thread always warps at the latest point.
            touchX = event.getX();
            touchY = event.getY();

            // For the move tool, touching is left unchanged, so the redraw thread does not warp;
            // moves are applied only from the events below.
            if (selectedTool != R.id.move) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touching = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touching = false;
                }
            }

            // DOWN only remembers the start point. MOVE warps before updating lastX, so for the
            // move tool the delta is the travel since the previous event; a step from x 100 to 112
            // gives sX = 12. UP applies one last warp at the final position.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = touchX;
                lastY = touchY;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                warp(touchX, touchY);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                warp(touchX, touchY);
                lastX = touchX;
                lastY = touchY;
            }

            this.invalidate();

            // Returning true claims the gesture, so the MOVE and UP events that follow are also
            // delivered here.
            return true;
        }

        /**
         * Deforms the mesh around the given point with the selected tool,
         * then pins the mesh border back to the original.
         *
         * @param cx the touch x
         * @param cy the touch y
         */
        public synchronized void warp(float cx, float cy) {
            // Points to the right of or below the bitmap are ignored.
            if (cx > this.bitmap.getWidth() || cy > this.bitmap.getHeight()) {
                return;
            }

            // src is the untouched grid and dst the live one; each vertex's distance is measured
            // from its current, already warped position.
            final float src[] = originalMesh;
            final float dst[] = warpedMesh;

            for (int i = 0; i < warpedMesh.length; i += 2) {

                float x = dst[i];
                float y = dst[i + 1];
                float dx = cx - x;
                float dy = cy - y;
                float dd = (float) sqrt(dx * dx + dy * dy);
                float d;
                // Twirl strength falls linearly from sqrt(radius) / 72 at the centre to 0 at the
                // radius. With radius 99 that is about 0.138 radians at the centre and 0.069 at
                // 49.5 px.
                if (selectedTool == R.id.twirl || selectedTool == R.id.twirlcw) {
                    if (dd < radius) {
                        d = (float) (sqrt(radius) - dd / sqrt(radius)) / 72;
                        if (d < 0) {
                            d = 0;
                        }
                    } else {
                        d = 0;
                    }
                } else {
                    // Other tools use a Gaussian falloff with no hard cut-off: 0.1 at the centre,
                    // e^-1 / 10 ≈ 0.037 at half the radius and e^-4 / 10 ≈ 0.0018 at the radius.
                    d = (float) pow(E, -pow(2.0 * dd / radius, 2.0)) / 10;
                }

                if (d >= 1) {
                    dst[i + 0] = cx;
                    dst[i + 1] = cy;

                    if (selectedTool == R.id.remove) {
                        dst[i + 0] = src[i + 0];
                        dst[i + 1] = src[i + 1];
                    }

                } else {

                    // Grow pushes the vertex away from the touch by d times its offset. At the
                    // central strength of 0.1, a vertex 10 px left of the touch moves 1 px further
                    // left, which enlarges the image there.
                    if (selectedTool == R.id.grow) {
                        dst[i + 0] -= d * dx;
                        dst[i + 1] -= d * dy;
                    } else if (selectedTool == R.id.twirl) {
                        // Keeps the vertex at distance dd from the touch and turns its angle,
                        // measured from the touch to the vertex, by +d radians; the twirlcw branch
                        // below turns it by -d.
                        float tempAngle = (float) atan2(-dy, -dx);
                        dst[i + 0] = (float) (cx + dd * cos(tempAngle + d));
                        dst[i + 1] = (float) (cy + dd * sin(tempAngle + d));
                    } else if (selectedTool == R.id.twirlcw) {
                        float tempAngle = (float) atan2(-dy, -dx);
                        dst[i + 0] = (float) (cx + dd * cos(tempAngle - d));
                        dst[i + 1] = (float) (cy + dd * sin(tempAngle - d));
                    } else if (selectedTool == R.id.remove) {
                        // This is the offset from the warped vertex back to its original position.
                        // Scaling it by d * 10 gives a factor of 1 at the centre, which puts the
                        // vertex back, and about 0.37 at half the radius.
                        float tempDeltaX = src[i + 0] - dst[i + 0];
                        float tempDeltaY = src[i + 1] - dst[i + 1];
                        dst[i + 0] += d * tempDeltaX * 10;
                        dst[i + 1] += d * tempDeltaY * 10;
                    } else if (selectedTool == R.id.move) {
                        // Move shifts each vertex along the finger's travel since the previous
                        // event, scaled by d * 5. That factor is 0.5 at the centre, so a 20 px
                        // drag moves the vertex under the finger 10 px, while distant vertices
                        // barely move.
                        float sX = cx - lastX;
                        float sY = cy - lastY;

                        // Only an event with no travel at all leaves the mesh unchanged.
                        if (sY != 0 || sX != 0) {
                            float angle = (float) atan2(sY, sX);
                            // dd is reused for the travel length; cos(angle) * dd equals sX again,
                            // so the step is just (sX, sY) times d * 5.
                            dd = (float) sqrt(sX * sX + sY * sY);
                            dst[i + 0] = (float) (x + dd * cos(angle) * d * 5);
                            dst[i + 1] = (float) (y + dd * sin(angle) * d * 5);
                        }
                    } else {
                        // The remaining tools, shrink among them, pull the vertex toward the touch
                        // by d times its offset, the mirror of grow.
                        dst[i + 0] -= d * -dx;
                        dst[i + 1] -= d * -dy;
                    }
                }
            }

            // Rows are 91 vertices, or 182 floats, wide. Offset 21840 = 120 * 91 * 2 is the start
            // of the last row, so these writes copy the top row, the bottom row (i up to 90) and
            // the left and right column entries of all 121 rows back from the original mesh.
            for (int i = 0; i <= 120; i++) {
                if (i <= 90) {
                    warpedMesh[i * 2 + 0] = src[i * 2 + 0];
                    warpedMesh[i * 2 + 1] = src[i * 2 + 1];

                    warpedMesh[i * 2 + 21840] = src[i * 2 + 21840];
                    warpedMesh[i * 2 + 1 + 21840] = src[i * 2 + 1 + 21840];
                }

                warpedMesh[i * 91 * 2 + 0] = src[i * 91 * 2 + 0];
                warpedMesh[i * 91 * 2 + 1] = src[i * 91 * 2 + 1];

                warpedMesh[((i + 1) * 91 * 2) - 2] = src[((i + 1) * 91 * 2) - 2];
                warpedMesh[((i + 1) * 91 * 2) - 1] = src[((i + 1) * 91 * 2) - 2 - 1];
            }

        }
    }

    /**
     * Measures the image holder and places the warp view into it.
     */
    public class LoadTask extends AsyncTask<Void, Void, Object> {
        /**
         * Runs on the holder's first layout pass and then removes itself, so later layouts leave
         * ImageCache alone.
         */
        public class LayoutListener implements OnGlobalLayoutListener {
            @Override
            public void onGlobalLayout() {
                ImageCache.imageWidth = imageHolder.getHeight();
                ImageCache.imageHeight = imageHolder.getWidth();

                imageHolder.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }

        @Override
        public Object doInBackground(Void[] params) {
            // Registers through the observer captured in onPreExecute; the listener's values reach
            // ImageCache only once a layout pass happens.
            layoutObserver.addOnGlobalLayoutListener(new LayoutListener());


            // When nothing has set the cached size yet, falls back to fixed sizes by exact
            // density: 2 gives 680 x 480, 1.5 gives 675 x 510, 1 gives 580 x 420, and any other
            // density, such as 3, gives 680 x 480.
            if (ImageCache.imageWidth == 0 && ImageCache.imageHeight == 0) {

                if (density == 2) {
                    ImageCache.imageWidth = 680;
                    ImageCache.imageHeight = 480;
                } else if (density == 1.5) {
                    ImageCache.imageWidth = 675;
                    ImageCache.imageHeight = 510;
                } else if (density == 1) {
                    ImageCache.imageWidth = 580;
                    ImageCache.imageHeight = 420;
                } else {
                    ImageCache.imageWidth = 680;
                    ImageCache.imageHeight = 480;
                }

            }

            // onPostExecute does nothing with this result except pass it on to super.
            return ImageCache.imageWidth;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the UI thread after the background step. Building the WarpView starts its
            // redraw thread and resets the shared meshes from ImageCache.bitmap; a null bitmap
            // would make the constructor throw.
            warpView = new WarpView(getApplicationContext(), ImageCache.bitmap);
            imageHolder.removeAllViews();
            imageHolder.addView(warpView);
            progressDialog.dismiss();
            super.onPostExecute(result);
        }


        @Override
        public void onPreExecute() {
            // Runs on the UI thread inside execute(), so imageHolder must be assigned before
            // LoadTask starts, as onCreate does.
            layoutObserver = imageHolder.getViewTreeObserver();
            // Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
            // it.
            progressDialog = ProgressDialog.show(Face_Editing_Activity.this, "Please wait ...", "Loading! ...", true);

            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            super.onPreExecute();
        }
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel whose alpha is above 0, or null when all
     * pixels are fully transparent. It starts with an inverted box (top = height, bottom = -1,
     * left = width, right = -1) and widens it for each visible pixel; visible pixels only at (3,5)
     * and (7,9) give a 5 x 5 result starting at (3,5). Every pixel is read once with getPixel, so
     * the cost grows with width times height.
     */
    public Bitmap cropToContent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int top = height;
        int bottom = -1;
        int left = width;
        int right = -1;
        for (int y = 0; y < bitmap.getHeight(); ++y) {
            for (int x = 0; x < bitmap.getWidth(); ++x) {
                // Shifting right by 24 and masking with 0xff extracts the alpha byte of the ARGB
                // colour.
                if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // The box stays inverted only when no visible pixel was found.
        if (right < left || bottom < top) return null;
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    @SuppressLint("WrongConstant")
    public void saveImage() {
        // Renders the whole main frame, warp view included, into an ARGB bitmap so transparent
        // margins survive for cropping.
        Bitmap frameBitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        mainFrame.draw(new Canvas(frameBitmap));

        // Crop the bitmap to content
        croppedBitmap = cropToContent(frameBitmap);

        // Saves under a folder in the external storage root, created if missing. The timestamp
        // name has one-second precision, so two saves in the same second write to the same file.
        File sdCard = Environment.getExternalStorageDirectory();
        String dir = sdCard.getAbsolutePath() + "/Face_Wrap_Photo";
        new File(dir).mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = new File(dir, timeStamp + ".jpeg");
        OutputStream fout = null;
        Uri uri;
        try {
            fout = new FileOutputStream(imageFile);
            // JPEG at quality 100 keeps no alpha. If the frame was fully transparent,
            // croppedBitmap is null, this call throws, and the catch block reports it in a toast.
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
            uri = Uri.fromFile(imageFile);
            // Asks the media scanner to index the new file so gallery apps can see it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is shown to the user as the exception text in a long toast.
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        } finally {
            // The stream is closed also when compressing failed.
            try {
                if (fout != null) fout.close();
            } catch (Exception e) {
            }
        }

        // The final-image screen opens whether or not the write succeeded.
        startActivity(new Intent(
                getApplicationContext(), DisplayFinalImage.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // These options decode both sources as RGB_565, two bytes per pixel instead of four, with
        // no alpha.
        super.onActivityResult(requestCode, resultCode, data);

        Options options = new Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // Request 101 is a picked image delivered as a content Uri in data; 202 decodes the file
        // at photoUri instead. Both hand the bitmap to CropingImage through
        // ImageCache.finalBitmap, and any other result, a cancel included, shows the same failure
        // toast.
        if (requestCode == 101 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            try {
                selectedBitmap = BitmapFactory.decodeStream(this
                        .getContentResolver().openInputStream(selectedImage),
                        null, options);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (selectedBitmap == null) {
                Toast.makeText(getApplicationContext(),
                        "Image could not be loaded..", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            Intent editIntent = new Intent(this, CropingImage.class);
            ImageCache.finalBitmap = selectedBitmap;
            startActivity(editIntent);

        } else if (requestCode == 202 && resultCode == RESULT_OK) {
            selectedBitmap = BitmapFactory.decodeFile(photoUri.getPath(),
                    options);
            if (selectedBitmap == null) {
                Toast.makeText(getApplicationContext(),
                        "Image could not be loaded..", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            Intent editIntent = new Intent(this, CropingImage.class);
            ImageCache.finalBitmap = selectedBitmap;
            startActivity(editIntent);
        } else {
            Toast.makeText(getApplicationContext(),
                    "Image could not be loaded..", Toast.LENGTH_SHORT).show();
        }

    }

    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // After super finishes this screen, GalleryCreation starts with CLEAR_TOP and SINGLE_TOP,
        // so an existing instance in the task is brought forward and activities above it are
        // cleared.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),
                GalleryCreation.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the WarpView created by LoadTask has a redraw thread; the interrupt makes
        // RedrawLoop return.
        if (warpView != null) {
            ((WarpView) warpView).redrawThread.interrupt();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editpage);

        // Shows the usage hint each time the editor is created; OK starts this activity again with
        // CLEAR_TOP and SINGLE_TOP.
        AlertDialog.Builder builder = new AlertDialog.Builder(Face_Editing_Activity.this);
        builder.setTitle("How to use");
        builder.setMessage("Touch image with finger and move");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(getApplicationContext(),
                        Face_Editing_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
        builder.show();

        // Replaces the 1.5 default before radius and LoadTask use it; density 3 gives a starting
        // radius of 198 px.
        density = getResources().getDisplayMetrics().density;
        radius = (int) (66 * density);

        imageHolder = (FrameLayout) findViewById(R.id.mainImageHolder);

        // Started right after imageHolder is found, because onPreExecute reads it at once.
        // onPostExecute is queued to the UI thread, so it runs only after onCreate has finished
        // wiring the buttons below.
        new LoadTask().execute();

        moveButton = (ImageView) findViewById(R.id.move);
        moveButton.setOnClickListener(this);
        removeButton = (ImageView) findViewById(R.id.remove);
        removeButton.setOnClickListener(this);
        twirlButton = (ImageView) findViewById(R.id.twirl);
        twirlButton.setOnClickListener(this);
        twirlCwButton = (ImageView) findViewById(R.id.twirlcw);
        twirlCwButton.setOnClickListener(this);
        growButton = (ImageView) findViewById(R.id.grow);
        growButton.setOnClickListener(this);
        shrinkButton = (ImageView) findViewById(R.id.shrink);
        shrinkButton.setOnClickListener(this);

        @SuppressWarnings("unused")
        LinearLayout brushSelectorLayout = (LinearLayout) findViewById(R.id.brush_selector_layout);
        @SuppressWarnings("unused")
        LinearLayout photoSelectorLayout = (LinearLayout) findViewById(R.id.photo_selector_layout);

        radiusLayout = (RelativeLayout) findViewById(R.id.radius_layout);
        saveButton = (ImageView) findViewById(R.id.save_image);
        radiusExtraSmallButton = (ImageView) findViewById(R.id.radius_extra_small);
        radiusExtraSmallButton.setOnClickListener(this);
        radiusSmallButton = (ImageView) findViewById(R.id.radius_small);
        radiusSmallButton.setOnClickListener(this);
        radiusMediumButton = (ImageView) findViewById(R.id.radius_medium);
        radiusMediumButton.setOnClickListener(this);
        radiusLargeButton = (ImageView) findViewById(R.id.radius_large);
        radiusLargeButton.setOnClickListener(this);
        radiusExtraLargeButton = (ImageView) findViewById(R.id.radius_extra_large);
        radiusExtraLargeButton.setOnClickListener(this);


        mainFrame = (RelativeLayout) findViewById(R.id.mainframe);

        // The initial look matches radius 66 * density and the move tool: extra small and move are
        // drawn pressed.
        radiusExtraSmallButton.setBackgroundResource(R.drawable.small_press);
        moveButton.setBackgroundResource(R.drawable.smd_press);
        radiusLayout.setVisibility(View.VISIBLE);


        initSaveButton();

        // The default tool is move, whose warp only follows finger travel.
        selectedTool = R.id.move;

    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // Radius buttons change only radius and which size image looks pressed. Tool buttons
        // change only selectedTool and the pressed tool image, and make the radius row visible if
        // it was gone. A new radius takes effect on the next warp call, even mid-gesture, because
        // warp reads the static field each time.
        switch (view.getId()) {

            case R.id.radius_extra_small:
                radius = (int) (66 * density);
                radiusExtraSmallButton
                        .setBackgroundResource(R.drawable.small_press);
                radiusSmallButton.setBackgroundResource(R.drawable.small);
                radiusMediumButton.setBackgroundResource(R.drawable.medium);
                radiusLargeButton.setBackgroundResource(R.drawable.large);
                radiusExtraLargeButton.setBackgroundResource(R.drawable.bigsize1);
                break;
            case R.id.radius_small:
                radius = (int) (99 * density);
                radiusExtraSmallButton
                        .setBackgroundResource(R.drawable.extrasmall);
                radiusSmallButton.setBackgroundResource(R.drawable.small_pic);
                radiusMediumButton.setBackgroundResource(R.drawable.medium);
                radiusLargeButton.setBackgroundResource(R.drawable.large);
                radiusExtraLargeButton.setBackgroundResource(R.drawable.bigsize1);
                break;
            case R.id.radius_medium:
                radius = (int) (132 * density);
                radiusExtraSmallButton
                        .setBackgroundResource(R.drawable.extrasmall);
                radiusSmallButton.setBackgroundResource(R.drawable.small);
                radiusMediumButton.setBackgroundResource(R.drawable.medium_press);
                radiusLargeButton.setBackgroundResource(R.drawable.large);
                radiusExtraLargeButton.setBackgroundResource(R.drawable.bigsize1);
                break;
            case R.id.radius_large:
                radius = (int) (165 * density);
                radiusExtraSmallButton
                        .setBackgroundResource(R.drawable.extrasmall);
                radiusSmallButton.setBackgroundResource(R.drawable.small);
                radiusMediumButton.setBackgroundResource(R.drawable.medium);
                radiusLargeButton.setBackgroundResource(R.drawable.large_press);
                radiusExtraLargeButton.setBackgroundResource(R.drawable.bigsize1);
                break;
            case R.id.radius_extra_large:
                radius = (int) (198 * density);
                radiusExtraSmallButton
                        .setBackgroundResource(R.drawable.extrasmall);
                radiusSmallButton.setBackgroundResource(R.drawable.small);
                radiusMediumButton.setBackgroundResource(R.drawable.medium);
                radiusLargeButton.setBackgroundResource(R.drawable.large);
                radiusExtraLargeButton.setBackgroundResource(R.drawable.bigsize_press);
                break;

            case R.id.grow:
                selectedTool = R.id.grow;
                moveButton.setBackgroundResource(R.drawable.smd_unp);
                growButton.setBackgroundResource(R.drawable.bt_press);
                shrinkButton.setBackgroundResource(R.drawable.pkr_unp);
                twirlButton.setBackgroundResource(R.drawable.left_unp);
                twirlCwButton.setBackgroundResource(R.drawable.right_unp);
                removeButton.setBackgroundResource(R.drawable.er_unp);
                if (radiusLayout.getVisibility() == View.GONE) {
                    radiusLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.shrink:
                selectedTool = R.id.shrink;
                moveButton.setBackgroundResource(R.drawable.smd_unp);
                growButton.setBackgroundResource(R.drawable.bt_unp);
                shrinkButton.setBackgroundResource(R.drawable.pkr_press);
                twirlButton.setBackgroundResource(R.drawable.left_unp);
                twirlCwButton.setBackgroundResource(R.drawable.right_unp);
                removeButton.setBackgroundResource(R.drawable.er_unp);
                if (radiusLayout.getVisibility() == View.GONE) {
                    radiusLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.twirl:
                selectedTool = R.id.twirl;
                moveButton.setBackgroundResource(R.drawable.smd_unp);
                growButton.setBackgroundResource(R.drawable.bt_unp);
                shrinkButton.setBackgroundResource(R.drawable.pkr_unp);
                twirlButton.setBackgroundResource(R.drawable.left_press);
                twirlCwButton.setBackgroundResource(R.drawable.right_unp);
                removeButton.setBackgroundResource(R.drawable.er_unp);
                if (radiusLayout.getVisibility() == View.GONE) {
                    radiusLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.twirlcw:
                selectedTool = R.id.twirlcw;
                moveButton.setBackgroundResource(R.drawable.smd_unp);
                growButton.setBackgroundResource(R.drawable.bt_unp);
                shrinkButton.setBackgroundResource(R.drawable.pkr_unp);
                twirlButton.setBackgroundResource(R.drawable.left_unp);
                twirlCwButton.setBackgroundResource(R.drawable.right_press);
                removeButton.setBackgroundResource(R.drawable.er_unp);
                if (radiusLayout.getVisibility() == View.GONE) {
                    radiusLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.move:
                selectedTool = R.id.move;
                moveButton.setBackgroundResource(R.drawable.smd_press);
                growButton.setBackgroundResource(R.drawable.bt_unp);
                shrinkButton.setBackgroundResource(R.drawable.pkr_unp);
                twirlButton.setBackgroundResource(R.drawable.left_unp);
                twirlCwButton.setBackgroundResource(R.drawable.right_unp);
                removeButton.setBackgroundResource(R.drawable.er_unp);
                if (radiusLayout.getVisibility() == View.GONE) {
                    radiusLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.remove:
                selectedTool = R.id.remove;
                moveButton.setBackgroundResource(R.drawable.smd_unp);
                growButton.setBackgroundResource(R.drawable.bt_unp);
                shrinkButton.setBackgroundResource(R.drawable.pkr_unp);
                twirlButton.setBackgroundResource(R.drawable.left_unp);
                twirlCwButton.setBackgroundResource(R.drawable.right_unp);
                removeButton.setBackgroundResource(R.drawable.er_pre);
                if (radiusLayout.getVisibility() == View.GONE) {
                    radiusLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
