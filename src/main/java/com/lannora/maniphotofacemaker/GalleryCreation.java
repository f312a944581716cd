/*
 * Runs the home screen that offers picking a gallery picture or opening saved creations, with ads
 * chosen by the first entry of Splace_Activity.adItems. onCreate reads that entry to show or hide
 * the games button and to start loading at most one interstitial and one native ad from the
 * networks the settings name. The card click handlers later consult the same settings to either
 * show an already loaded interstitial or act at once. A picked image goes through
 * onActivityResult, which loads it into the shared ImageCache.finalBitmap, turns it to match its
 * EXIF orientation and then opens CropingImage.
 */
package com.lannora.maniphotofacemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lannora.maniphotofacemaker.LocalAd.Splace_Activity;
import com.loopj.android.http.AsyncHttpClient;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.listener.GalleryCancelListener;
import app.listener.GalleryAdListener;
import app.listener.GalleryInterstitialListener;
import app.listener.GalleryNativeTemplateListener;
import app.listener.GalleryNativeAdListener;
import app.listener.GalleryDialogOkListener;
import app.listener.ImageCache;
import d.d.b.c.a.AdLoader;
import d.d.b.c.a.AdRequest;
import d.d.b.c.a.j;
import d.d.b.c.b.k.i;
import d.d.b.c.e.a.lg2;
import d.d.b.c.e.a.sa;
import d.d.b.c.e.a.wg2;
import d.d.b.c.e.a.x4;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Main Screen Activity from this All actions performed
 */

public class GalleryCreation extends Activity
{
    /**
     * Request code that pickImage passes to startActivityForResult; onActivityResult compares
     * against it to tell a gallery pick from other results, such as the 101 used by
     * openAppSettings.
     */
    private static final int PICKER = 11;
    public CardView topAdCard;

    {
        // This instance initializer runs at construction, before onCreate, so the StartAppAd gets
        // the activity as its context before any view exists; neither object is kept in a field.
        new AsyncHttpClient();
        new StartAppAd(this);
    }

    // Startapp Native Ad
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Set by adEventListener to the first StartApp native ad received and null until then;
     * adEventListener fills the views only once it is set.
     */
    public NativeAdDetails nativeAdDetails = null;
    /**
     * Looked up only when the native setting is "startapp"; under any other setting these stay
     * null and adEventListener leaves them alone.
     */
    public ImageView freeAppImage = null;
    public TextView freeAppText = null;
    /**
     * The inflated fb_ad_unit layout from inflateFbNativeAd, registered there as the ad's root
     * view.
     */
    public LinearLayout adView;

    /**
     * Loaded once in onCreate and shared by both cards, which start it as a press effect before
     * acting.
     */
    public Animation pushAnimation;
    /**
     * Created in onCreate only under the "admob" interstitial setting, the same setting under
     * which the click handlers use it.
     */
    public j admobInterstitial;
    /**
     * Records which card asked for the "admob" interstitial: 1 for the gallery card, 2 for My
     * Creation. When the handler shows the ad, it does not start that card's action itself;
     * GalleryAdListener is built with this activity.
     */
    public int pendingAdAction;

    /**
     * Native ad for the "fb" native setting; GalleryNativeAdListener is built with this activity,
     * and inflateFbNativeAd lays out a NativeAd on screen.
     */
    public NativeAd fbNativeAd;
    /**
     * Interstitial for the "fb" setting; the click handlers show it only when it is non-null and
     * loaded, so an ad that is still loading or has failed lets the card's action run at once.
     */
    public InterstitialAd interstitialAd;
    /**
     * Uses the same card codes as pendingAdAction (1 gallery, 2 My Creation), kept separately for
     * the "fb" interstitial.
     */
    public int pendingFbAdAction;

    public CardView galleryCard, myCreationCard;
    /**
     * gamesLayout is the games button shown or hidden by checkGamezopBtn; adContainer is set by
     * inflateFbNativeAd.
     */
    public LinearLayout gamesLayout, adContainer;

