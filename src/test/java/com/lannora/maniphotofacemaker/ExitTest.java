/*
 * Robolectric checks of the exit screen. One test checks that its promoted-app list fills from the
 * ad server's data and that tapping an entry starts a store intent. The other checks that the back
 * key exits only when pressed twice within two seconds.
 */
package com.lannora.maniphotofacemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lannora.maniphotofacemaker.LocalAd.AdViewExitActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExitTest extends ScreenTestBase {

    @Test
    public void promotedAppsOpenTheirStorePages() throws Exception {
        StartScreenTest.open();
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        // The list fills after the screen is set up, so the test runs the main looper until all
        // four entries are attached rather than reading them at once.
        idleUntil(() -> exit.adRecyclerView.getChildCount() == 4);
        assertEquals("Music Player", ((TextView) exit.adRecyclerView.getChildAt(3).findViewById(R.id.ad_title)).getText().toString());
        exit.adRecyclerView.getChildAt(3).performClick();
        assertEquals("market://details?id=com.example.music", nextStarted().getData().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class).setup().get();
        exit.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again: it shows a second toast and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // Only 1000 ms after the previous press, so this one falls inside the window and finishes
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        exit.onBackPressed();
        assertEquals(true, exit.isFinishing());
    }
}
