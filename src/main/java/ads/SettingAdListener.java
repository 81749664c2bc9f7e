/*
 * Ad listener for the settings screen that shows the activity's layTempBig view and the container
 * passed to the constructor when an ad fails to load.
 */
package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import android.widget.FrameLayout;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Setting_Activity;

public class SettingAdListener extends AdListener {
    public final Tok_Setting_Activity activity;
    public final FrameLayout layout;

    public SettingAdListener(Tok_Setting_Activity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.layTempBig.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }
}
