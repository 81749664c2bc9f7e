/*
 * Shows a loaded native ad on the "more apps" screen. It hides frame_layout and facebook_banner,
 * shows frame_layout_google, inflates ads_native_google and passes the ad and view to
 * Tok_MoreAppActivity.populateNativeAd before swapping the view into that frame.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MoreAppActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class MoreAppNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Tok_MoreAppActivity activity;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.d("more_screen", "Ad load goggle-----");
        // Visibility is switched before inflation, so the Google frame stays visible even if the
        // steps in the try fail.
        this.activity.frame_layout.setVisibility(View.GONE);
        this.activity.facebook_banner.setVisibility(View.GONE);
        this.activity.frame_layout_google.setVisibility(View.VISIBLE);
        // Any exception from inflating, filling or adding the view is swallowed, leaving the frame
        // with whatever it held before.
        try {
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Tok_MoreAppActivity.populateNativeAd(nativeAd, unifiedNativeAdView);
            activity.frame_layout_google.removeAllViews();
            activity.frame_layout_google.addView(unifiedNativeAdView);
        } catch (Exception unused) {
            return;
        }

    }


    public MoreAppNativeAdLoader(Tok_MoreAppActivity tok_MoreAppActivity) {

        this.activity = tok_MoreAppActivity;
    }
}
