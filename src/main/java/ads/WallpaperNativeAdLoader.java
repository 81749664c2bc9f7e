/*
 * Shows a loaded native ad on the wallpaper screen. It hides facebookAdLayout and facebookAdText,
 * shows googleAdFrame, inflates ads_native_google and passes the ad and view to
 * Tok_WallpaperActivity.populateNativeAd, then puts the view into googleAdFrame alone.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_WallpaperActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class WallpaperNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Tok_WallpaperActivity activity;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.d("wallpaper", "Ad load goggle-----");
        // The fallback views are hidden before inflation, so they stay hidden even if the try
        // below fails.
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookAdText.setVisibility(View.GONE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        // Any exception while inflating, filling or adding the view is swallowed, and
        // googleAdFrame keeps its previous children.
        try {
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Tok_WallpaperActivity.populateNativeAd(nativeAd, unifiedNativeAdView);
            activity.googleAdFrame.removeAllViews();
            activity.googleAdFrame.addView(unifiedNativeAdView);

        } catch (Exception unused) {
            return;
        }

    }


    public WallpaperNativeAdLoader(Tok_WallpaperActivity tok_WallpaperActivity) {

        this.activity = tok_WallpaperActivity;
    }
}
