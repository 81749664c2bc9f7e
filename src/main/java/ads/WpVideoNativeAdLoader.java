/*
 * Shows a loaded native ad on the video screen. It hides bannerAdLayout and bannerText, shows
 * googleAdFrame, inflates ads_native_google and passes the ad and view to
 * Tok_wp_video_Activity.populateNativeAdView, then makes that view the frame's only child.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_wp_video_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class WpVideoNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Tok_wp_video_Activity activity;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.d("wp_video", "Ad load goggle-----");
        // The banner views are hidden before the try, so they stay hidden even if the view is
        // never added.
        this.activity.bannerAdLayout.setVisibility(View.GONE);
        this.activity.bannerText.setVisibility(View.GONE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        // Any exception in inflating, filling or adding the view is swallowed, leaving
        // googleAdFrame with its earlier contents.
        try {
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Tok_wp_video_Activity.populateNativeAdView(nativeAd, unifiedNativeAdView);
            activity.googleAdFrame.removeAllViews();
            activity.googleAdFrame.addView(unifiedNativeAdView);
        } catch (Exception unused) { }

    }

    public WpVideoNativeAdLoader(Tok_wp_video_Activity tok_wp_video_Activity) {
        this.activity = tok_wp_video_Activity;
    }
}
