/*
 * Runs the app's exit screen. It shows a three-column grid of promoted apps read from
 * Application.adItems, plus at most one native ad whose network is chosen by the first entry of
 * Splace_Activity.adItems. onCreate wires the grid only when that list has entries, and it starts
 * one ad load for admob, fb or startapp, or none if the setting matches none of these. Loaded ads
 * reach the screen through listeners that are given this activity, and through nativeAdListener
 * for StartApp. A back press arms a two-second window in which a second press closes the task's
 * activities.
 */
package com.lannora.maniphotofacemaker.LocalAd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannora.maniphotofacemaker.R;
import com.loopj.android.http.AsyncHttpClient;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.listener.ads.AdItemClickListener;
import app.listener.ads.AdViewHolder;
import app.listener.ads.ExitNativeAdListener;
import app.listener.ads.ExitNativeTemplateListener;
import app.listener.ads.ItemClickSupport;
import d.d.b.c.a.AdLoader;
import d.d.b.c.a.AdRequest;
import d.d.b.c.b.k.i;
import d.d.b.c.e.a.lg2;
import d.d.b.c.e.a.sa;
import d.d.b.c.e.a.wg2;
import d.d.b.c.e.a.x4;

import java.util.ArrayList;
import java.util.List;

public class AdViewExitActivity extends Activity {
    /**
     * Set to this activity in onCreate; openPlayStore starts its intents through it, so
     * openPlayStore must not run before onCreate.
     */
    public Context context;
    public CardView topAdView;
    {
        new StartAppAd(this);
    }
    /**
     * Built at construction, before onCreate; loadAd in onCreate and getNativeAds in
     * nativeAdListener share this one instance.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First ad of the latest StartApp response; stays null when that response held no ads.
     */
    public NativeAdDetails nativeAdDetails = null;
    /**
     * These two views are looked up only on the startapp branch of onCreate, so they stay null on
     * every other branch, and the listener checks for that before using them.
     */
    public ImageView freeAppIcon = null;
    public TextView freeAppTitle = null;
    {
        new AsyncHttpClient();
    }
    public RecyclerView adRecyclerView;
    /**
     * True for two seconds after a first back press; a back press while it is true exits.
     */
    public boolean exitPending = false;

    /**
     * Reads the static Application.adItems on every call, so the row count and contents follow
     * that shared list as it is when the grid asks.
     */
    public class AdGridAdapter extends RecyclerView.Adapter {
        public AdGridAdapter(Context context) {
        }

        @Override
        public int getItemCount() {
            return Application.adItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            // Any exception while binding is swallowed, so a row whose index or icon fails is left
            // partly filled instead of crashing the screen.
            try {
                Picasso.with(AdViewExitActivity.this).load(Application.adItems.get(position).appIcon).into(holder.iconView, null);
                holder.titleView.setText(Application.adItems.get(position).appName);
                // 11sp keeps names small in three columns; selection is what lets a TextView with
                // marquee ellipsizing scroll a long name.
                holder.titleView.setTextSize(11.0f);
                holder.titleView.setSelected(true);
            } catch (Exception unused) {
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false));
        }
    }

    public static void openAppInStore(AdViewExitActivity activity, String title, String packageName) {
        activity.openPlayStore(packageName);
    }

    /**
     * Tries the market: scheme first, which an installed store app handles; if no activity can
     * handle it, falls back to the store web page for the same id. An error from the fallback is
     * not caught.
     */
    public final void openPlayStore(String packageName) {
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * A second press within 2000 ms of the first calls finishAffinity, finishing this activity and
     * those below it in the task that share its affinity.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            finishAffinity();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The Handler uses the main looper, since onBackPressed runs on the main thread; a
            // press 2.5 s after the first finds exitPending false again and only rearms it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window without a title bar must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);
        context = this;
        topAdView = findViewById(R.id.top_ad);
        // With a null or empty list the grid is never set up and adRecyclerView stays null.
        if (Application.adItems != null && Application.adItems.size() > 0) {
            adRecyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            adRecyclerView.setLayoutFrozen(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(gridLayoutManager);
            AdGridAdapter adGridAdapter = new AdGridAdapter(context);
            adRecyclerView.setAdapter(adGridAdapter);
            // Taps on grid rows go to an AdItemClickListener built with this activity.
            ItemClickSupport.addTo(adRecyclerView).onItemClickListener = new AdItemClickListener(this);
        }

        // Only the first entry of Splace_Activity.adItems is read; nothing loads when that list is
        // null or empty.
        if (Splace_Activity.adItems != null) {
            if (Splace_Activity.adItems.size() > 0) {
                if (Splace_Activity.adItems.get(0).checkAdAdexitNative.equals("admob")) {
                    // Any exception while building or requesting the ad is swallowed, so the exit
                    // screen opens without the ad rather than crashing.
                    try {
                        // Builds the native ad loader by hand and requests one ad
                        String admobNativeId = Splace_Activity.adItems.get(0).admobNativeid;
                        i.a(this, "context cannot be null");
                        wg2 nativeAdManager = lg2.j.b.a(this, admobNativeId, new sa());
                        ExitNativeTemplateListener templateListener = new ExitNativeTemplateListener(this);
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
                } else if (Splace_Activity.adItems.get(0).checkAdAdexitNative.equals("fb")) {
                    // Kept in a field so the ad object outlives onCreate; its listener is given
                    // this activity to act on the load result.
                    fbNativeAd = new NativeAd(AdViewExitActivity.this, Splace_Activity.adItems.get(0).fbnative5);
                    fbNativeAd.setAdListener(new ExitNativeAdListener(AdViewExitActivity.this));
                    fbNativeAd.loadAd();
                } else if (Splace_Activity.adItems.get(0).checkAdAdexitNative.equals("startapp")) {
                    // The card is shown before the ad arrives so that the loading text is visible.
                    topAdView.setVisibility(View.VISIBLE);
                    freeAppIcon = (ImageView) findViewById(R.id.imgFreeApp);
                    freeAppTitle = (TextView) findViewById(R.id.txtFreeApp);
                    if (freeAppTitle != null) {
                        freeAppTitle.setText("Loading Native Ad...");
                    }
                    // Requests one ad and has its bitmap downloaded, so onReceiveAd can set the
                    // image directly; the result arrives in nativeAdListener.
                    startAppNativeAd.loadAd(new NativeAdPreferences()
                                    .setAdsNumber(1)
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(4),
                            nativeAdListener);
                }

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Initialized at construction, so it already exists when onCreate passes it to loadAd. If a
     * response holds no ads, any earlier nativeAdDetails is shown again.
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
    /**
     * Set by bindFacebookAd: the inflated ad unit and the container it is added to.
     */
    public LinearLayout adUnitView, nativeAdContainer;
    public NativeAd fbNativeAd;

    /**
     * Drops any earlier view registration of the ad, then inflates a new unit and fills it. Each
     * call adds one more unit and AdChoicesView to the container, because nothing already there is
     * removed.
     */
    public final void bindFacebookAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        adUnitView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adUnitView);
        // This looks up the same container again; index 0 places the AdChoicesView ahead of the ad
        // unit.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        adChoicesContainer.addView(new AdChoicesView(this, nativeAd, true), 0);
        // These lookups search the whole window, so they reach the views of the unit just
        // inflated.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> listClickView = new ArrayList<>();
        listClickView.add(nativeAdTitle);
        listClickView.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are made clickable; the media view and icon
        // are passed in for the SDK to fill.
        nativeAd.registerViewForInteraction(adUnitView, nativeAdMedia, nativeAdIcon, listClickView);
    }
}
