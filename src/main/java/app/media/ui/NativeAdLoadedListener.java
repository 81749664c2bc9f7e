/*
 * Runs when a native ad arrives for one video-list ad row. It frees the row's earlier ad and
 * stores the new one in the holder. It then undoes the failure listener's hidden placeholder and
 * shown space text. Finally it inflates the native ad layout, has the fragment fill it, and makes
 * it the placeholder's only child.
 */
package app.media.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

/**
 * Puts a freshly loaded native ad into a video list's ad row, replacing whatever ad the holder
 * showed before (the twin of BannerAdLoadListener).
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VideoCategoryFragment fragment;
    public final VideoCategoryFragment.VideoAdapter.AdViewHolder holder;

    public NativeAdLoadedListener(VideoCategoryFragment fragment, VideoCategoryFragment.VideoAdapter.AdViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.e("Video_Adapter", "google banner ads loaded ");
        this.holder.adContainer.setVisibility(View.VISIBLE);
        // destroy releases the earlier ad before its only reference in the holder is overwritten.
        if (this.holder.nativeAd != null) {
            this.holder.nativeAd.destroy();
        }
        this.holder.nativeAd = nativeAd;
        // NativeAdListener's failure path leaves the placeholder GONE, and a later success shows
        // it again.
        if (this.holder.adPlaceholder.getVisibility() == View.GONE) {
            this.holder.adPlaceholder.setVisibility(View.VISIBLE);
            this.holder.adContainer.setVisibility(View.VISIBLE);
        }
        this.holder.adSpaceText.setVisibility(View.GONE);
        try {
            // A null parent means the view is attached only by the addView below.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(this.holder.adPlaceholder.getContext()).inflate(R.layout.ads_native_google1_adapter, null);
            VideoCategoryFragment.populateNativeAd(this.fragment, nativeAd, adView);
            this.holder.adPlaceholder.removeAllViews();
            this.holder.adPlaceholder.addView(adView);
        } catch (Exception e) {
        }
    }
}
