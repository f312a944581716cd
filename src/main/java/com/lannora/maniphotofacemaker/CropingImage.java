/*
 * Crop screen that shows ImageCache.finalBitmap in a zoomable image view and, on Done, captures
 * what the crop area currently draws into ImageCache.bitmap before opening Face_Editing_Activity.
 * Two touch listeners move and resize frames inside frameContainer and share this activity's
 * fields. DragTouchListener's ACTION_DOWN chooses selectedFrame and layoutParams, which
 * FrameTouchListener then resizes, so a frame must be touched for dragging before it can be
 * resized. Both listeners edit the same LayoutParams object and write it back with
 * setLayoutParams.
 */
package com.lannora.maniphotofacemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import app.listener.ImageCache;
import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("WrongConstant")
public class CropingImage extends Activity {

	public int mode;
	/**
	 * Upper limits for a frame's bottom and right edges during resize, counted with its top and
	 * left margins included.
	 */
	public int maxHeight, maxWidth;

	public RelativeLayout frameContainer; // it's main container with all frame layout

	public FrameLayout cropArea; // cropping area include cropping frame and bounded
							// image
	public ImageView photoView; // include in cropping frame it's a bounded image
	public RelativeLayout rootLayout; // include container layout

	public RelativeLayout lastFrame; // holds which frame is active currently
	/**
	 * Frame the listeners act on; it stays null until the first drag touch.
	 */
	public RelativeLayout selectedFrame;
	/**
	 * The selected frame's own LayoutParams; it is changed in place and then reapplied so the
	 * layout updates.
	 */
	public RelativeLayout.LayoutParams layoutParams;
	public Button doneButton;

	/**
	 * Gesture state shared by both listeners: DragTouchListener stores margins in startMarginX/Y
	 * while FrameTouchListener stores width and height there, so each gesture's ACTION_DOWN must
	 * reset them before its moves apply. scale multiplies height changes and the minimum height.
	 */
	public float scale, deltaX, deltaY, touchDeltaX, touchDeltaY, startMarginX,
			startMarginY, touchStartX, touchStartY;

