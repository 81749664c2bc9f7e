package ads;

import android.view.View;
import android.widget.FrameLayout;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Setting_Activity;

/**
 * From c(int), shows both the ad container and the given layout, whatever the int is.
 */
public class SettingAdListener extends f5.c_2 {
    public final Tok_Setting_Activity activity;
    public final FrameLayout layout;

    public SettingAdListener(Tok_Setting_Activity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void c(int adposition) {
        activity.adContainer.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
    }
}