    /**
     * Builds the screen, starts the ad loads named by adItems.get(0), then wires the three click
     * listeners; the handlers only show an interstitial that has finished loading by the time of
     * the tap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        AdRequest adRequest;

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        galleryCard = (CardView) findViewById(R.id.gallery);
        myCreationCard = (CardView) findViewById(R.id.mycreation);
        gamesLayout = (LinearLayout) findViewById(R.id.gamesope);
        topAdCard = (CardView) findViewById(R.id.top_ad);

        // Only the first adItems entry is read; with no entries, the games button keeps its layout
        // visibility and no ad is loaded.
        if (Splace_Activity.adItems!=null && Splace_Activity.adItems.size()>0) {

            // Matched ignoring case; a value other than "on" or "off" leaves the layout default,
            // and INVISIBLE keeps the button's space in the layout.
            if (Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("on")) {
                gamesLayout.setVisibility(View.VISIBLE);
            } else if (Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("off")) {
                gamesLayout.setVisibility(View.INVISIBLE);
            }

            // Network names are compared case-sensitively here, unlike checkGamezopBtn.
            if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("admob")) {
                try {
                    // registerTestDevice runs last, after the unit id and GalleryAdListener are
                    // given to the new object; any exception in this block is swallowed, so the
                    // screen keeps working without this ad.
                    admobInterstitial = new j(getApplicationContext());
                    admobInterstitial.a(Splace_Activity.adItems.get(0).admobInterid);
                    admobInterstitial.a(new GalleryAdListener(this));
                    registerTestDevice();

                } catch (Exception e) {
                }

            } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("fb")) {
                // Constructed outside the try with placement id fbinter4; only listener setup and
                // loadAd are guarded.
                interstitialAd = new InterstitialAd(this, Splace_Activity.adItems.get(0).fbinter4);
                try {
                    interstitialAd.setAdListener(new GalleryInterstitialListener(this));
                    interstitialAd.loadAd();

                } catch (Exception e) {
                }
            }

            if (Splace_Activity.adItems.get(0).checkAdGalleryCreationNative.equals("admob")) {
                try {
                    String admobUnitId = Splace_Activity.adItems.get(0).admobNativeid;
                    i.a(this, "context cannot be null");
                    // Builder for the native unit id; the GalleryNativeTemplateListener made next,
                    // built with this activity, is handed to it wrapped in x4.
                    wg2 adLoaderBuilder = lg2.j.b.a(this, admobUnitId, new sa());
                    GalleryNativeTemplateListener nativeTemp = new GalleryNativeTemplateListener(this);

                    // A failure to attach the listener and a failure to build are each logged by
                    // their own catch, and neither stops the steps after it.
                    try {
                        adLoaderBuilder.a(new x4(nativeTemp));

                    } catch (RemoteException e) {
                        i.d("Failed to add google native ad listener", e);
                    }

                    AdLoader admobLoader = null;

                    try {
                        admobLoader = new AdLoader(this, adLoaderBuilder.p0());

                    } catch (RemoteException e) {
                        i.c("Failed to build AdLoader.", e);
                    }

                    adRequest = new AdRequest.Builder().a();
                    admobLoader.a(adRequest);

                } catch (Exception e) {

                }

            } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationNative.equals("fb")) {

                // Placement id fbnative3; GalleryNativeAdListener is built with this activity,
                // which offers inflateFbNativeAd for putting the ad into native_ad_container.
                fbNativeAd = new NativeAd(this, Splace_Activity.adItems.get(0).fbnative3);
                fbNativeAd.setAdListener(new GalleryNativeAdListener(this));
                fbNativeAd.loadAd();

            } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationNative.equals("startapp")) {

                // Only the StartApp path shows top_ad and looks up its image and text views. The
                // load asks for one ad with its bitmap downloaded automatically, so onReceiveAd
                // can set the image at once.
                topAdCard.setVisibility(View.VISIBLE);
                freeAppImage = (ImageView) findViewById(R.id.imgFreeApp);
                freeAppText = (TextView) findViewById(R.id.txtFreeApp);

                if (freeAppText != null) {
                    freeAppText.setText("Loading Native Ad...");
                }

                startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(1)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2), adEventListener);
            }
        }

        // Builds a custom tab intent by hand: the SESSION extra, present even as a null binder,
        // marks it as a custom tab request, and setPackage limits it to one browser package.
        gamesLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Opens the "more apps" link in Chrome as a custom tab
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Bundle extras = new Bundle();

                extras.putBinder("android.support.customtabs.extra.SESSION", null);

                intent.putExtras(extras);

                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(GalleryCreation.this, R.color.colorPrimary));

                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                intent.setPackage("com.android.chrome");
                intent.setData(Uri.parse(Splace_Activity.adItems.get(0).gamezopUrl));

                startActivity(intent, null);
            }
        });

        // Acts by interstitial setting: "admob" and "fb" show an ad that has finished loading and
        // otherwise pick at once; "startapp" picks and then shows a StartApp ad; "off" just picks.
        // A setting matching none of these does nothing on tap, while an empty or null adItems
        // picks directly.
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (Splace_Activity.adItems!=null && Splace_Activity.adItems.size()>0) {

                    if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("admob")) {

                        // Set before the check, so whichever path follows, the field says the
                        // gallery card was tapped.
                        pendingAdAction = 1;

                        // When this check passes, the handler makes only the ad call; the
                        // animation and pickImage are not run from here.
                        if (admobInterstitial.a()) {
                            admobInterstitial.a.c();

                        } else {
                            galleryCard.startAnimation(pushAnimation);
                            pickImage();
                        }

                    } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("fb")) {

                        pendingFbAdAction = 1;

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();

                        } else {
                            galleryCard.startAnimation(pushAnimation);
                            pickImage();
                        }

                    } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("startapp")) {

                        galleryCard.startAnimation(pushAnimation);
                        pickImage();

                        // The StartApp ad is requested right after the picker has been launched,
                        // not before it.
                        StartAppAd.showAd(GalleryCreation.this);
                    } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("off")) {

                        galleryCard.startAnimation(pushAnimation);
                        pickImage();
                    }

                } else {
                    galleryCard.startAnimation(pushAnimation);
                    pickImage();
                }
            }
        });

        // Mirrors the gallery handler with code 2 and My_Creation_Wrap in place of pickImage.
        // CLEAR_TOP with SINGLE_TOP reuses a My_Creation_Wrap already in the task, finishing
        // activities above it, instead of creating a new one.
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {

                if (Splace_Activity.adItems!=null && Splace_Activity.adItems.size()>0) {

                    if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("admob")) {
                        pendingAdAction = 2;

                        if (admobInterstitial.a()) {
                            admobInterstitial.a.c();

                        } else {

                            myCreationCard.startAnimation(pushAnimation);

                            startActivity(new Intent(getApplicationContext(), My_Creation_Wrap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }

                    } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("fb")) {

                        pendingFbAdAction = 2;

                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();

                        } else {
                            myCreationCard.startAnimation(pushAnimation);
                            startActivity(new Intent(getApplicationContext(), My_Creation_Wrap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        }

                    } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("startapp")) {

                        myCreationCard.startAnimation(pushAnimation);

                        startActivity(new Intent(getApplicationContext(), My_Creation_Wrap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        StartAppAd.showAd(GalleryCreation.this);

                    } else if (Splace_Activity.adItems.get(0).checkAdGalleryCreationInter.equals("off")) {

                        myCreationCard.startAnimation(pushAnimation);

                        startActivity(new Intent(getApplicationContext(), My_Creation_Wrap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }

                } else {
                    myCreationCard.startAnimation(pushAnimation);

                    startActivity(new Intent(getApplicationContext(), My_Creation_Wrap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        });
    }

    /**
     * unregisterView first drops earlier view bindings of the ad, then fb_ad_unit is inflated into
     * native_ad_container, with the AdChoices view inserted at index 0 of that same container. The
     * ad's views are found through the activity's findViewById, so ids resolve against the whole
     * screen. A hidden call-to-action stays INVISIBLE and keeps its space. Only title and
     * call-to-action are registered as clickable, with adView as the root.
     */
    public final void inflateFbNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, adContainer, false);
        adContainer.addView(adView);

        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = (AdIconView) findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Any result other than RESULT_OK ends here. For PICKER, the picture is decoded into
     * ImageCache.finalBitmap, a copy is inserted into the MediaStore, and the source's file path
     * is read for its EXIF orientation before CropingImage opens. A RESULT_OK for any other
     * request code opens CropingImage directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed pick returns here and the cropping screen is not opened.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == PICKER) {
            try {
                // ImageCache.finalBitmap is a static shared field that each pick overwrites, and
                // the rotation steps below replace it again.
                ImageCache.finalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
                // Gives null when the MediaStore insert fails, and rotateFile then stays null.
                Uri savedUri = saveBitmapToUri(getApplicationContext(), ImageCache.finalBitmap);

                // The DATA column holds the file system path of the picked item, which
                // ExifInterface is built from below.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(intent.getData(), filePathColumn, null, null, null);
                cursor.moveToFirst();
                String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();

                File rotateFile = savedUri == null ? null : new File(getRealPathFromUri(savedUri));
                ExifInterface exif = null;

                try {
                    // Providers that keep no file path give a null DATA column; no EXIF is read then.
                    if (picturePath != null) {
                        File pictureFile = new File(picturePath);
                        exif = new ExifInterface(pictureFile.getAbsolutePath());
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // ORIENTATION_NORMAL stays in effect when the EXIF data could not be read, so the
                // bitmap is left unrotated.
                int orientation = ExifInterface.ORIENTATION_NORMAL;

                if (exif != null) {
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                }

                // Example: ORIENTATION_ROTATE_90 on a 4000x3000 bitmap yields a 3000x4000 bitmap
                // turned 90 degrees clockwise. Mirrored orientations and ORIENTATION_NORMAL leave
                // the bitmap as decoded.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    ImageCache.finalBitmap = rotateBitmap(ImageCache.finalBitmap, 180);

                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    ImageCache.finalBitmap = rotateBitmap(ImageCache.finalBitmap, 90);

                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    ImageCache.finalBitmap = rotateBitmap(ImageCache.finalBitmap, 270);
                }

            } catch (IOException e1) {
                // A picture that could not be read opens no cropping screen.
                e1.printStackTrace();
                return;
            }

            openCroppingScreen();

        } else {
            openCroppingScreen();
        }
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses a CropingImage already in the task and finishes activities
     * above it.
     */
    @SuppressLint("WrongConstant")
    public final void openCroppingScreen() {
        startActivity(new Intent(getApplicationContext(), CropingImage.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Only request code 200 is handled. grantResults[0] and [1] are taken as read and write
     * storage in that order, so the request must list them that way. If either was denied on API
     * 23 or later, a dialog offers settings through GalleryDialogOkListener or cancelling through
     * GalleryCancelListener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 200:
                if (grantResults.length > 0) {
                    boolean read_external_storage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean write_external_storage = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if ((!read_external_storage || !write_external_storage) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Need Permissions");
                        builder.setMessage("You need to allow the permissions.");

                        GalleryDialogOkListener dialogClickListener = new GalleryDialogOkListener(this);

                        builder.setPositiveButton("GOTO SETTINGS", dialogClickListener);

                        GalleryCancelListener cancelListener = new GalleryCancelListener(this);

                        builder.setNegativeButton("Cancel", cancelListener);
                        builder.show();
                    }
                }

                break;
        }
    }

    public void pickImage()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PICKER);
    }

    /**
     * No super call, so finish replaces the default back handling and ends only this activity.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed()
    {
        finish();
    }

    /**
     * A field initialized at construction, before onCreate runs, so it already exists when
     * onCreate passes it to loadAd.
     */
    public AdEventListener adEventListener = new AdEventListener()
    {
        @Override
        public void onReceiveAd(Ad ad)
        {
            // Only the first returned ad is used; an empty list leaves nativeAdDetails unchanged,
            // and the views are filled only if both were found in onCreate.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();

            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }

            if (nativeAdDetails != null && freeAppImage != null && freeAppText != null) {
                freeAppImage.setEnabled(true);
                freeAppText.setEnabled(true);
                freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                freeAppText.setText(nativeAdDetails.getTitle());
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad)
        {
            if (freeAppText != null) {
                freeAppText.setText("Error while loading Native Ad");
            }
        }
    };

    /**
     * Each call adds a new MediaStore entry rather than replacing an earlier one.
     */
    public Uri saveBitmapToUri(Context context, Bitmap bitmap) {
        // insertImage stores the bitmap under the title "TempImage" and returns its content URI as
        // a string.
        // It gives null when the MediaStore takes no copy, and so does this method then.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "TempImage", null);

        return path == null ? null : Uri.parse(path);
    }

    /**
     * postRotate turns clockwise by angle degrees, and createBitmap shifts the result back to
     * start at 0,0 with filtering on. For 90 or 270, width and height swap, so 640x480 becomes
     * 480x640.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Reads the DATA column of the first row for the content URI as a file path string, closing
     * the cursor before returning.
     */
    public String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();
        return path;
    }

    /**
     * Opens this app's page in system settings under request code 101; since that is not PICKER, a
     * RESULT_OK for it would reach openCroppingScreen in onActivityResult.
     */
    public void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent,101);
    }

    /**
     * Uses admobInterstitial directly, so it may be called only after that field is set, as
     * onCreate does. The builder is given the placeholder device string before the request is
     * built.
     */
    public final void registerTestDevice() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.a.a("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");

        AdRequest adRequest = builder.a();
        admobInterstitial.a.a(adRequest.a);
    }
}
