/*
 * Ad listener for the main screen. When an ad fails to load, it makes layTempBig and the given
 * container visible, paints lin_main white and logs the error code.
 */
package ads;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;

public class MainAdCallback extends AdListener {

    public final Tok_MainActivity activity;

    /**
     * Frame that is made visible on failure together with layTempBig.
     */
    public final FrameLayout container;

    public MainAdCallback(Tok_MainActivity mainActivity, FrameLayout frameLayout) {
        this.activity = mainActivity;
        this.container = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.layTempBig.setVisibility(View.VISIBLE);
        this.container.setVisibility(View.VISIBLE);
        // "#ffffff" is parsed as opaque white for the main layout's background.
        this.activity.lin_main.setBackgroundColor(Color.parseColor("#ffffff"));
        Log.d(">>>>", " -native main errorCode--- " + errorCode);
    }
}
