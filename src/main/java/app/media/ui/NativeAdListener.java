package app.media.ui;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * When a video list's ad row gets no ad, shows the space text in place of the ad placeholder (the
 * twin of BannerAdFailureListener).
 */
public class NativeAdListener extends AdListener {
    public final VideoCategoryFragment.VideoAdapter.AdViewHolder holder;

    public NativeAdListener(VideoCategoryFragment fragment, VideoCategoryFragment.VideoAdapter.AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e("Video_Adapter", "google banner load failed.");
        this.holder.adContainer.setVisibility(View.VISIBLE);
        this.holder.adPlaceholder.setVisibility(View.GONE);
        this.holder.adSpaceText.setVisibility(View.VISIBLE);
    }
}
