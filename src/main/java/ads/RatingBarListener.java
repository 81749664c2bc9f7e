/*
 * Stores every rating change in the static App.rating, truncated to an int (3.5 stars stores 3);
 * the boolean z is ignored, so ratings set from code are stored too.
 */
package ads;

import android.widget.RatingBar;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RatingBarListener implements RatingBar.OnRatingBarChangeListener {
    public RatingBarListener(Tok_VideoPlayerActivity videoPlayerActivity) {
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean z) {
        App.rating = (int) ratingBar.getRating();
    }
}
