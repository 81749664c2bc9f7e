package ads;

import android.content.Intent;
import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;

/**
 * Only b() changes app state. Every other callback just writes a log line.
 */
public class SplashInterstitialListener extends f5.c_2 {
    public final Tok_SplashScreenActivity activity;

    public SplashInterstitialListener(Tok_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g() {
        Log.e("AppAds", "intrestial loaded.");
    }

    @Override
    public void c(int code) {
        Log.e("AppAds", "intrestial fail.---." + code);
    }

    @Override
    public void l() {
        Log.e("AppAdsii", "onAdClicked:----------       ");

    }

    @Override
    public void h() {
        Log.e("AppAdsii", "onAdOpened:----------       ");

    }

    @Override
    public void b() {
        activity.startActivity(new Intent(activity, Tok_MainActivity.class));
        activity.finishAffinity();
    }

    @Override
    public void f() {
        Log.e("AppAdsii", "onAdLeftApplication:----------       ");

    }
}
