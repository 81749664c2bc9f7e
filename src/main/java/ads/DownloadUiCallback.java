/*
 * Ad listener for the download screen. When an ad fails to load, it makes the activity's
 * facebookAdLayout, googleAdFrame and facebookBannerText visible. The other AdListener events keep
 * their empty default behaviour.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_video_Activity;

public class DownloadUiCallback extends AdListener {

    /**
     * Download activity whose three ad views are shown on failure.
     */
    public final Tok_Download_video_Activity activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookBannerText.setVisibility(View.VISIBLE);
    }

    public DownloadUiCallback(Tok_Download_video_Activity download_video_Activity) {
        this.activity = download_video_Activity;
    }
}
