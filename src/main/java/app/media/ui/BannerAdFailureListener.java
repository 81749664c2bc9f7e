package app.media.ui;

import android.util.Log;
import android.view.View;

public class BannerAdFailureListener extends f5.c_2 {
    public final OnlineCategoryFragment.VideoAdapter.AdViewHolder holder;

    public BannerAdFailureListener(OnlineCategoryFragment.VideoAdapter adapter, OnlineCategoryFragment.VideoAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void c(int i) {
        Log.e("Video_Adapter", "google banner load failed.");
        // The row stays visible on failure, showing the space text in place of the ad placeholder.
        // The error code is ignored.
        this.holder.adContainer.setVisibility(View.VISIBLE);
        this.holder.adPlaceholder.setVisibility(View.GONE);
        this.holder.spaceText.setVisibility(View.VISIBLE);
    }
}