	/**
	 * Children are drawn in index order, so removing the frame and adding it back makes it the
	 * last child and draws it above the others.
	 */
	public void bringFrameToFront(View view) {
		int len = frameContainer.getChildCount();
		View[] views = new View[len]; // get all frame in frameContainer as
										// views .
		int pos = 0;
		// If view is not a child, pos stays 0 and the bottom child is moved to the top instead.
		for (int i = 0; i < len; i++) { // find out which one is clicked by
										// searching
			views[i] = frameContainer.getChildAt(i); // compare with
														// onclickListner's view
			if (view == views[i]) {
				pos = i;
				break;
			}
		}
		frameContainer.removeViewAt(pos); // remove the clicked frame from container
		frameContainer.addView(views[pos]);// now add again in container , in
											// this way clicked frame selected
											// as front
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super finishes this screen first, then the gallery is brought forward with CLEAR_TOP and
		// SINGLE_TOP.
		startActivity(new Intent(getApplicationContext(),
				GalleryCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
				Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropimg);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Cropping");
		builder.setMessage("With two fingers you can zoom your image \n or you can edit same  image");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
                // Relaunches this activity with CLEAR_TOP and SINGLE_TOP, so the running instance
                // receives the intent instead of a new copy being stacked.
                CropingImage.this.startActivity(
                        new Intent(getApplicationContext(),
                                CropingImage.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP));
			}
		});
		builder.show();

		this.frameContainer = findViewById(R.id.mainLayout);
		this.cropArea = findViewById(R.id.cropImage);
		this.rootLayout = findViewById(R.id.frame_relative_main);
		this.doneButton = findViewById(R.id.doneBtn);
		this.photoView = findViewById(R.id.iv_photo);
		this.photoView.setImageBitmap(ImageCache.finalBitmap);
		// The attacher adds pinch zoom and panning to photoView; the instance itself is not kept.
		new PhotoViewAttacher(this.photoView);

		this.doneButton.setOnClickListener(new DoneClickListener());
	}

	public class FrameTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Width and height, not margins, are saved here as the resize starting point.
				startMarginX = layoutParams.width;
				touchStartX = event.getRawX();
				touchDeltaX = 0;

				startMarginY = layoutParams.height;
				touchStartY = event.getRawY();
				touchDeltaY = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				touchDeltaX = event.getRawX() - touchStartX;
				touchDeltaY = event.getRawY() - touchStartY;

				// Both axes feed both sizes: with a start of 200x300, scale 1.5, dx 40 and dy 20,
				// width becomes 200 + 60 / 2 = 230 and height 300 + 60 * 1.5 / 2 = 345.
				layoutParams.height = (int) (startMarginY + (touchDeltaY + touchDeltaX)
						* scale / 2);
				layoutParams.width = (int) (startMarginX + (touchDeltaX + touchDeltaY) / 2);

				// setLayoutParams is only called if the frame still fits inside maxWidth and
				// maxHeight.
				if (layoutParams.height + layoutParams.topMargin < maxHeight
						&& layoutParams.width + layoutParams.leftMargin < maxWidth) {
					// The minimum size is 100 pixels wide and 100 * scale tall.
					if (layoutParams.height < (100 * scale)) {
						layoutParams.height = (int) (100 * scale);
					}
					if (layoutParams.width < 100) {
						layoutParams.width = 100;
					}
					selectedFrame.setLayoutParams(layoutParams);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Resyncs with the frame's measured size, so the next gesture starts from what is
				// actually shown.
				startMarginX = selectedFrame.getWidth();
				startMarginY = selectedFrame.getHeight();
				layoutParams.height = selectedFrame.getHeight();
				layoutParams.width = selectedFrame.getWidth();
				break;
			default:
				break;
			}
			selectedFrame.invalidate();
			// Returning false leaves the event unconsumed, so the view's own touch handling still
			// runs.
			return false;
		}
	}

	public class DragTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (selectedFrame != null) {
					// Clears the background of the previously selected frame.
					lastFrame.setBackgroundResource(0);
					lastFrame.getChildAt(1).setVisibility(View.VISIBLE);
				}

				// The listener sits on a child of the frame, so the touched view's parent is the
				// frame to move.
				selectedFrame = (RelativeLayout) view.getParent();
				lastFrame = selectedFrame;
				layoutParams = (RelativeLayout.LayoutParams) selectedFrame.getLayoutParams();

				selectedFrame.getChildAt(1).setVisibility(View.VISIBLE);
				bringFrameToFront(selectedFrame); // swap the selected frame to front
												// of container
				startMarginX = layoutParams.leftMargin;
				startMarginY = layoutParams.topMargin;
				touchStartX = event.getRawX();
				touchStartY = event.getRawY();
				deltaY = 0;
				deltaX = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				deltaX = event.getRawX() - touchStartX;
				deltaY = event.getRawY() - touchStartY;
				// Clamping at the left edge rewrites the start margin itself: with startMarginX 30
				// and deltaX -50 it becomes 50, giving margin 0, and moving back to deltaX -40
				// then places the frame at 10 at once.
				if ((startMarginX + deltaX) < 0) {
					startMarginX = -deltaX;
				}
				if ((startMarginY + deltaY) < 0) {
					startMarginY = -deltaY;
				}
				boolean toSet = false;
				// Right edge: the left margin may not exceed photoView's width minus the frame's
				// width.
				if (startMarginX + deltaX >= photoView.getWidth()
						- selectedFrame.getWidth()) {
					layoutParams.leftMargin = photoView.getWidth()
							- selectedFrame.getWidth();
					layoutParams.topMargin = (int) (startMarginY + deltaY);
					toSet = true;
				}

				if (startMarginY + deltaY >= photoView.getHeight()
						- selectedFrame.getHeight()) {
					layoutParams.topMargin = photoView.getHeight()
							- selectedFrame.getHeight();
					layoutParams.leftMargin = (int) (startMarginX + deltaX);
					toSet = true;
				}

				// The bottom-edge block above writes an unclamped leftMargin, so when both edges
				// are exceeded this block restores the corner position.
				if (startMarginY + deltaY >= photoView.getHeight()
						- selectedFrame.getHeight()) {
					if (startMarginX + deltaX >= photoView.getWidth()
							- selectedFrame.getWidth()) {
						layoutParams.topMargin = photoView.getHeight()
								- selectedFrame.getHeight();
						layoutParams.leftMargin = photoView.getWidth()
								- selectedFrame.getWidth();
						toSet = true;
					}
				}

				if (toSet) {
					selectedFrame.setLayoutParams(layoutParams);
				} else {
					// Within bounds, the margins simply follow the finger.
					layoutParams.leftMargin = (int) (startMarginX + deltaX);
					layoutParams.topMargin = (int) (startMarginY + deltaY);
					selectedFrame.setLayoutParams(layoutParams);
				}
				break;
			case MotionEvent.ACTION_UP:
				// Keeps the final margins as the start point for the next gesture.
				startMarginX = layoutParams.leftMargin;
				startMarginY = layoutParams.topMargin;
				break;
			default:
				break;
			}
			rootLayout.invalidate();
			return false;
		}
	}

	public class DoneClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			mode = 0;
			// The drawing cache is copied with createBitmap before caching is turned off, because
			// disabling it can release the cached bitmap. The cropped bitmap is handed to the next
			// activity through a static field, not through the intent.
			CropingImage.this.cropArea.setDrawingCacheEnabled(true);
			ImageCache.bitmap = Bitmap.createBitmap(CropingImage.this.cropArea.getDrawingCache());
			CropingImage.this.cropArea.setDrawingCacheEnabled(false);

			// finish removes the crop screen, so going back from the editor does not return here.
			Intent intent = new Intent(CropingImage.this.getApplicationContext(), Face_Editing_Activity.class);
			CropingImage.this.startActivity(intent);
			finish();
		}
	}
}
