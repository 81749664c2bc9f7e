/*
 * A loaded Google native ad hides the Facebook layout and banner text of
 * Tok_Download_image_Activity and shows its Google frame; the ad then becomes the frame's only
 * child after Tok_Download_image_Activity.populateAdView fills a new view.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_image_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class DownloadImageAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Tok_Download_image_Activity activity;

    public DownloadImageAdListener(Tok_Download_image_Activity downloadImageActivity) {
        this.activity = downloadImageActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        Log.d("download_image", "Ad load goggle-----");
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookBannerText.setVisibility(View.GONE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        try {
            // The view is inflated with a null parent, so the XML root's layout parameters are not
            // applied and the frame's defaults are used when it is added; the cast throws if that
            // layout's root is not a UnifiedNativeAdView.
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView)
                            this.activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Tok_Download_image_Activity.populateAdView(ad, adView);
            this.activity.googleAdFrame.removeAllViews();
            this.activity.googleAdFrame.addView(adView);
        } catch (Exception e) {
        }

    }
}
