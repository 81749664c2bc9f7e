/*
 * Completion handler for a splash-screen remote config fetch. On success it activates the fetched
 * values, sets adShown and copies five ad unit IDs into static AppConstants fields. If the device
 * is online, it also creates, loads and wires the splash interstitial that SplashTimerTask later
 * shows. A failed fetch changes nothing.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;

import config.AppConstants;

public class SplashInitCallback implements OnCompleteListener<Void> {
    public final Tok_SplashScreenActivity activity;

    public SplashInitCallback(Tok_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activate the fetched config when it differs from the active one
            activity.remoteConfig.activateFetched();
            activity.adShown = true;

            AppConstants.interAdId = "" + activity.remoteConfig.getString("google_inter");
            AppConstants.splashInterAdId = "" + activity.remoteConfig.getString("google_inter_spalsh");
            AppConstants.nativeAdId = "" + activity.remoteConfig.getString("google_native");
            AppConstants.nativeExitAdId = "" + activity.remoteConfig.getString("google_native_exite");
            AppConstants.smallNativeAdId = "" + activity.remoteConfig.getString("google_small_native");
            Log.d(">>>>", "---- google_inter_spalsh-- " + AppConstants.splashInterAdId);
            Log.d(">>>>", "---- google_inter-- " + AppConstants.interAdId);
            Log.d(">>>>", "---- google_native-- " + AppConstants.nativeAdId);
            Log.d(">>>>", "---- google_native_exite-- " + AppConstants.nativeExitAdId);
            Log.d(">>>>", "---- google_native_exite-- " + AppConstants.nativeExitAdId);
            Log.d(">>>>", "---- google_small_native-- " + AppConstants.smallNativeAdId);
            // When offline, the static interstitialAd is not replaced, so SplashTimerTask finds it
            // as it was, which is null if it was never set.
            if (activity.isOnline()) {
                Log.e("AppAds", "init");
                // The interstitial is stored statically on the splash activity, and
                // SplashTimerTask reads that field to decide whether to show it.
                Tok_SplashScreenActivity.interstitialAd = new InterstitialAd(activity);
                Tok_SplashScreenActivity.interstitialAd.setAdUnitId(AppConstants.splashInterAdId);
                Tok_SplashScreenActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
                // This listener moves on to the main screen once the ad closes.
                Tok_SplashScreenActivity.interstitialAd.setAdListener(new SplashInterstitialListener(activity));
            }
        }
    }
}
