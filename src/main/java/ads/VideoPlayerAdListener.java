/*
 * On a loaded Google native ad, Tok_VideoPlayerActivity's Facebook ad layout and text are hidden.
 * The Google frame then shows a newly inflated view filled by
 * Tok_VideoPlayerActivity.populateAdView, and VideoPlayerVisibilityListener shows the Facebook
 * views again when a load fails.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class VideoPlayerAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {


    public final Tok_VideoPlayerActivity activity;

    public VideoPlayerAdListener(Tok_VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        Log.d("video_player", "Ad load goggle-----");
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookAdText.setVisibility(View.GONE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        // Any exception here is swallowed after the Facebook views are already hidden and the
        // frame shown, so a failed inflate leaves the frame with its previous children.
        try {
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView)
                            this.activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Tok_VideoPlayerActivity.populateAdView(ad, adView);
            this.activity.googleAdFrame.removeAllViews();
            this.activity.googleAdFrame.addView(adView);
        } catch (Exception e) {
        }

    }
}
