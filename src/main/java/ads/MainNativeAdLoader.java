/*
 * Shows a loaded native ad on the main screen. When an ad arrives, it hides frame_layout, destroys
 * any ad still held in activity.nativeAd and stores the new one there. It reveals the container
 * and layTempBig if the container was gone, then inflates ads_native_google1, fills each asset
 * view from the ad and puts that view into the container alone. Storing the ad on the activity
 * lets each new load free the previous one.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;


public class MainNativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {


    /**
     * Main activity whose frame_layout, layTempBig and nativeAd field this loader changes.
     */
    public final Tok_MainActivity activity;


    /**
     * Frame that is cleared and then given the inflated ad view.
     */
    public final FrameLayout container;

    public MainNativeAdLoader(Tok_MainActivity mainActivity, FrameLayout frameLayout) {
        this.activity = mainActivity;
        this.container = frameLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        this.activity.frame_layout.setVisibility(View.GONE);
        // The old ad is destroyed first, because its only reference here is about to be replaced.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = nativeAd;
        // A container in the GONE state is shown; one that is visible or INVISIBLE is left as it
        // is.
        if (this.container.getVisibility() == View.GONE) {
            this.container.setVisibility(View.VISIBLE);
            activity.layTempBig.setVisibility(View.VISIBLE);
        }
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google1, null);
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Media height is screenHeight / 5 in integer pixels, for example 2340 gives 468; a width
        // of -1 is MATCH_PARENT.
        layoutParams.height = Tok_SplashScreenActivity.screenHeight / 5;
        layoutParams.width = -1;
        mediaView.setLayoutParams(layoutParams);
        unifiedNativeAdView.setMediaView(mediaView);
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        // A missing icon collapses (GONE), while a missing body or call to action only hides
        // (INVISIBLE) and keeps its layout space.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The ad is attached after all asset views are assigned and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
        // Removing the old views first keeps exactly one ad view in the container.
        this.container.removeAllViews();
        this.container.addView(unifiedNativeAdView);
    }
}
