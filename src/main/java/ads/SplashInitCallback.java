package ads;

import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;

import config.AppConstants;

/**
 * Does nothing unless task.l() is true. In that case the ad ids stay as they were and no
 * interstitial is created.
 */
public class SplashInitCallback implements k6.c_2<Void> {
    public final Tok_SplashScreenActivity activity;

    public SplashInitCallback(Tok_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k6.h_2<Void> task) {
        if (task.l()) {
            b9.d_2 configInterface = activity.remoteConfig;
            // Activate the fetched config when it differs from the active one
            c9.f_2 fetchedConfig = configInterface.c.c();
            if (fetchedConfig != null) {
                c9.f_2 activatedConfig = configInterface.d.c();
                // Compares the two configs by their c field. Only a difference there, or no
                // activated copy at all, copies the fetched config over.
                if (activatedConfig == null || !fetchedConfig.c.equals(activatedConfig.c)) {
                    c9.e_2 activatedCache = configInterface.d;
                    synchronized (activatedCache) {
                        activatedCache.c = j5.a.s(fetchedConfig);
                    }
                    activatedCache.e(fetchedConfig, false).d(configInterface.b, new b9.a(configInterface));
                }
            }
            // Set on every success, whether or not the device is online.
            activity.adShown = true;

            // String concatenation turns a null value into the text "null" rather than an empty
            // id.
            AppConstants.interAdId = "" + activity.remoteConfig.a("google_inter");
            AppConstants.splashInterAdId = "" + activity.remoteConfig.a("google_inter_spalsh");
            AppConstants.nativeAdId = "" + activity.remoteConfig.a("google_native");
            AppConstants.nativeExitAdId = "" + activity.remoteConfig.a("google_native_exite");
            AppConstants.smallNativeAdId = "" + activity.remoteConfig.a("google_small_native");
            Log.d(">>>>", "---- google_inter_spalsh-- " + AppConstants.splashInterAdId);
            Log.d(">>>>", "---- google_inter-- " + AppConstants.interAdId);
            Log.d(">>>>", "---- google_native-- " + AppConstants.nativeAdId);
            Log.d(">>>>", "---- google_native_exite-- " + AppConstants.nativeExitAdId);
            Log.d(">>>>", "---- google_native_exite-- " + AppConstants.nativeExitAdId);
            Log.d(">>>>", "---- google_small_native-- " + AppConstants.smallNativeAdId);
            // Offline, the ids are stored but Tok_SplashScreenActivity.interstitialAd keeps its
            // previous value, possibly null.
            if (activity.isOnline()) {
                Log.e("AppAds", "init");
                // A static field, so later code such as SplashTimerTask reads the instance through
                // the class rather than through this activity.
                Tok_SplashScreenActivity.interstitialAd = new f5.k_2(activity);
                Tok_SplashScreenActivity.interstitialAd.d(AppConstants.splashInterAdId);
                f5.k_2 interstitialAd = Tok_SplashScreenActivity.interstitialAd;
                f5.e_2 adRequest = new f5.e_2.a().a();
                interstitialAd.a_4.b(adRequest.a);
                Tok_SplashScreenActivity.interstitialAd.c(new SplashInterstitialListener(activity));
            }
        }
    }
}
