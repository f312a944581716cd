/*
 * Runs once per process. It creates a notification channel, initializes the Audience Network SDK
 * and, on request, fetches the list of promoted apps for this package. setLoadCallback stores the
 * callback and starts the request, and the response fills the static adItems list that the exit
 * screen's grid reads. Every outcome is reported through the callback cast to
 * StartActivity.AdLoadHandler: success calls onAdsLoaded, while a parse error, failure or retry
 * calls StartActivity.triggerPrivacyDialog with its startActivity.
 */
package com.lannora.maniphotofacemaker.LocalAd;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Application extends android.app.Application {
    /**
     * Static so activities can read it without a reference to this object; it is cleared at the
     * start of each request.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<>();
    /**
     * Must be a StartActivity.AdLoadHandler, since every outcome casts it to that type; any other
     * implementation fails with ClassCastException.
     */
    public LoadCallback loadCallback;
    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Last success value from the server; items are parsed only when it equals 1.
     */
    public int successFlag;

    /**
     * One promoted app from the response; name, package and icon default to empty strings, privacy
     * policy and more-apps to null.
     */
    public static class AdItem {
        public String appName = "";
        public String packageName = "";
        public String appIcon = "";
        public String privacyPolicy;
        public String moreApps;
    }

    public interface LoadCallback {
        void onAdsLoaded();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id and visible name are the same string; high importance allows heads-up
            // display of its notifications.
            NotificationChannel notificationChannel = new NotificationChannel("WhatsDeleted", "WhatsDeleted", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Whats deleted messages");
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        AudienceNetworkAds.initialize(this);

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Each call starts a new request, so setting the callback twice fetches twice.
     */
    public void setLoadCallback(LoadCallback callback) {
        loadCallback = callback;
        requestAdList();
    }

    public void requestAdList() {
        // Clearing before the request means readers see an empty list until a response arrives,
        // and it stays empty after a failure.
        adItems.clear();
        RequestParams params = new RequestParams();
        // The server looks the list up by this app's package name.
        params.put("packagename", getApplicationContext().getPackageName());
        httpClient.post("https://adservice.example/localadservice/getalladsnew.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    JSONObject root = new JSONObject(String.valueOf(response));

                    successFlag = root.getInt("success");
                    // A success value other than 1 leaves adItems empty and calls neither
                    // onAdsLoaded nor the privacy dialog.
                    if (successFlag != 1) {

                        return;
                    }
                    JSONArray data = root.getJSONArray("data");
                    // A missing field throws JSONException and ends the loop; with the third item
                    // lacking app_icon, the first two stay in adItems and the privacy dialog path
                    // runs.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        String appName = item.getString("app_name");
                        String packageName = item.getString("package_name");
                        String appIcon = item.getString("app_icon");
                        String privacyPolicy = item.getString("privacypolicy");
                        String moreApps = item.getString("moreapps");
                        AdItem adItem = new AdItem();
                        adItem.appName = appName;
                        adItem.packageName = packageName;
                        adItem.appIcon = appIcon;
                        adItem.privacyPolicy = privacyPolicy;
                        adItem.moreApps = moreApps;
                        adItems.add(adItem);
                    }
                    if (loadCallback == null) return;
                    ((StartActivity.AdLoadHandler) loadCallback).onAdsLoaded();
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadCallback == null) return;
                    StartActivity.triggerPrivacyDialog(((StartActivity.AdLoadHandler) loadCallback).startActivity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("Response : ", responseString);
                if (loadCallback == null) return;
                StartActivity.triggerPrivacyDialog(((StartActivity.AdLoadHandler) loadCallback).startActivity);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                if (loadCallback == null) return;
                StartActivity.triggerPrivacyDialog(((StartActivity.AdLoadHandler) loadCallback).startActivity);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                if (loadCallback == null) return;
                StartActivity.triggerPrivacyDialog(((StartActivity.AdLoadHandler) loadCallback).startActivity);
            }
        });
    }

    @Override
    public void attachBaseContext(Context context) {
        // Runs before onCreate, so classes in secondary dex files can load on devices without
        // native multidex support.
        super.attachBaseContext(context);
        MultiDex.install(this);
    }
}
