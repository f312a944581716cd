package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/**
 * Stand-in for StartApp's StartAppNativeAd (not served). loadAd delivers the asked number of ads,
 * each a title and a plain bitmap of the asked size class, then calls onReceiveAd on the main
 * thread.
 */
public class StartAppNativeAd extends Ad {
    public final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                // Size class 2 gives a 240-pixel square in one flat colour, where real ads carry
                // downloaded images.
                int size = 80 * (preferences.primaryImageSize + 1);
                for (int i = 1; i <= preferences.adsNumber; i++) {
                    Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    image.eraseColor(Color.rgb(63, 81, 181));
                    nativeAds.add(new NativeAdDetails("Free app " + i, image));
                }
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
