/*
 * Drives the start screen shown before GalleryCreation: it fills a horizontal strip from
 * StartActivity.adItems, then reads the first entry of Splace_Activity.adItems to pick an
 * interstitial network and a native ad network (AdMob, Facebook or StartApp) and to show or hide
 * the gamezop button. The tap-to-start handler reads the same entry again to decide whether to
 * show an interstitial or go straight to GalleryCreation. Ad objects and looked-up views are kept
 * in fields so that listener objects built with this activity, and the StartApp callback, can
 * reach them later. The static helpers openPlayStoreFor and loadAdMobInterstitialFor give code
 * holding the activity access to its instance methods.
 */
package com.lannora.maniphotofacemaker.LocalAd;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannora.maniphotofacemaker.GalleryCreation;
import com.lannora.maniphotofacemaker.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.listener.ads.helper.AdItemClickListener;
import app.listener.ads.helper.AdMobInterstitialListener;
import app.listener.ads.helper.AdMobNativeAdListener;
import app.listener.ads.helper.FbInterstitialListener;
import app.listener.ads.helper.FbNativeAdListener;
import app.listener.ads.AdViewHolder;
import app.listener.ads.ItemClickSupport;
import d.d.b.c.a.AdLoader;
import d.d.b.c.a.AdRequest;
import d.d.b.c.a.j;
import d.d.b.c.b.k.i;
import d.d.b.c.e.a.lg2;
import d.d.b.c.e.a.sa;
import d.d.b.c.e.a.wg2;
import d.d.b.c.e.a.x4;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TapToStartActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate from the layout; findViewById returns null for an id missing from the
     * layout, which would make the later setOnClickListener calls throw.
     */
    public ImageView tapToStartButton, moreAppButton,rateButton,shareAppButton,gamezopButton;
    /**
     * Set only when the first Splace_Activity entry selects "admob" for the interstitial; both
     * loadAdMobInterstitial and the tap handler's admob branch use it.
     */
    public j adMobInterstitial;
    /**
     * Created only in the "fb" interstitial branch, so the tap handler checks it for null before
     * asking whether it has loaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Both are assigned only inside bindFbNativeAd; they stay null until a Facebook native ad is
     * bound.
     */
    public LinearLayout nativeAdContainer,adUnitView;

    /**
     * Created and loaded only in the "fb" native branch of onCreate.
     */
    public NativeAd fbNativeAd;
    public AdListAdapter adListAdapter;
    public RecyclerView adRecyclerView;
    /**
     * Set to this activity in onCreate; sendImpression and openPlayStore use it, so calling either
     * before onCreate would hit a null context.
     */
    public Context context;
    public RelativeLayout  localAdLayout;
    /**
     * One client per activity instance, used only by sendImpression.
     */
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    public CardView topAdCard;

    /**
     * Holds the "success" integer from the last impression response that parsed; it stays 0 until
     * then.
     */
    public int updateSuccess;

    {
        // the StartApp ad instance is created before the native ad and not kept
        new StartAppAd(this);
    }

    /**
     * Built during construction, after the initializer block above; adEventListener later reads
     * the loaded ads back from this same instance.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Holds the first ad from the last successful StartApp load, or null if none has arrived.
     */
    public NativeAdDetails nativeAdDetails = null;
    /**
     * Both views are looked up only in the "startapp" native branch, so they remain null for the
     * other networks and the callback checks them.
     */
    public ImageView freeAppImage = null;
    public TextView freeAppTitle = null;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window without a title bar must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostartactivity);

        tapToStartButton = (ImageView) this.findViewById(R.id.btn_taptostart);
        shareAppButton   = (ImageView) this.findViewById(R.id.btn_shareapp);
        moreAppButton = (ImageView) this.findViewById(R.id.btn_moreapp);
        rateButton = (ImageView) this.findViewById(R.id.rate);
        gamezopButton = (ImageView) this.findViewById(R.id.gamezop);
        topAdCard = findViewById(R.id.top_ad);

        context = this;
        localAdLayout = (RelativeLayout) this.findViewById(R.id.localad);

        localAdLayout.setVisibility(View.GONE);
        localAdLayout.setVisibility(View.VISIBLE);

        // ad recycle view
        if (StartActivity.adItems != null && StartActivity.adItems.size() > 0) {

            // The strip is built only when StartActivity.adItems has entries; otherwise
            // adRecyclerView and adListAdapter stay null.
            adRecyclerView = findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // A frozen RecyclerView postpones layout requests and ignores scrolling, so the strip
            // stays as first laid out.
            adRecyclerView.setLayoutFrozen(true);


            // use a linear layout manager
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            // specify an adapter
            adRecyclerView.setLayoutManager(layoutManager);
            // The adapter ignores the context it is given and reads StartActivity.adItems on every
            // count and bind.
            adListAdapter = new TapToStartActivity.AdListAdapter(this.context);
            adRecyclerView.setAdapter(adListAdapter);

            // Taps on strip items go to an AdItemClickListener built with this activity.
            ItemClickSupport.addTo(adRecyclerView)
                    .onItemClickListener = new AdItemClickListener(this);

        }

        // set google or facebook ad
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            // Compared without regard to case: "on" shows the button, "off" hides it but keeps its
            // space, and any other value leaves the visibility set by the layout.
            if(Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("on")){
                gamezopButton.setVisibility(View.VISIBLE);
            }else if(Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("off")){
                gamezopButton.setVisibility(View.INVISIBLE);
            }
            // Matched exactly and case-sensitively; only "admob" and "fb" create an interstitial
            // here, while "startapp" and "off" are handled later by the tap handler.
            if (Splace_Activity.adItems.get(0).checkAdTaptostartInter.equals("admob")) {
                // Display admob ad

                try {
                    // The id from admobInterid and an AdMobInterstitialListener bound to this
                    // activity are passed in before loadAdMobInterstitial issues the first
                    // request; an exception at any step ends this setup without further action.
                    adMobInterstitial = new j(this.getApplicationContext());
                    adMobInterstitial.a(Splace_Activity.adItems.get(0).admobInterid);
                    adMobInterstitial.a(new AdMobInterstitialListener(this));
                    loadAdMobInterstitial();
                } catch (Exception e) {
                    // ad setup failures are ignored
                }
            } else if (Splace_Activity.adItems.get(0).checkAdTaptostartInter.equals("fb")) {
                // Display facebook ad
                interstitialAd = new InterstitialAd(this, Splace_Activity.adItems.get(0).fbinter3);

                // The listener is attached before loadAd so the load result reaches
                // FbInterstitialListener; the ad object itself is created outside the try.
                try {
                    interstitialAd.setAdListener(new FbInterstitialListener(this));
                    interstitialAd.loadAd();
                } catch (Exception e) {
                    // ad setup failures are ignored
                }
            }

            // NATIVE AD
            if (Splace_Activity.adItems.get(0).checkAdTaptostartNative.equals("admob")) {
                // Every step of the AdMob native setup sits inside this outer try, so an exception
                // from any of them, including the inner catch paths, stops native-ad setup without
                // affecting the rest of onCreate.
                try {
                    // build the native ad loader and request an ad
                    String adUnitId = Splace_Activity.adItems.get(0).admobNativeid;
                    i.a(this, "context cannot be null");
                    wg2 adLoaderBuilder = lg2.j.b.a(this, adUnitId, new sa());
                    AdMobNativeAdListener nativeAdListener = new AdMobNativeAdListener(this);
                    try {
                        adLoaderBuilder.a(new x4(nativeAdListener));
                    } catch (RemoteException e) {
                        i.d("Failed to add google native ad listener", e);
                    }
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(this, adLoaderBuilder.p0());
                    } catch (RemoteException e) {
                        i.c("Failed to build AdLoader.", e);
                        adLoader = null;
                    }
                    adLoader.a(new AdRequest.Builder().a());
                } catch (Exception e) {
                    // ad setup failures are ignored
                }
            } else if (Splace_Activity.adItems.get(0).checkAdTaptostartNative.equals("fb")) {
                // The listener is attached before loadAd so FbNativeAdListener receives the
                // result; bindFbNativeAd is the method that turns a loaded NativeAd into views.
                fbNativeAd = new NativeAd(TapToStartActivity.this, Splace_Activity.adItems.get(0).fbnative2);
                fbNativeAd.setAdListener(new FbNativeAdListener(this));
                fbNativeAd.loadAd();
            } else if (Splace_Activity.adItems.get(0).checkAdTaptostartNative.equals("startapp")) {
                // The card is shown right away with a placeholder title, and both views are looked
                // up before loadAd so adEventListener can fill them; that listener is already set
                // because field initializers run during construction, before onCreate.
                topAdCard.setVisibility(View.VISIBLE);
                freeAppImage = (ImageView) this.findViewById(R.id.imgFreeApp);
                freeAppTitle = (TextView) this.findViewById(R.id.txtFreeApp);
                if(freeAppTitle != null) {
                    freeAppTitle.setText("Loading Native Ad...");
                }
                // Requests a single ad with its bitmap downloaded automatically, so onReceiveAd
                // can set the image straight from getImageBitmap.
                startAppNativeAd.loadAd(
                        new NativeAdPreferences()
                            .setAdsNumber(1)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(4),
                        adEventListener
                );
            }

        }


        // Navigation reads the first Splace_Activity entry at tap time; with no entries the user
        // goes straight to GalleryCreation.
        tapToStartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    // For admob, a ready check on adMobInterstitial chooses between showing the ad
                    // and opening GalleryCreation; when the ad is shown, this handler does not
                    // start GalleryCreation itself.
                    if (Splace_Activity.adItems.get(0).checkAdTaptostartInter.equals("admob")) {
                        // Display admob ad
                        if (adMobInterstitial.a()) {
                            adMobInterstitial.a.c();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, GalleryCreation.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if GalleryCreation is already in the
                            // task, the activities above it are closed rather than another copy
                            // being stacked on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdTaptostartInter.equals("fb")) {
                        // Display facebook ad
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        } else {
                            Intent intent = new Intent(TapToStartActivity.this, GalleryCreation.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdTaptostartInter.equals("startapp")) {
                        // Display startapp ad
                        Intent intent = new Intent(TapToStartActivity.this, GalleryCreation.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        StartAppAd.showAd(TapToStartActivity.this);
                    } else if (Splace_Activity.adItems.get(0).checkAdTaptostartInter.equals("off")) {

                        // Only "off" navigates without an ad; any value other than the four
                        // handled strings makes the tap do nothing.
                        Intent intent = new Intent(TapToStartActivity.this, GalleryCreation.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                } else {
                    // No configuration loaded, so the user goes straight to the gallery.
                    Intent intent = new Intent(TapToStartActivity.this, GalleryCreation.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });


        moreAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    // Reads moreApps from StartActivity's list, not Splace_Activity's; any
                    // exception, such as an empty or null list or no app to open the link, ends in
                    // the toast.
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(StartActivity.adItems.get(0).moreApps));
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // application context rather than from this activity.
                    launchBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(launchBrowser);
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),"please connect internet connection",Toast.LENGTH_SHORT).show();

                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // The market scheme is tried first; if no app handles it, the
                // ActivityNotFoundException branch opens the same details page over HTTP instead.
                Uri uri = Uri.parse("market://details?id=com.lannora.maniphotofacemaker");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of the back stack once the user leaves it, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as its own document task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="+"com.lannora.maniphotofacemaker")));
                }
            }
        });


        shareAppButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The app label resource becomes the share subject, and the text carries the store
                // link for this package.
                final int appNameStringRes = getApplicationInfo().labelRes;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(appNameStringRes));
                String text = "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=" + "com.lannora.maniphotofacemaker";
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(intent, "Share link:"));
            }
        });
        gamezopButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Builds a custom-tab style VIEW intent by hand from raw extra keys and pins it to
                // a single browser package, then opens the gamezopUrl of the first Splace_Activity
                // entry.
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle extras = new Bundle();

                // Bundle.putBinder exists only from API 18, so the session extra, which here is a
                // null binder, is added only on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                }
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ContextCompat.getColor(TapToStartActivity.this, R.color.colorPrimary));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                intent.setData(Uri.parse(Splace_Activity.adItems.get(0).gamezopUrl));
                // startActivity with an options Bundle was added in API 16; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    TapToStartActivity.this.startActivity(intent, null);
                } else {
                    TapToStartActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a request, passes the string below to the builder, and hands the result to
     * adMobInterstitial; adMobInterstitial must already be set, because a null field makes the
     * last line throw.
     */
    public final void loadAdMobInterstitial() {
        // Create ad request.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.a.a("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.a();
        adMobInterstitial.a.a(adRequest.a);
    }

    /**
     * Posts this app's package name as "packagename"; a response that parses stores its "success"
     * value in updateSuccess, while failures are ignored and leave the field unchanged.
     */
    public void sendImpression() {

        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        httpClient.post("http://localads.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    // The response is parsed again from its string form; getInt throws
                    // JSONException if "success" is missing or not a number, which is only
                    // printed.
                    JSONObject serverResp = new JSONObject(String.valueOf(response));
                    updateSuccess = serverResp.getInt("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable t) {
            }
        });

    }

    /**
     * The title argument is not used; only the package name reaches openPlayStore.
     */
    public static void openPlayStoreFor(TapToStartActivity adActivity, String title, String packageName) {
        adActivity.openPlayStore(packageName);
    }

    /**
     * Lets code that holds the activity request another interstitial through the same method
     * onCreate uses.
     */
    public static void loadAdMobInterstitialFor(TapToStartActivity adActivity) {
        adActivity.loadAdMobInterstitial();
    }

    /**
     * Inner, non-static adapter, so binding can use this activity for Picasso; each row inflates
     * adview_listitem into an AdViewHolder.
     */
    public class AdListAdapter extends RecyclerView.Adapter {

        public AdListAdapter(Context context) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem, viewGroup, false);
            return new AdViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Counts StartActivity.adItems directly; the adapter is only created once that list is
            // non-null and non-empty.
            return StartActivity.adItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            try{
                // The icon loads asynchronously with no callback; an exception while binding is
                // swallowed, and the holder keeps whatever it showed before.
                Picasso.with(TapToStartActivity.this)
                        .load(StartActivity.adItems.get(position).appIcon).into(holder.iconView, null);
                holder.titleView.setText(StartActivity.adItems.get(position).appName);
                holder.titleView.setTextSize(11);
                // A TextView must be selected for marquee ellipsizing to scroll, which lets long
                // app names move inside the small title.
                holder.titleView.setSelected(true);
            }catch (Exception e){

            }

        }
    }
    /**
     * Tries the market scheme and falls back to the web details page when no app handles it; both
     * go through the context field, so onCreate must have run.
     */
    public final void openPlayStore(String appPackageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Created during construction, so it exists before onCreate passes it to
     * startAppNativeAd.loadAd.
     */
    public AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // Only the first ad is used; an empty result leaves nativeAdDetails as it was, which
            // is null on a first load, and then nothing is shown.
            if(ads.size() > 0) { nativeAdDetails = ads.get(0); }
            if(nativeAdDetails != null) {
                // The views exist only when the "startapp" native branch ran in onCreate.
                if(freeAppImage != null && freeAppTitle != null) {
                    freeAppImage.setEnabled(true);
                    freeAppTitle.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    freeAppTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }
        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure only the title changes; the image keeps its previous content.
            if(freeAppTitle != null) {
                freeAppTitle.setText("Error while loading Native Ad");
            }
        }
    };

    public void freeAppClick(View view) {
    }

    /**
     * Unregisters the ad from earlier views first, then appends a new fb_ad_unit and an
     * AdChoicesView to the container; nothing is removed, so each call adds another pair.
     */
    public final void bindFbNativeAd(NativeAd ad) {
        ad.unregisterView();
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
        adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        // The lookups below run on the whole activity after adUnitView is attached, so
        // findViewById can reach views inflated from fb_ad_unit.
        nativeAdContainer.addView(adUnitView);
        // This is the same container as nativeAdContainer; the AdChoices view is inserted at index 0
        // so it sits above the ad unit.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        AdChoicesView adChoicesView = new AdChoicesView(TapToStartActivity.this, ad, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeIcon = findViewById(R.id.native_ad_icon);
        TextView nativeTitle = findViewById(R.id.native_ad_title);
        MediaView nativeMedia = findViewById(R.id.native_ad_media);
        TextView nativeSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeTitle.setText(ad.getAdvertiserName());
        nativeBody.setText(ad.getAdBodyText());
        nativeSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action are registered as click targets; the media and
        // icon views are passed separately to registerViewForInteraction together with adUnitView.
        clickableViews.add(nativeTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adUnitView,
                nativeMedia,
                nativeIcon,
                clickableViews);
    }

}
