/*
 * When the Google ad fails, this shows the Facebook ad layout, the Google frame and the banner
 * text of Tok_Download_activity together; the error code is ignored, so every failure reason gives
 * the same result.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_Activity;

public class DownloadActivityVisibilityListener extends AdListener {


    public final Tok_Download_Activity activity;

    public DownloadActivityVisibilityListener(Tok_Download_Activity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookBannerText.setVisibility(View.VISIBLE);

    }
}
