/*
 * Ad listener for the exit screen. When an ad fails to load, it makes the activity's tempBigLayout
 * and the given container visible.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_ExitActivity;

public class ExitAdCallback extends AdListener {


    public final Tok_ExitActivity activity;
    /**
     * Frame that is made visible together with tempBigLayout when loading fails.
     */
    public final FrameLayout container;

    public ExitAdCallback(Tok_ExitActivity exitActivity, FrameLayout frameLayout) {
        this.activity = exitActivity;
        this.container = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.tempBigLayout.setVisibility(View.VISIBLE);
        this.container.setVisibility(View.VISIBLE);
    }
}
