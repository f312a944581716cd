/*
 * Handles Facebook interstitial callbacks for the gallery screen, and only dismissal acts. Based
 * on pendingFbAdAction, it animates the matching card and then either opens the image picker (1)
 * or starts My_Creation_Wrap (2). It then reloads interstitialAd. Errors are not handled here, so
 * a failed load is not retried by this class.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.lannora.maniphotofacemaker.GalleryCreation;
import com.lannora.maniphotofacemaker.My_Creation_Wrap;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class GalleryInterstitialListener implements InterstitialAdListener {

    public final GalleryCreation creation;

    public GalleryInterstitialListener(GalleryCreation activity) {
        creation = activity;
    }


	@Override
	public void onAdLoaded(Ad ad) {

	}

	@SuppressLint("WrongConstant")
	@Override
	public void onInterstitialDismissed(Ad ad) {

		// Any value other than 1 or 2 leaves the dismissal with no effect and no reload.
		if(creation.pendingFbAdAction==1) {
			creation.galleryCard.startAnimation(creation.pushAnimation);
			creation.pickImage();
			// Loads the next interstitial right after this one is dismissed, so one can be ready
			// for the next tap.
			creation.interstitialAd.loadAd();
		}
		if(creation.pendingFbAdAction==2){
			creation.myCreationCard.startAnimation(creation.pushAnimation);
			creation.startActivity(new Intent(creation.getApplicationContext(), My_Creation_Wrap.class)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
			creation.interstitialAd.loadAd();
		}
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError error) {

	}

	@Override
	public void onAdClicked(Ad ad) {

	}
}
