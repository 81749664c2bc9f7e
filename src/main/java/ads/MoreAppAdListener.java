package ads;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MoreAppActivity;

/**
 * Shows the three more-app views from c(int) for every value of the int; the order of the calls
 * doesn't matter.
 */
public class MoreAppAdListener extends f5.c_2 {
    public final Tok_MoreAppActivity activity;

    public MoreAppAdListener(Tok_MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int adposition) {
        activity.moreAppFirstView.setVisibility(View.VISIBLE);
        activity.moreAppThirdView.setVisibility(View.VISIBLE);
        activity.moreAppSecondView.setVisibility(View.VISIBLE);
    }
}
