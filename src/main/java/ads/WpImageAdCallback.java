/*
 * Ad listener for the image screen. When an ad fails to load, it makes facebookAdLayout,
 * googleAdFrame and facebookBannerText visible on the activity.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Wp_image_Activity;

public class WpImageAdCallback extends AdListener {
    /**
     * Image activity whose three ad views are shown on failure.
     */
    public final Tok_Wp_image_Activity activity;

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookBannerText.setVisibility(View.VISIBLE);
    }

    public WpImageAdCallback(Tok_Wp_image_Activity tok_Wp_image_Activity) {

        this.activity = tok_Wp_image_Activity;
    }
}
