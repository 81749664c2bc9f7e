package ads;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_wp_video_Activity;

/**
 * Shows the three wallpaper views from c(int) for every value of the int, so none of them is left
 * hidden.
 */
public class WallpaperVideoAdListener extends f5.c_2 {
    public final Tok_wp_video_Activity activity;

    public WallpaperVideoAdListener(Tok_wp_video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int adposition) {
        activity.wallpaperFirstView.setVisibility(View.VISIBLE);
        activity.wallpaperSecondView.setVisibility(View.VISIBLE);
        activity.wallpaperThirdView.setVisibility(View.VISIBLE);
    }
}
