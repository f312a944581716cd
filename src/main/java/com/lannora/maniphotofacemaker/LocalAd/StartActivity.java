/*
 * Runs the start screen. Setup reads entry 0 of Splace_Activity.adItems and, from its
 * checkAdStartInter and checkAdStartNative strings, prepares at most one interstitial and one
 * native ad from the admob, fb or startapp branches. It also shows or hides the banner and gamezop
 * views. The get-started click reads checkAdStartInter again, so it uses the interstitial object
 * that setup made for the same value. When the Application reports its ads loaded, the callback
 * takes Application.adItems into the static adItems, opens the privacy notice and fills a
 * three-column grid through AppListAdapter. An ACTION_CLOSE broadcast finishes the screen, and two
 * HTTP posts send the package name to a remote service.
 */
package com.lannora.maniphotofacemaker.LocalAd;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannora.maniphotofacemaker.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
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
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.ads.local.listener.AdMobInterstitialListener;
import app.ads.local.listener.AdMobNativeListener;
import app.ads.local.listener.FbInterstitialListener;
import app.ads.local.listener.FbNativeListener;
import app.ads.local.listener.RecyclerItemListener;
import app.listener.ads.AdViewHolder;
import app.listener.ads.ItemClickSupport;

import d.d.b.c.a.AdLoader;
import d.d.b.c.a.AdRequest;
import d.d.b.c.b.k.i;
import d.d.b.c.e.a.lg2;
import d.d.b.c.e.a.sa;
import d.d.b.c.e.a.wg2;
import d.d.b.c.e.a.x4;

import cz.msebera.android.httpclient.Header;

