/*
 * Receives a loaded native ad for one ad row, stores it on that row's holder and renders it. The
 * adapter's context inflates the native ad layout, VideoAdapter.populateAdView fills it, and the
 * result replaces whatever the placeholder held. Visibility is switched so the ad shows and the
 * spacer text left by a failed load is hidden.
 */
package app.media.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class BannerAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final OnlineCategoryFragment.VideoAdapter adapter;
    public final OnlineCategoryFragment.VideoAdapter.AdViewHolder holder;

    public BannerAdLoadListener(OnlineCategoryFragment.VideoAdapter adapter, OnlineCategoryFragment.VideoAdapter.AdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Log.e("Video_Adapter", "google banner ads loaded ");
        this.holder.adContainer.setVisibility(View.VISIBLE);
        // The previous ad is destroyed before the holder takes the new one, so a reused row holds
        // one live ad at a time.
        if (this.holder.nativeAd != null) {
            this.holder.nativeAd.destroy();
        }
        this.holder.nativeAd = nativeAd;
        if (this.holder.adPlaceholder.getVisibility() == View.GONE) {
            this.holder.adPlaceholder.setVisibility(View.VISIBLE);
            this.holder.adContainer.setVisibility(View.VISIBLE);
        }
        this.holder.spaceText.setVisibility(View.GONE);
        // Any exception while inflating or populating is swallowed. Because removeAllViews runs
        // only after population succeeds, the placeholder then keeps its earlier content.
        try {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) ((LayoutInflater) this.adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ads_native_google1_adapter, null);
            OnlineCategoryFragment.VideoAdapter.populateAdView(this.adapter, nativeAd, adView);
            this.holder.adPlaceholder.removeAllViews();
            this.holder.adPlaceholder.addView(adView);
        } catch (Exception e) {
        }
    }
}
