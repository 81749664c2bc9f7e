/*
 * Listens to the splash interstitial that SplashInitCallback creates. Closing the ad is the path
 * here from the splash to the main screen, so a load failure leaves the splash where it is.
 */
package ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;

/**
 * Only onAdClosed() changes app state. Every other callback just writes a log line.
 */
public class SplashInterstitialListener extends AdListener {
    public final Tok_SplashScreenActivity activity;

    public SplashInterstitialListener(Tok_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("AppAds", "intrestial loaded.");
    }

    @Override
    public void onAdFailedToLoad(int code) {
        Log.e("AppAds", "intrestial fail.---." + code);
    }

    @Override
    public void onAdClicked() {
        Log.e("AppAdsii", "onAdClicked:----------       ");

    }

    @Override
    public void onAdOpened() {
        Log.e("AppAdsii", "onAdOpened:----------       ");

    }

    @Override
    public void onAdClosed() {
        // Calling finishAffinity after starting the main activity closes the splash and the
        // activities below it in its task, so Back does not return to them.
        activity.startActivity(new Intent(activity, Tok_MainActivity.class));
        activity.finishAffinity();
    }

    @Override
    public void onAdLeftApplication() {
        Log.e("AppAdsii", "onAdLeftApplication:----------       ");

    }
}
