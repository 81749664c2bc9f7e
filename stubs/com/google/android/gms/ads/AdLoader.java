// Stand-in for Google Mobile Ads' AdLoader: every load answers "no ad" unless a test hands it one.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private static UnifiedNativeAd nextAd;

    /** For tests only: the next loadAd, of any AdLoader, delivers this ad instead of "no ad". */
    public static void deliverNextAd(UnifiedNativeAd ad) {
        nextAd = ad;
    }

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    /** Answers on the main looper: the test's ad if one was given, otherwise onAdFailedToLoad(ERROR_CODE_NO_FILL). */
    public void loadAd(AdRequest request) {
        final UnifiedNativeAd ad = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    nativeAdListener.onUnifiedNativeAdLoaded(ad);
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
