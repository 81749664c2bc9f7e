/*
 * Ad listener for the wallpaper video screen that makes the banner layout, the Google ad frame and
 * the banner text visible when an ad fails to load.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_wp_video_Activity;

public class WallpaperVideoAdListener extends AdListener {
    public final Tok_wp_video_Activity activity;

    public WallpaperVideoAdListener(Tok_wp_video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.bannerAdLayout.setVisibility(View.VISIBLE);
        activity.googleAdFrame.setVisibility(View.VISIBLE);
        activity.bannerText.setVisibility(View.VISIBLE);
    }
}
