package ads;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;

import f5.c_2;

public class VideoPlayerVisibilityListener extends c_2 {
    public final Tok_VideoPlayerActivity activity;

    public VideoPlayerVisibilityListener(Tok_VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void c(int error) {
        // Undoes the ad listener's hiding: all three views become visible again, and the int
        // argument is ignored.
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookAdText.setVisibility(View.VISIBLE);
    }
}
