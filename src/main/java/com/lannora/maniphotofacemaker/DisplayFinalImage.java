/*
 * Shows the cropped face bitmap held statically by Face_Editing_Activity, lets the user share it
 * or jump back to GalleryCreation, and fills one native ad slot. The provider comes from the first
 * AdSetting in Splace_Activity.adItems: "admob" builds a loader around
 * DisplayNativeTemplateListener, "fb" loads a NativeAd with DisplayNativeAdListener, and
 * "startapp" reveals the top card and loads one ad through adEventListener. registerFacebookAd
 * binds a loaded NativeAd to an inflated ad unit. Sharing first copies the bitmap into the
 * MediaStore, then sends its Uri through a chooser.
 */
package com.lannora.maniphotofacemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lannora.maniphotofacemaker.LocalAd.Splace_Activity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.listener.DisplayNativeTemplateListener;
import app.listener.DisplayNativeAdListener;
import app.listener.ads.config.AdSetting;
import d.d.b.c.a.AdLoader;
import d.d.b.c.a.AdRequest;
import d.d.b.c.b.k.i;
import d.d.b.c.e.a.lg2;
import d.d.b.c.e.a.sa;
import d.d.b.c.e.a.wg2;
import d.d.b.c.e.a.x4;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongConstant")
public class DisplayFinalImage extends Activity {
    public ImageView finalImage;
    /**
     * These two views stay null unless the provider is "startapp", which is why the ad listener
     * checks both before touching them.
     */
    public ImageView freeAppImage=null;
    public TextView freeAppText=null;
    /**
     * Built at field initialisation with this activity, before onCreate runs, so loadAd can be
     * called straight from onCreate.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first received StartApp ad; it stays null until onReceiveAd sees a non-empty list.
     */
    public NativeAdDetails nativeAdDetails = null;
    public CardView topAdCard;

    //Fb native ad
    public NativeAd facebookNativeAd;
    public LinearLayout nativeAdContainer;
    public LinearLayout adUnitView;

    public AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            // Only one ad is requested, so only the first entry is shown; an empty list leaves
            // nativeAdDetails null and the views unchanged.
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();    // get NativeAds list
            if (nativeAds.size()>0) {
                nativeAdDetails=nativeAds.get(0);
            }
            if (nativeAdDetails!=null && freeAppImage!=null && freeAppText!=null) {
                freeAppImage.setEnabled(true);
                freeAppText.setEnabled(true);
                freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                freeAppText.setText(nativeAdDetails.getTitle());
        }
    }
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Replaces the "Loading Native Ad..." text set in onCreate, so the user sees the
            // failure instead of a stuck message.
            if (freeAppText!=null)
                freeAppText.setText("Error while loading Native Ad");
        }
    };



    /**
     * super finishes this activity, then GalleryCreation is started with SINGLE_TOP and CLEAR_TOP
     * so an existing instance is brought forward and the activities above it are cleared, rather
     * than stacking a new copy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), GalleryCreation.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_final_image);
        topAdCard=findViewById(R.id.top_ad);
        finalImage = (ImageView) findViewById(R.id.finalimage);


        // adItems is a static list; when it is null or empty no ad branch runs, but the image and
        // buttons below are still set up.
        ArrayList<AdSetting> ad = Splace_Activity.adItems;
        if (ad != null && ad.size() > 0) {

            // The match is exact and case-sensitive, so a value such as "AdMob" or any unknown
            // name leaves the ad slot empty.
            if (ad.get(0).checkAdDisplayfinalimageNative.equals("admob")) {
                // Any exception thrown while building or starting the loader is caught by the
                // outer catch, so admob setup can never stop the rest of onCreate.
                try {
                    String adUnitId = ad.get(0).admobNativeid;
                    i.a(this, "context cannot be null");
                    wg2 loaderBuilder = lg2.j.b.a(this, adUnitId, new sa());
                    DisplayNativeTemplateListener nativeListener = new DisplayNativeTemplateListener(this);
                    try {
                        loaderBuilder.a(new x4(nativeListener));
                    } catch (RemoteException e) {
                        i.d("Failed to add google native ad listener", e);
                    }
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(this, loaderBuilder.p0());
                    } catch (RemoteException e) {
                        i.c("Failed to build AdLoader.", e);
                        adLoader = null;
                    }
                    adLoader.a(new AdRequest.Builder().a());
                } catch (Exception e) {
                    // admob load failures are ignored
                }

            } else if(ad.get(0).checkAdDisplayfinalimageNative.equals("fb")) {
                // fbnative4 is the placement id passed to the NativeAd; the listener gets this
                // activity so it can reach the views.
                facebookNativeAd = new NativeAd(this, ad.get(0).fbnative4);
                facebookNativeAd.setAdListener(new DisplayNativeAdListener(this));
                facebookNativeAd.loadAd();
            }
            else  if(ad.get(0).checkAdDisplayfinalimageNative.equals("startapp")) {
                // The top card is made visible only in this branch, so the other providers never
                // show it.
                topAdCard.setVisibility(View.VISIBLE);
                  freeAppImage=findViewById(R.id.imgFreeApp);
                freeAppText=findViewById(R.id.txtFreeApp);
                if (freeAppText!=null)
                    freeAppText.setText("Loading Native Ad...");
                // Asks for exactly one ad and has its bitmaps downloaded automatically, so
                // getImageBitmap in onReceiveAd can be used without a further fetch.
                startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true).setPrimaryImageSize(4),adEventListener );
            }


        }

        // croppedBitmap is read here once and again on every share tap, so a share sends whatever
        // the field holds at that moment.
        finalImage.setImageBitmap(Face_Editing_Activity.croppedBitmap);

        findViewById(R.id.sharefinal).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareImage(Face_Editing_Activity.croppedBitmap);
            }
        });

        findViewById(R.id.homefinal).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same flags as onBackPressed, but this activity is not finished first.
                startActivity(new Intent(getApplicationContext(), GalleryCreation.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });

    }



    public void shareImage(Bitmap bm) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, getBitmapUri(this, bm));
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
        try {
            // When no app can take the chooser intent, the ActivityNotFoundException is only
            // printed and nothing is shown to the user.
            startActivity(Intent.createChooser(share, "My Profile ..."));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public Uri getBitmapUri(Context context, Bitmap image) {
        // Every share inserts a new copy of the bitmap into the shared MediaStore images
        // collection, so sharing twice leaves two gallery entries.
        // insertImage gives null when the MediaStore takes no copy; the share then goes without it.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    /**
     * Calling unregisterView first detaches the ad from any views it was bound to before, so it
     * can be bound to the new unit.
     */
    public final void registerFacebookAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added by hand, so the unit keeps the layout
        // parameters it gets from the container.
        adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adUnitView);
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        // The AdChoices view goes into the same native_ad_container at index 0, so it sits before
        // the ad unit that was just appended.
        adChoicesContainer.addView(new AdChoicesView(this, nativeAd, true), 0);

        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);

        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button take clicks; the media and icon views are
        // passed to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        nativeAd.registerViewForInteraction(
                adUnitView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
}
