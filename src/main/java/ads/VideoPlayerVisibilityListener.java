/*
 * When the Google ad fails to load, this shows the Facebook ad layout, the Google frame and the
 * Facebook ad text of Tok_VideoPlayerActivity, undoing what VideoPlayerAdListener hides; the error
 * code does not affect which views appear.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;

public class VideoPlayerVisibilityListener extends AdListener {

    public final Tok_VideoPlayerActivity activity;

    public VideoPlayerVisibilityListener(Tok_VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookAdText.setVisibility(View.VISIBLE);
    }
}
