/*
 * Ad listener for the More Apps screen that makes three of the activity's ad containers visible
 * when an ad fails to load, whatever the error code.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MoreAppActivity;

public class MoreAppAdListener extends AdListener {
    public final Tok_MoreAppActivity activity;

    public MoreAppAdListener(Tok_MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.frame_layout.setVisibility(View.VISIBLE);
        activity.frame_layout_google.setVisibility(View.VISIBLE);
        activity.facebook_banner.setVisibility(View.VISIBLE);
    }
}
