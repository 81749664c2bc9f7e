/*
 * Ad listener for one ad row. When the banner fails to load, it keeps the row's container visible,
 * hides the ad placeholder and shows the spacer text instead.
 */
package app.media.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class BannerAdFailureListener extends AdListener {
    public final OnlineCategoryFragment.VideoAdapter.AdViewHolder holder;

    public BannerAdFailureListener(OnlineCategoryFragment.VideoAdapter adapter, OnlineCategoryFragment.VideoAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("Video_Adapter", "google banner load failed.");
        this.holder.adContainer.setVisibility(View.VISIBLE);
        // BannerAdLoadListener turns this placeholder back on if a later ad arrives.
        this.holder.adPlaceholder.setVisibility(View.GONE);
        this.holder.spaceText.setVisibility(View.VISIBLE);
    }
}
