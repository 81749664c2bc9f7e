package ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_image_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import h5.j_2;

public class DownloadImageAdListener implements j_2.a {
    public final Tok_Download_image_Activity activity;

    public DownloadImageAdListener(Tok_Download_image_Activity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    @Override
    public void a(j_2 ad) {
        Log.d("download_image", "Ad load goggle-----");
        // Visibility changes before the try, so a failed inflate still leaves googleAdFrame shown
        // with its old content.
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookBannerText.setVisibility(View.GONE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        try {
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView)
                            this.activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Tok_Download_image_Activity.populateAdView(ad, adView);
            // Clearing first keeps at most one native ad view in the frame.
            this.activity.googleAdFrame.removeAllViews();
            this.activity.googleAdFrame.addView(adView);
        } catch (Exception e) {
        }

    }
}