import g.a.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends AppCompatActivity {

    /**
     * Set to this activity during setup. The listeners, adapter, store intents and HTTP posts use
     * it as their Context, so anything that reads it must run after setup assigns it.
     */
    public Context context;

    public CardView topAdCard;


    public ImageView gameZopeImage;


    public ImageView heliNativeImage;


    public RelativeLayout localAdLayout;

    /**
     * Static, so it outlives each activity instance. The load callback replaces it with
     * Application.adItems. AppListAdapter reads it by position and both privacy dialogs read index
     * 0. It starts empty, so the grid reports zero items until that replacement.
     */
    public static ArrayList<Application.AdItem> adItems = new ArrayList<>();
    /**
     * Holds the success integer from the last impression reply. It stays 0 until a parsable reply
     * arrives.
     */
    public int impressionSuccess;
    public ImageView getStartedButton;
    public LinearLayout nativeAdLayout;

    public LinearLayout nativeAdContainer;
    public LinearLayout adUnitView;

    /**
     * Registered during setup and unregistered in onDestroy. A receiver registered on an activity
     * has to be unregistered before the activity is destroyed, or the system reports it as leaked.
     */
    public CloseReceiver closeReceiver;
    /**
     * The impression and download-count posts each use their own client instance, created along
     * with the activity.
     */
    public AsyncHttpClient impressionClient = new AsyncHttpClient();
    public AsyncHttpClient downloadClient = new AsyncHttpClient();

    public RecyclerView recyclerView;
    public AppListAdapter adapter;

    public d.d.b.c.a.j admobInterstitialAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;

    public NativeAd facebookNativeAd;

    StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Shared between the loadAd call in the startapp native branch and nativeAdListener, which
     * reads the results back through getNativeAds.
     */
    public StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

    /**
     * Overwritten with the success field of the download-count reply, then shown in a toast.
     */
    public int downloadCount = 0;

    @Override
    public void onBackPressed() {
        // Back does not run the default finish. It opens AdViewExitActivity instead, so leaving
        // this screen goes through that exit screen.
        Intent exitIntent = new Intent(context, AdViewExitActivity.class);
        exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(exitIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        context = StartActivity.this;
        topAdCard = (CardView) findViewById(R.id.top_ad);
        gameZopeImage = (ImageView) findViewById(R.id.gameZope);
        getStartedButton = (ImageView) findViewById(R.id.btn_getStarted);
        heliNativeImage = (ImageView) findViewById(R.id.heli_native);
        nativeAdLayout = (LinearLayout) findViewById(R.id.nativad_hels);
        // Both panels start hidden. nativeAdLayout is shown only when checkNative is true, and
        // localAdLayout only once the Application reports its ads loaded.
        nativeAdLayout.setVisibility(View.GONE);
        localAdLayout = (RelativeLayout)findViewById(R.id.localad);
        localAdLayout.setVisibility(View.GONE);
        // Every ad choice below reads entry 0 only. With a null or empty list, no ad SDK is set up
        // here and the gamezop image keeps the visibility its layout gives it.
        if (Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {

            if (Splace_Activity.adItems.get(0).checkAdStartInter.equals("startapp")) {
            
               // This check stands apart from the admob/fb chain below. A value of startapp
               // initialises the SDK with the configured id and shows an interstitial at once,
               // then matches neither branch below.
               StartAppSDK.init(this, Splace_Activity.adItems.get(0).startapp, true);
                StartAppAd.showAd(this);
            }

            // Creates the interstitial with the application context, passes it admobInterid and an
            // AdMobInterstitialListener, then starts a load. Any exception is ignored, which can
            // leave admobInterstitialAd unset or only partly configured.
            if (Splace_Activity.adItems.get(0).checkAdStartInter.equals("admob")) {
                try {
                admobInterstitialAd = new d.d.b.c.a.j(getApplicationContext());
                admobInterstitialAd.a(Splace_Activity.adItems.get(0).admobInterid);

                    admobInterstitialAd.a(new AdMobInterstitialListener(this));

                loadAdMobInterstitial();
            }catch (Exception e){}
            } else if (Splace_Activity.adItems.get(0).checkAdStartInter.equals("fb")) {
                // The constructor runs outside the try, so only listener registration and loading
                // are guarded. The get-started click shows this ad only if it reports loaded by
                // then.
                facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, Splace_Activity.adItems.get(0).fbinter2);
                try {

                    facebookInterstitialAd.setAdListener(new FbInterstitialListener(this));

                facebookInterstitialAd.loadAd();
            }catch (Exception e){}
            }

            // Builds a native loader for admobNativeid, attaches an AdMobNativeListener bound to
            // this activity, then requests one ad. Every exception in the block is swallowed,
            // leaving the native area as laid out.
            if (Splace_Activity.adItems.get(0).checkAdStartNative.equals("admob")) {

                try {
            String adUnitId=Splace_Activity.adItems.get(0).admobNativeid;
            i.a(this, "context cannot be null");
            wg2 loaderBuilder = lg2.j.b.a(this, adUnitId, new sa());
            AdMobNativeListener nativeListener = new AdMobNativeListener(this);
            try {
                loaderBuilder.a(new x4(nativeListener));
            } catch (RemoteException e) {
                i.d("Failed to add google native ad listener", e);
            }
            // adLoader stays null if the RemoteException path is taken. The following call then
            // throws NullPointerException, which the outer catch swallows, so no native ad is
            // requested.
            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(this, loaderBuilder.p0());
            } catch (RemoteException e) {
                i.c("Failed to build AdLoader.", e);
            }
            adLoader.a(new AdRequest.Builder().a());

            }catch (Exception e){}
        } else if (Splace_Activity.adItems.get(0).checkAdStartNative.equals("fb")) {
            // Loading is asynchronous and no view is filled here. populateFacebookNativeAd is the
            // method that turns a loaded NativeAd into views.
            facebookNativeAd =  new NativeAd(this, Splace_Activity.adItems.get(0).fbnative1);
            facebookNativeAd.setAdListener( new FbNativeListener(this));
            facebookNativeAd.loadAd();
        }
        else if (Splace_Activity.adItems.get(0).checkAdStartNative.equals("startapp")) {

                // Reveals topAdCard and looks up imgFreeApp and txtFreeApp before the load starts,
                // because nativeAdListener writes into those fields when the result arrives.
                topAdCard.setVisibility(View.VISIBLE);
                freeAppImage = (ImageView) findViewById(R.id.imgFreeApp);
                freeAppText = (TextView) findViewById(R.id.txtFreeApp);

                if(freeAppText != null) {
                    freeAppText.setText("Loading Native Ad...");
                }

                // Asks for a single ad and lets the SDK fetch its bitmaps, so onReceiveAd can set
                // the image straight from getImageBitmap without a download of its own.
                startAppNativeAd.loadAd(new NativeAdPreferences()
                                .setAdsNumber(1)                // Load 1 Native Ads
                                .setAutoBitmapDownload(true)    // Retrieve Image Bitmaps automatically
                                .setPrimaryImageSize(4),
                        nativeAdListener);

        }


        // Compared ignoring case, so ON or Off also match. Any other value leaves the image with
        // its layout visibility.
        if (Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("on")){
            gameZopeImage.setVisibility(View.VISIBLE);
        }else if (Splace_Activity.adItems.get(0).checkGamezopBtn.equalsIgnoreCase("off")){
            gameZopeImage.setVisibility(View.GONE);
        }


    }
        // Uses the same entry 0. When checkNative is true, the banner panel is shown and nativeUrl
        // is loaded into heliNativeImage, and any load exception is ignored.
        if ( Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
            if (Splace_Activity.adItems.get(0).checkNative) {
                try {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    Picasso.with(this.context).load(Splace_Activity.adItems.get(0).nativeUrl).into(heliNativeImage, null);
                } catch (Exception e) {}
            }

            // The listener is attached whenever entries exist, even when checkNative is false and
            // the image stays inside its hidden panel.
            heliNativeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Tries the market scheme first. If no activity handles it,
                        // ActivityNotFoundException falls through to the web store page for the
                        // same package. FLAG_ACTIVITY_NEW_TASK is needed because the intent is
                        // started from the application context, not from an activity.
                        i.setData(Uri.parse("market://details?id=" + Splace_Activity.adItems.get(0).packageName));
                        getApplicationContext().startActivity(i);

                    } catch (ActivityNotFoundException anfe) {

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + Splace_Activity.adItems.get(0).packageName));
                        getApplicationContext().startActivity(i);
                    }
                }
            });
        }

        // Assigns the same value that setup already stored earlier.
        context = StartActivity.this;

        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch ends at TapToStartActivity unless it shows an ad, and an empty list
                // goes straight there. For example, fb with an ad still loading starts
                // TapToStartActivity at once. A value matching none of the four branches makes the
                // click do nothing.
                if ( Splace_Activity.adItems != null && Splace_Activity.adItems.size() > 0) {
                    if (Splace_Activity.adItems.get(0).checkAdStartInter.equals("admob")) {
                        // admobInterstitialAd is only assigned when checkAdStartInter was "admob"
                        // during onCreate, and that assignment sits inside a try that swallows
                        // failures. If construction failed, this click dereferences null.
                        if (admobInterstitialAd.a()) {
                            // When admobInterstitialAd.a() returns true, this branch calls a.c()
                            // and starts no activity itself. Any navigation after that is left
                            // outside this click.
                            admobInterstitialAd.a.c();
                        } else {
                            Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an
                            // existing TapToStartActivity in the task, instead of adding another
                            // copy on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdStartInter.equals("fb")) {
                        // The null check covers the case where setup never built this object
                        // because the value was not fb at that time.
                        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                            facebookInterstitialAd.show();
                        } else {
                            Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (Splace_Activity.adItems.get(0).checkAdStartInter.equals("startapp")) {

                            // Navigation starts before the StartApp interstitial is requested, so
                            // the click never waits on the ad.
                            Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            StartAppAd.showAd(StartActivity.this);

                    } else if (Splace_Activity.adItems.get(0).checkAdStartInter.equals("off")) {
                        // off means no interstitial, so the click goes straight to
                        // TapToStartActivity.
                        Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } else {
                    // No entries means no ad configuration at all, so the click goes straight on.
                    Intent intent = new Intent(StartActivity.this, TapToStartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        gameZopeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a Custom Tabs style VIEW intent by hand, using the support-library extra
                // names. The toolbar takes colorPrimary, instant apps are allowed, and setPackage
                // pins the intent to the com.android.chrome package.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                int colorPrimary = ContextCompat.getColor(StartActivity.this, R.color.colorPrimary);

                Bundle extraArgs = new Bundle();
                // The SESSION key must be present even when its binder is null. Under the Custom
                // Tabs protocol, the presence of this key is what asks for a tab instead of a
                // plain browser view.
                extraArgs.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extraArgs);


                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorPrimary);
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                // gamezopUrl is read from entry 0 at click time. Setup makes this image visible
                // only when the list had entries and checkGamezopBtn was on.
                intent.setData(Uri.parse(Splace_Activity.adItems.get(0).gamezopUrl));

                context.startActivity(intent, null);
            }
        });

        try {
            // Another screen can close this one by broadcasting the plain action string
            // ACTION_CLOSE. CloseReceiver handles that broadcast.
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, filter);

            // If this cast or any later step throws, the catch below ends the block. The receiver
            // stays registered, but no load callback is set and the download count is not posted.
            Application myApplication = (Application) getApplication();

            // onAdsLoaded does the rest of the local-ad work: it takes the Application's list,
            // opens the privacy notice, reveals localAdLayout and, when the list has entries,
            // builds the grid.
            myApplication.setLoadCallback(new AdLoadHandler(StartActivity.this) {
                @Override
                public void onAdsLoaded() {
                    // Assigns the reference, so the adapter sees the Application's own list object
                    // rather than a copy.
                    adItems = Application.adItems;
                    // showPrivacyNotice reads adItems.get(0), which is why the list is assigned
                    // first. With an empty list that get throws and the notice's own catch
                    // swallows it.
                    showPrivacyNotice();
                    localAdLayout.setVisibility(View.VISIBLE);


                    boolean adsLoaded = (adItems != null && adItems.size() > 0);
                    if (adsLoaded) {
                        recyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
                        recyclerView.setHasFixedSize(true);
                        // The grid is frozen before its layout manager and adapter are attached,
                        // which turns off scrolling within it.
                        recyclerView.setLayoutFrozen(true);
                        // Three columns, filled row by row. For example, 7 entries give rows of 3,
                        // 3 and 1.
                        GridLayoutManager layoutManager = new GridLayoutManager(StartActivity.this, 3);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new AppListAdapter(context);
                        recyclerView.setAdapter(adapter);

                        // Item taps are routed through ItemClickSupport to a RecyclerItemListener
                        // bound to this activity.
                        ItemClickSupport.addTo(recyclerView).onItemClickListener = new RecyclerItemListener(StartActivity.this);
                    }
                }
            });


            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

            // The flag is false on the first run, so the download count is posted and the flag is
            // set. apply writes to disk in the background but updates the in-memory value at once.
            // The flag is set as soon as the request is sent, not when it succeeds, so a failed
            // post is not repeated.
            if (!settings.getBoolean("install_pref_vd", false)) {

                updateDownloadCount();

                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("install_pref_vd", true);
                editor.apply();
            }

        } catch (Exception e) {}
    }

    /**
     * The callback handed to the Application; it keeps this screen for the privacy-dialog path.
     */
    public abstract static class AdLoadHandler implements Application.LoadCallback {
        /**
         * Final and set once, in the constructor. The class is abstract and leaves the
         * LoadCallback method to the anonymous subclass made in setup, which reaches the activity
         * through its enclosing instance, not through this field.
         */
        public final StartActivity startActivity;

        public AdLoadHandler(StartActivity activity) {
            startActivity = activity;
        }
    }

    public static void triggerPrivacyDialog(StartActivity activity) {
        // A static entry point that opens the full dialog on the given activity, which must not be
        // null.
        activity.showPrivacyDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in setup.
        unregisterReceiver(closeReceiver);
    }

    public class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            // The filter already limits deliveries to ACTION_CLOSE. The equals check repeats that
            // test, then finishes the enclosing activity through StartActivity.this.
            if (action.equals("ACTION_CLOSE")) {
                StartActivity.this.finish();
            }
        }
    }

    public final void showPrivacyDialog() {
        // Builds a c_2 with entry 0's privacyPolicy passed twice, installs a callback, passes each
        // text block through a(String), sets fields b, f_3, k and l, and calls a() last. An empty
        // adItems makes the first get throw, and the catch then ends the method with nothing
        // shown.
        try {

            c_2 privacyDialog = new c_2(StartActivity.this, adItems.get(0).privacyPolicy, adItems.get(0).privacyPolicy);
            // In this callback the no-argument a() logs and finishes the activity, and a(boolean)
            // does nothing.
            privacyDialog.o = new c_2.a() {
                @Override
                public void a() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    StartActivity.this.finish();
                }
                @Override
                public void a(boolean b)
                {
                }
            };
            // The blocks go to a(String) in this order: this paragraph, the PII statement, three
            // numbered items, the ad-network section, then the change title and its body.
            String mText = ""+
                    "We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:";
            privacyDialog.a(mText);
            {
                String mText1 = "Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)";
                privacyDialog.a(mText1);
                String mTitle8 = "1. Your prior permission.";
                String mTitle9 = "2. By the applicable law within or outside your country of residence, legal process, litigation requests.";
                String mTitle10 = "3. By requests from public and governmental authorities.";
                privacyDialog.a(mTitle8);
                privacyDialog.a(mTitle9);
                privacyDialog.a(mTitle10);
            }
            {
                String mAdd = "2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.";
                privacyDialog.a(mAdd);
            }


            {
                String MoreTitle = "Privacy Policy Changes.";
                String MoreContent = "Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.";
                privacyDialog.a(MoreTitle);
                privacyDialog.a(MoreContent);
            }


// customization
            privacyDialog.b = Color.parseColor("#222222"); // general text color
            privacyDialog.f_3 = ContextCompat.getColor(this, R.color.colorAccent); // headers color
            privacyDialog.k="Terms of Service"; // privacy dialog title
// custom text
            privacyDialog.l="If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.";
            // Called only after every text block and field has been set.
            privacyDialog.a();
        } catch(Exception e){}

    }

    public final void showPrivacyNotice() {
        // Repeats showPrivacyDialog statement for statement. This is the copy the load callback
        // calls, so a change to the wording or style has to be made in both.
        try {
        c_2 privacyDialog = new c_2(StartActivity.this, adItems.get(0).privacyPolicy, adItems.get(0).privacyPolicy);
        privacyDialog.o = new c_2.a() {
            @Override
            public void a() {
                Log.e("Music_MainActivity", "Policies not accepted");
                StartActivity.this.finish();
            }

            @Override
            public void a(boolean b) {
            }
        };
        // The same paragraph as in showPrivacyDialog, passed first, followed by the same blocks in
        // the same order.
        String mText = "" +
                "We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:";
        privacyDialog.a(mText);
        {
            String mText1 = "Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)";
            privacyDialog.a(mText1);
            String mTitle8 = "1. Your prior permission.";
            String mTitle9 = "2. By the applicable law within or outside your country of residence, legal process, litigation requests.";
            String mTitle10 = "3. By requests from public and governmental authorities.";
            privacyDialog.a(mTitle8);
            privacyDialog.a(mTitle9);
            privacyDialog.a(mTitle10);
        }
        {
            String mAdd = "2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.";
            privacyDialog.a(mAdd);
        }


        {
            String MoreTitle = "Privacy Policy Changes.";
            String MoreContent = "Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.";
            privacyDialog.a(MoreTitle);
            privacyDialog.a(MoreContent);
        }


// customization
        privacyDialog.b = Color.parseColor("#222222"); // general text color
        privacyDialog.f_3 = ContextCompat.getColor(this, R.color.colorAccent); // headers color
        privacyDialog.k = "Terms of Service"; // privacy dialog title
// custom text
        privacyDialog.l = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.";
        // As in showPrivacyDialog, this call comes after every block and field has been set.
        privacyDialog.a();
        } catch(Exception e){}
    }

    /**
     * Dereferences admobInterstitialAd, so it must run after the admob branch has created that
     * object. Setup calls it there, inside the try that swallows failures.
     */
    public final void loadAdMobInterstitial() {
            // Create an ad request.
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.a.a("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
            // Builds the request from the builder after its inner a.a call has received the
            // literal string written in the code.
            AdRequest request = builder.a();
            // Start loading the ad now.

            admobInterstitialAd.a.a(request.a);


    }

    /**
     * Posts this app's package name as packagename and stores the integer success field of the
     * JSON reply in impressionSuccess. A reply without that field raises JSONException, which is
     * only printed. HTTP failures are ignored.
     */
    public void updateImpression() {

        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());

        impressionClient.post("http://localads.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.e("ResponseImpression : ", response.toString());
                    // Goes through the reply's string form to make a separate JSONObject with the
                    // same keys.
                    JSONObject jObj = new JSONObject(String.valueOf(response));

                    impressionSuccess = jObj.getInt("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }

    /**
     * Works like updateImpression, but the success value goes to downloadCount and is shown in a
     * long toast. Setup calls it only while install_pref_vd is unset.
     */
    public void updateDownloadCount() {

        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());

        downloadClient.post("http://localads.example/localadservice/updatedownloadcount.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    Log.e("Response : ", response.toString());
                    JSONObject jObj = new JSONObject(String.valueOf(response));

                    // For example, a reply of {"success":1} sets downloadCount to 1 and shows
                    // "updatecounter = 1".
                    downloadCount = jObj.getInt("success");

                    Toast.makeText(getApplicationContext(), "updatecounter = " + downloadCount, Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });

    }

    /**
     * Expects a loaded NativeAd. It clears any earlier view registration, inflates fb_ad_unit into
     * native_ad_container, puts an AdChoices view at index 0 of that container, fills the text
     * views and registers the unit. Nothing is removed from the container first, so each call adds
     * another unit and another AdChoices view.
     */
    public final void populateFacebookNativeAd(NativeAd fbNativeAd) {
        // Unregister last ad

        fbNativeAd.unregisterView();
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
        // Inflate the Ad view.
        adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adUnitView);

        // Add the AdChoices icon
        AdChoicesView adChoicesView = new AdChoicesView(this, fbNativeAd, true);
        // Looks up native_ad_container again, so the AdChoices view goes at the front of the same
        // container that holds the unit.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        adChoicesContainer.addView(adChoicesView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        // Activity findViewById searches the whole window, which by now includes the unit added
        // above, so the unit has to be added before these lookups.
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // When there is no call to action, the button becomes INVISIBLE rather than GONE, so it
        // keeps its space in the layout.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole unit is registered along with its media and icon views, but only the title and
        // call-to-action button are listed as clickable.
        fbNativeAd.registerViewForInteraction(adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Created as a field initialiser when the activity is built, so it already exists when the
     * startapp branch passes it to loadAd. On failure it shows an error text, and on success it
     * binds the first ad's bitmap and title.
     */
    public AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onFailedToReceiveAd(Ad ad) {

            if(freeAppText != null) {
                freeAppText.setText("Error while loading Native Ad");
            }
        }

        @Override
        public void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();
            // With an empty list, nativeAdDetails keeps its earlier value, which starts as null,
            // so nothing is bound.
            if (nativeAdsList.size() > 0)
                nativeAdDetails = nativeAdsList.get(0);


            if(nativeAdDetails != null) {

                // These views are non-null only after the startapp branch has looked them up, and
                // both must exist before either one is enabled or filled.
                if(freeAppImage != null && freeAppText != null) {
                    freeAppImage.setEnabled(true);
                    freeAppText.setEnabled(true);

                    // Bind Free-App-Image
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());

                    // Bind Free-App-Text
                    freeAppText.setText(nativeAdDetails.getTitle());
                }
            }
        }
    };


    public ImageView freeAppImage;
    public TextView freeAppText;
    /**
     * Filled only by onReceiveAd, from the first ad StartApp returns.
     */
    public NativeAdDetails nativeAdDetails = null;

    // Intentionally does nothing.
    public void freeAppClick(View view)
    {
    }

    /**
     * Reads the activity's static adItems directly instead of keeping its own list, so
     * getItemCount gives whatever size that list has when the RecyclerView asks. The Context
     * passed to the constructor is not stored.
     */
    public class AppListAdapter extends RecyclerView.Adapter {

        public AppListAdapter(Context context) {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AdViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loads the appIcon URL into the icon with Picasso and shows appName at 11sp.
            // setSelected(true) lets a marquee title scroll, if the layout sets one. Any
            // exception, such as a position past the end of the list, leaves the row unbound.
            AdViewHolder viewHolder = ((AdViewHolder)holder);
            try {
                Picasso.with(StartActivity.this).load(adItems.get(position).appIcon).into(viewHolder.iconView, null);
                viewHolder.titleView.setText(adItems.get(position).appName);
                viewHolder.titleView.setTextSize(11);
                viewHolder.titleView.setSelected(true);
            }
            catch(Exception e){}
        }

        @Override
        public int getItemCount() {
            // Zero before the load callback runs, because adItems starts as an empty list.
            return adItems.size();
        }
    }

    public final void openPlayStore(String packageName){
        try {
            // Uses the same market-then-web fallback as the banner click, but starts from the
            // activity context, which needs no NEW_TASK flag.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
