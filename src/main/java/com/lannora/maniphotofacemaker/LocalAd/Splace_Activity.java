/*
 * Shows a full-screen splash that, once storage permission is held, posts the package name to an
 * ad server, keeps the returned settings in adItems, and picks a splash path from the first
 * entry's checkAdSplash value. A six-second Timer runs alongside the request. Each response path
 * cancels the timer and then checks timedOut, so whichever of the two acts first decides where the
 * screen goes. The admob path loads an interstitial through showAdmobInterstitial, whose listener
 * opens StartActivity and calls sendImpression at most once while the adImpression preference
 * stays set. The fb path hands the loaded ad to FbInterstitialListener.
 */
package com.lannora.maniphotofacemaker.LocalAd;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lannora.maniphotofacemaker.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listener.ads.config.AdSetting;
import app.listener.ads.config.FbInterstitialListener;
import d.d.b.c.a.c_2;
import d.d.b.c.a.AdRequest;
import d.d.b.c.a.j;
import d.d.b.c.e.a.xi2;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splace_Activity extends Activity {
    /**
     * Used for the settings request; impression reports go through the separate impressionClient.
     */
    public AsyncHttpClient client = new AsyncHttpClient();
    public Context context;
    public Activity activity;
    /**
     * Set by startTimeout and cancelled by every response path and by onDestroy; the response code
     * checks it for null because a timer may not have been set.
     */
    public Timer timer;
    /**
     * Holds the server's success code from the last settings response; only the value 1 leads to
     * parsing.
     */
    public int success;
    /**
     * Kept as a field so the listener's d body can reach mAdManager.a after showAdmobInterstitial
     * returns.
     */
    public j mAdManager;
    /**
     * Set to true only by the timer task; response handlers return early when it is set, so
     * StartActivity is not opened a second time.
     */
    public boolean timedOut;
    /**
     * Static, so the list outlives this activity and is shared by every instance; fetchAdConfig
     * clears it before refilling it.
     */
    public static ArrayList<AdSetting> adItems = new ArrayList<AdSetting>();

    public int impressionStatus;
    public AsyncHttpClient impressionClient = new AsyncHttpClient();


    public com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        context = this;
        activity = this;

        getSharedPreferences("popupview", MODE_PRIVATE);
        try {
            // Only versions above LOLLIPOP check runtime permissions; LOLLIPOP itself takes the
            // else branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                // continue when at least one of the storage permissions is already granted
                if (writePermission == PackageManager.PERMISSION_GRANTED || readPermission == PackageManager.PERMISSION_GRANTED) {
                    fetchAdConfig();
                    startTimeout();
                } else {
                    // Request code 1 is the one onRequestPermissionsResult matches.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            } else {
                // Android 5.0 grants the storage permissions at install.
                fetchAdConfig();
                startTimeout();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Here both results must be granted, whereas onCreate proceeds when either
                // permission is already held.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) { // permission granted
                    fetchAdConfig();
                    startTimeout();
                    // now can use the permission
                } else { // permission denied!
                    // A refusal closes the splash without opening StartActivity and without
                    // starting the timer.
                    finish();
                }
            }
            break;
        }
    }

    public final void fetchAdConfig() {
        RequestParams params = new RequestParams();
        // The server is keyed by package name alone, so every install of this app receives the
        // same settings.
        params.put("packagename", getApplicationContext().getPackageName());

        client.post("https://adserver.example/adservice/get_trendy.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    JSONObject object = new JSONObject(String.valueOf(response));
                    // A response without the success key throws JSONException, which is caught
                    // below; the timer keeps running and opens StartActivity after six seconds.
                    success = object.getInt("success");
                    if (success == 1) {
                        // Clearing happens before any entry is parsed, so a JSONException partway
                        // through leaves the list empty or holding only the entries read so far.
                        adItems.clear();
                        JSONArray array = object.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject itemObject = array.getJSONObject(i);
                            // Every key read in this loop must be present; one missing key throws
                            // JSONException and stops the loop and the branch choice below.
                            boolean check_native = itemObject.getBoolean("check_native");
                            String packagename = itemObject.getString("packagename");
                            String native_url = itemObject.getString("native_url");
                            String check_ad_splash = itemObject.getString("check_ad_splash");
                            String check_ad_start_inter = itemObject.getString("check_ad_start_inter");
                            String check_ad_start_native = itemObject.getString("check_ad_start_native");
                            String check_ad_taptostart_inter = itemObject.getString("check_ad_taptostart_inter");
                            String check_ad_taptostart_native = itemObject.getString("check_ad_taptostart_native");
                            String check_ad_gallery_creation_inter = itemObject.getString("check_ad_gallery_creation_inter");
                            String check_ad_gallery_creation_native = itemObject.getString("check_ad_gallery_creation_native");
                            String check_ad_displayfinalimage_native = itemObject.getString("check_ad_displayfinalimage_native");
                            String check_ad_my_creation_wrap_native = itemObject.getString("check_ad_my_creation_wrap_native");
                            String check_ad_adexit_native = itemObject.getString("check_ad_adexit_native");

                            String admob_appid = itemObject.getString("admob_appid");
                            String admob_interid = itemObject.getString("admob_interid");
                            String admob_nativeid = itemObject.getString("admob_nativeid");

                            String gamezop_url = itemObject.getString("gamezop_url");
                            String check_gamezop_btn = itemObject.getString("check_gamezop_btn");

                            String startapp = itemObject.getString("startapp");

                            String fbinter1 = itemObject.getString("fbinter1");
                            String fbinter2 = itemObject.getString("fbinter2");
                            String fbinter3 = itemObject.getString("fbinter3");
                            String fbinter4 = itemObject.getString("fbinter4");
                            // The value is discarded, but the call still throws JSONException if
                            // the key is absent.
                            itemObject.getString("fbinter5");

                            String fbnative1 = itemObject.getString("fbnative1");
                            String fbnative2 = itemObject.getString("fbnative2");
                            String fbnative3 = itemObject.getString("fbnative3");
                            String fbnative4 = itemObject.getString("fbnative4");
                            String fbnative5 = itemObject.getString("fbnative5");

                            AdSetting setting = new AdSetting();
                            setting.checkNative = check_native;
                            setting.packageName = packagename;
                            setting.nativeUrl = native_url;
                            setting.checkAdSplash = check_ad_splash;
                            setting.checkAdStartInter = check_ad_start_inter;
                            setting.checkAdStartNative = check_ad_start_native;
                            setting.checkAdTaptostartInter = check_ad_taptostart_inter;
                            setting.checkAdTaptostartNative = check_ad_taptostart_native;
                            setting.checkAdGalleryCreationInter = check_ad_gallery_creation_inter;
                            setting.checkAdGalleryCreationNative = check_ad_gallery_creation_native;
                            setting.checkAdDisplayfinalimageNative = check_ad_displayfinalimage_native;
                            setting.checkAdMyCreationWrapNative = check_ad_my_creation_wrap_native;
                            setting.checkAdAdexitNative = check_ad_adexit_native;
                            setting.admobAppid = admob_appid;
                            setting.admobInterid = admob_interid;
                            setting.admobNativeid = admob_nativeid;
                            setting.gamezopUrl = gamezop_url;
                            setting.checkGamezopBtn = check_gamezop_btn;
                            setting.startapp = startapp;
                            setting.fbinter1 = fbinter1;
                            setting.fbinter2 = fbinter2;
                            setting.fbinter3 = fbinter3;
                            setting.fbinter4 = fbinter4;
                            setting.fbnative1 = fbnative1;
                            setting.fbnative2 = fbnative2;
                            setting.fbnative3 = fbnative3;
                            setting.fbnative4 = fbnative4;
                            setting.fbnative5 = fbnative5;
                            // adItems is static and emptied above, so entry 0, the only one read
                            // below, comes from this response.
                            adItems.add(setting);
                        }

                        // Only entry 0 decides the path. A value other than admob, fb or off
                        // matches no branch, and an empty data array skips this block, so in both
                        // cases the timer opens StartActivity.
                        if (adItems != null && adItems.size() > 0) {
                            if (adItems.get(0).checkAdSplash.equals("admob")) {
                                // Example: a response at 2 s cancels the timer before its 6 s
                                // mark, timedOut is still false, and the branch proceeds; a
                                // response at 7 s finds timedOut already true and returns.
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }
                                if (timedOut)
                                    return;
                                showAdmobInterstitial();
                            } else if (adItems.get(0).checkAdSplash.equals("fb")) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }
                                if (timedOut)
                                    return;
                                // The ad unit comes from fbinter1 of entry 0; fbinter2 to fbinter4
                                // are stored but not used on this screen.
                                interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), adItems.get(0).fbinter1);
                                try {
                                    // With the timer already cancelled, nothing on this path opens
                                    // StartActivity; leaving the splash rests with the listener
                                    // given this activity.
                                    interstitialAd.setAdListener(new FbInterstitialListener(Splace_Activity.this));
                                    interstitialAd.loadAd();
                                } catch (Exception e) {
                                }
                            } else if (adItems.get(0).checkAdSplash.equals("off")) {
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }
                                if (timedOut)
                                    return;
                                // The off value skips any ad and moves straight on, provided the
                                // timer has not fired.
                                startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request cancels the timeout and opens StartActivity straight away.
                Log.e("Response : ", responseString);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                if (timedOut)
                    return;
                startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // An unreachable server or a JSON error body arrives here rather than above.
                onFailure(statusCode, headers, String.valueOf(errorResponse), throwable);
            }
        });
    }


    /**
     * Runs only from the admob branch after the timer was cancelled, so leaving the splash depends
     * on the listener set at the end of this method.
     */
    public final void showAdmobInterstitial() {
        try {
            // Reads the app id and interstitial id from entry 0, the same entry that chose this
            // path.
            String app_id = adItems.get(0).admobAppid;
            // initialize the ads SDK with the configured app id
            xi2.b().a(this, app_id, null);
            mAdManager = new j(Splace_Activity.this);
            mAdManager.a(adItems.get(0).admobInterid);
            AdRequest request = new AdRequest.Builder().a();
            // load the interstitial with the built request
            mAdManager.a.a(request.a);
            // The bodies of a and a(int) both open StartActivity and finish, b reports an
            // impression, d calls c on mAdManager.a, and c and e are empty.
            mAdManager.a(new c_2() {

                @Override
                public void a() {
                    startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                    finish();
                }

                @Override
                public void a(int i) {
                    startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                    finish();
                }

                @Override
                public void b() {
                    Log.e("ResponseImpression : ", "response.toString()");
                    SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The flag lives in the default SharedPreferences, so it persists across
                    // launches; after the first report it stays true and later calls to b send
                    // nothing.
                    boolean adImpression = mPreferences.getBoolean("adImpression", false);
                    if (!adImpression) {
                        sendImpression();

                        SharedPreferences.Editor editor = mPreferences.edit();
                        // The flag is written straight after sendImpression starts, before its
                        // response arrives, so a failed report is not retried.
                        editor.putBoolean("adImpression", true);
                        editor.apply();
                    }
                }

                @Override
                public void c() {

                }

                @Override
                public void d() {
                    mAdManager.a.c();
                }

                @Override
                public void e() {

                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on each return to the foreground and clears the flag, so response
        // handlers that run after this point act again even if the timer had fired.
        timedOut = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash screen that was left opens nothing later.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Creates a fresh Timer on each call and overwrites the field; onCreate and
     * onRequestPermissionsResult call this only after fetchAdConfig has started the request.
     */
    public void startTimeout() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread. It sets the flag before navigating, so
                // a response handled after this point returns early.
                timedOut = true;
                startActivity(new Intent(Splace_Activity.this, StartActivity.class));
                finish();
            }
        };

        timer = new Timer();
        // 6000 ms gives the settings request six seconds to arrive before the splash moves on by
        // itself.
        timer.schedule(task, 6000L);
    }

    /**
     * Sends the package name to the impression endpoint on its own client, so it runs
     * independently of the settings request.
     */
    public void sendImpression() {
        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());

        impressionClient.post("https://adserver.example/localadservice/updateimpression.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("ResponseImpression : ", response.toString());
                try {
                    JSONObject object = new JSONObject(String.valueOf(response));
                    // The returned success code is only stored; nothing on this screen reads
                    // impressionStatus.
                    impressionStatus = object.getInt("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

}
