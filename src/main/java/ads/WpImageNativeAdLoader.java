/*
 * Shows a loaded native ad on the image screen. It hides facebookAdLayout and facebookBannerText,
 * shows googleAdFrame, inflates ads_native_google and hands the ad and view to
 * Tok_Wp_image_Activity.bindNativeAd, then makes that view the frame's only child.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Wp_image_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class WpImageNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Tok_Wp_image_Activity activity;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.d("wp_image", "Ad load goggle-----");
        // These visibility changes run before the try, so they remain even if binding the ad
        // fails.
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookBannerText.setVisibility(View.GONE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        // Any exception from inflating, binding or adding the view is swallowed; googleAdFrame
        // keeps whatever it held before.
        try {
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Tok_Wp_image_Activity.bindNativeAd(nativeAd, unifiedNativeAdView);
            activity.googleAdFrame.removeAllViews();
            activity.googleAdFrame.addView(unifiedNativeAdView);
        } catch (Exception unused) {
        }
    }
    public WpImageNativeAdLoader(Tok_Wp_image_Activity tok_Wp_image_Activity) {
        this.activity = tok_Wp_image_Activity;
    }
}
