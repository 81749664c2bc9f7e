/*
 * Ad listener for the wallpaper screen. When an ad fails to load, it makes facebookAdLayout,
 * googleAdFrame and facebookAdText visible on the activity.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_WallpaperActivity;

public class WallpaperAdCallback extends AdListener {
    /**
     * Wallpaper activity whose three ad views are shown on failure.
     */
    public final Tok_WallpaperActivity activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookAdText.setVisibility(View.VISIBLE);
    }

    public WallpaperAdCallback(Tok_WallpaperActivity tok_WallpaperActivity) {

        this.activity = tok_WallpaperActivity;
    }
}
