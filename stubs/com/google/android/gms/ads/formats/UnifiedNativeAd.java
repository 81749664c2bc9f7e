// Stand-in for Google Mobile Ads' formats.UnifiedNativeAd: an ad made by a test with its own texts.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final NativeAd.Image icon;

    /** For tests only (see AdLoader.deliverNextAd); a null icon means the ad has none. */
    public UnifiedNativeAd(String headline, String body, String callToAction, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new NativeAd.Image(icon);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public void destroy() {
    }
}
