/*
 * Shows the images the app saved in a Face_Wrap_Photo folder on external storage in a grid, in the
 * reverse of the order listFiles returns. It also shows one native ad chosen by the first entry of
 * Splace_Activity.adItems. The static creationPaths list is cleared and refilled in onCreate and
 * handed to CreationImageAdapter. The same settings entry decides whether a promo layout is
 * visible, and tapping it opens a URL in Chrome. Back goes to GalleryCreation, and a result for
 * request code 1 rebinds the grid with a new adapter over the same list.
 */
package com.lannora.maniphotofacemaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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

import app.listener.adapter.CreationImageAdapter;
import app.listener.CreationNativeTemplateListener;
import app.listener.CreationNativeAdListener;
import d.d.b.c.a.AdLoader;
import d.d.b.c.a.AdRequest;
import d.d.b.c.b.k.i;
import d.d.b.c.e.a.lg2;
import d.d.b.c.e.a.sa;
import d.d.b.c.e.a.wg2;
import d.d.b.c.e.a.x4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class My_Creation_Wrap extends Activity {
    /**
     * Static, so it outlives any one instance of this screen; each onCreate clears and refills it.
     */
    public static ArrayList<String> creationPaths = new ArrayList<>();
    public CreationImageAdapter galleryAdapter;
    public CardView topAdView;
    public GridView creationGrid;
    public LinearLayout promoLayout;
    public ImageView freeAppIcon = null;
    public TextView freeAppTitle = null;
    /**
     * Built at construction; onCreate's loadAd and the listener's getNativeAds share this
     * instance.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    public NativeAdDetails nativeAdDetails = null;
    /**
     * Fills the StartApp views, which exist only on the startapp branch of onCreate, hence the
     * null checks; with no ads in a response, any earlier nativeAdDetails is reused.
     */
    public AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();
            if (nativeAds.size() > 0) {
                nativeAdDetails = nativeAds.get(0);
            }
            if (nativeAdDetails != null && freeAppIcon != null && freeAppTitle != null) {
                freeAppIcon.setEnabled(true);
                freeAppTitle.setEnabled(true);
                freeAppIcon.setImageBitmap(nativeAdDetails.getImageBitmap());
                freeAppTitle.setText(nativeAdDetails.getTitle());
            }
        }
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            if (freeAppTitle != null) {
                freeAppTitle.setText("Error while loading Native Ad");
            }
        }
    };
    public LinearLayout adUnitView,nativeAdContainer;
    public NativeAd fbNativeAd;

    /**
     * Drops any earlier registration, inflates a new unit into the container and fills it from the
     * ad; each call adds one more unit, because nothing is removed first.
     */
    public final void bindFacebookAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adUnitView);
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        // The container is found again here; index 0 puts the AdChoicesView before the ad unit.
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
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> listClickView = new ArrayList<>();
        listClickView.add(nativeAdTitle);
        listClickView.add(nativeAdCallToAction);
        // Only the title and the button take clicks; the media view and icon are passed for the
        // SDK to fill.
        nativeAd.registerViewForInteraction(adUnitView, nativeAdMedia, nativeAdIcon, listClickView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);
        promoLayout = findViewById(R.id.gamesope);
        topAdView = findViewById(R.id.top_ad);
        creationGrid = (GridView) findViewById(R.id.my_creation);
        // The adapter is built before the list is refilled and is attached only after the folder
        // scan.
        galleryAdapter = new CreationImageAdapter(this, creationPaths);
        creationPaths.clear();
        // listFiles returns null when the folder is missing or unreadable, which leaves the grid
        // empty.
        File[] fileList = new File(Environment.getExternalStorageDirectory().getPath() + "/Face_Wrap_Photo/").listFiles();
        if (fileList == null) {
            System.out.println("Empty Folder");
        } else {
            // Walking from the last index reverses the order that listFiles returned.
            for (int i = fileList.length - 1; i >= 0; i--) {
                File file = fileList[i];
                String path = file.toString();
                long size = file.length();
                // Files of 1024 bytes or less are skipped, and the extension test is a substring
                // match: a 2000-byte a.jpg.txt is listed, while a 1024-byte b.png is not.
                if (size > 1024 && (path.contains(".jpg") || path.contains(".png") || path.contains(".jpeg"))) {
                    creationPaths.add(path);
                }
                System.out.println(path);
            }
        }
        creationGrid.setAdapter(galleryAdapter);


        // Nothing below runs when the settings list is null or empty, so the promo and ad views
        // keep their layout state.
        if (Splace_Activity.adItems != null){
            if (Splace_Activity.adItems.size() > 0) {

                // Any value other than on or off, in any case, leaves the promo visibility
                // unchanged; INVISIBLE still keeps its space.
                if (Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("on")) {
                    promoLayout.setVisibility(View.VISIBLE);
                } else if (Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("off")) {
                    promoLayout.setVisibility(View.INVISIBLE);
                }

                // Network names are compared case-sensitively, unlike checkGamezopBtn.
                if (Splace_Activity.adItems.get(0).checkAdMyCreationWrapNative.equals("admob")) {
                    // Any exception while building or requesting the ad is swallowed, so the
                    // screen opens without the ad.
                    try {
                        // Builds the native ad loader by hand and requests one ad
                        String admobNativeId = Splace_Activity.adItems.get(0).admobNativeid;
                        i.a(this, "context cannot be null");
                        wg2 nativeAdManager = lg2.j.b.a(this, admobNativeId, new sa());
                        CreationNativeTemplateListener templateListener = new CreationNativeTemplateListener(this);
                        try {
                            nativeAdManager.a(new x4(templateListener));
                        } catch (RemoteException e) {
                            i.d("Failed to add google native ad listener", e);
                        }
                        AdLoader adLoader;
                        try {
                            adLoader = new AdLoader(this, nativeAdManager.p0());
                        } catch (RemoteException e) {
                            i.c("Failed to build AdLoader.", e);
                            adLoader = null;
                        }
                        adLoader.a(new AdRequest.Builder().a());
                    } catch (Exception unused) {

                    }
                } else if (Splace_Activity.adItems.get(0).checkAdMyCreationWrapNative.equals("fb")) {
                    // Kept in a field so the ad outlives onCreate; its listener is given this
                    // activity.
                    fbNativeAd = new NativeAd(this, Splace_Activity.adItems.get(0).fbnative5);
                    fbNativeAd.setAdListener(new CreationNativeAdListener(this));
                    fbNativeAd.loadAd();
                } else if (Splace_Activity.adItems.get(0).checkAdMyCreationWrapNative.equals("startapp")) {
                    // The card is shown first so that the loading text is visible while the
                    // request runs.
                    topAdView.setVisibility(View.VISIBLE);
                    freeAppIcon = (ImageView) findViewById(R.id.imgFreeApp);
                    freeAppTitle = (TextView) findViewById(R.id.txtFreeApp);
                    if (freeAppTitle != null) {
                        freeAppTitle.setText("Loading Native Ad...");
                    }
                    // One ad with its bitmap downloaded, so onReceiveAd can set the image
                    // directly.
                    startAppNativeAd.loadAd(
                            new NativeAdPreferences()
                                    .setAdsNumber(1)
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(4),
                            nativeAdListener);
                }
            }
        }

        // Attached on every path, including when the promo layout stays hidden.
        promoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the promo link in Chrome as a custom tab
                        Intent defaultBrowser = new Intent(Intent.ACTION_VIEW);
                        Bundle extras = new Bundle();
                        // Under the custom tabs protocol, a session extra, even a null binder,
                        // makes the browser open the link as a custom tab; the toolbar colour and
                        // instant-apps extras are read by the browser.
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        defaultBrowser.putExtras(extras);
                        defaultBrowser.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(My_Creation_Wrap.this, R.color.colorPrimary));
                        defaultBrowser.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // With the package pinned, only Chrome can handle the intent; without it,
                        // startActivity throws ActivityNotFoundException, which is not caught
                        // here.
                        defaultBrowser.setPackage("com.android.chrome");
                        defaultBrowser.setData(Uri.parse(Splace_Activity.adItems.get(0).gamezopUrl));
                        startActivity(defaultBrowser, null);
                    }
                }
        );

    }


    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // An existing GalleryCreation is brought forward instead of stacked; this activity is not
        // finished here.
        startActivity(new Intent(getApplicationContext(), GalleryCreation.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the adapter is replaced; the folder is not rescanned, so the grid shows what
        // onCreate last found.
        if (requestCode == 1) {
            galleryAdapter = new CreationImageAdapter(this, creationPaths);
            creationGrid.setAdapter(galleryAdapter);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
