package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;

import com.lannora.maniphotofacemaker.LocalAd.Splace_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends ScreenTestBase {

    @Test
    public void launcherStoresTheSettingsAndHandsOverToStart() throws Exception {
        grantStorage();
        Robolectric.buildActivity(Splace_Activity.class).setup();
        assertEquals(".LocalAd.StartActivity", screen(nextStarted()));
        assertEquals("com.example.helicopter", Splace_Activity.adItems.get(0).packageName);
        assertEquals("fb-native-5", Splace_Activity.adItems.get(0).fbnative5);
    }
}
