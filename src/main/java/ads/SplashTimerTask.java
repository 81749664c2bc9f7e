package ads;

import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so all the dialog and ad work is moved onto the UI thread.
 */
public class SplashTimerTask extends TimerTask {
    public final Tok_SplashScreenActivity activity;

    public SplashTimerTask(Tok_SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If there is no interstitial yet, this run does nothing: the loading dialog stays
                // open and timerTask keeps its value.
                if (Tok_SplashScreenActivity.interstitialAd != null) {
                    Log.e("llll", "run: llll" + activity.timerTask);
                    activity.adLoadingDialog.dismiss();
                    Tok_SplashScreenActivity.interstitialAd.show();
                    activity.timerTask = null;
                }
            }
        });
    }
}
