/*
 * On a failed Google ad load, this makes the Facebook layout, Google frame and banner text of
 * Tok_Download_image_Activity visible again, reversing what DownloadImageAdListener hides; the
 * error code plays no part.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_image_Activity;

public class DownloadImageVisibilityListener extends AdListener {

    public final Tok_Download_image_Activity activity;

    public DownloadImageVisibilityListener(Tok_Download_image_Activity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookBannerText.setVisibility(View.VISIBLE);
    }
}
