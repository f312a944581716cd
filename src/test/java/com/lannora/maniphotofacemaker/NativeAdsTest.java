/*
 * Checks each ad-bearing screen with each native-ad network. For every row of SCREENS, the
 * settings are reset, that screen's setting key is set to the network, and the settings are loaded
 * through the splash screen. The screen is then built, and the looper runs until the view that
 * network fills shows the expected text.
 */
package com.lannora.maniphotofacemaker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannora.maniphotofacemaker.LocalAd.AdViewExitActivity;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;
import com.lannora.maniphotofacemaker.LocalAd.TapToStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Each screen's native ad setting picks the network that fills its ad view.
 */
public class NativeAdsTest extends ScreenTestBase {
    /**
     * Each row holds the activity class, its settings key and the placement id that the fb ad
     * title shows. The last two screens share one placement.
     */
    static final Object[][] SCREENS = {
            {StartActivity.class, "check_ad_start_native", "fb-native-1"},
            {TapToStartActivity.class, "check_ad_taptostart_native", "fb-native-2"},
            {GalleryCreation.class, "check_ad_gallery_creation_native", "fb-native-3"},
            {DisplayFinalImage.class, "check_ad_displayfinalimage_native", "fb-native-4"},
            {My_Creation_Wrap.class, "check_ad_my_creation_wrap_native", "fb-native-5"},
            {AdViewExitActivity.class, "check_ad_adexit_native", "fb-native-5"},
    };

    /** Opens each screen with its native network set, and gives the text its ad view shows. */
    static void eachScreen(String network, String viewText) throws Exception {
        for (Object[] screen : SCREENS) {
            // Clears the server and the ad lists before each screen, so one row's setting never
            // carries into the next.
            reset();
            settings().put((String) screen[1], network);
            loadSettings();
            Activity activity = Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup().get();
            // For fb, the title is built from the row's placement, e.g. "Advertiser fb-native-1"
            // for StartActivity. viewText is ignored in that case.
            String expected = network.equals("fb") ? "Advertiser " + screen[2] : viewText;
            // Each network fills a different view: fb the ad title, admob the template, and any
            // other network the top card's free-app text.
            int view = network.equals("fb") ? R.id.native_ad_title : network.equals("admob") ? R.id.my_template : R.id.txtFreeApp;
            idleUntil(() -> expected.equals(text(activity.findViewById(view))));
        }
    }

    /**
     * Walks down first children until it reaches a TextView and returns its text.
     */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // A hidden or empty group gives null, so the wait in eachScreen keeps going until the view
        // is shown and filled.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && ((ViewGroup) view).getChildCount() > 0) {
            return text(((ViewGroup) view).getChildAt(0));
        }
        return null;
    }

    @Test
    public void admobFillsTheTemplate() throws Exception {
        eachScreen("admob", "Ad admob-native");
    }

    @Test
    public void facebookFillsTheAdUnit() throws Exception {
        // null is passed because the fb branch of eachScreen builds its expected text from the
        // placement instead.
        eachScreen("fb", null);
    }

    @Test
    public void startappFillsTheTopCard() throws Exception {
        eachScreen("startapp", "Free app 1");
    }
}
