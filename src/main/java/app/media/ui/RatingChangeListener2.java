/*
 * Copies the bar's star count into App.rating, truncated to int (3.5 becomes 3), for
 * RateNowListener2 to read.
 */
package app.media.ui;

import android.widget.RatingBar;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
    public RatingChangeListener2(OnlineCategoryFragment fragment) {

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean byUser) {
        App.rating = (int) ratingBar.getRating();
    }
}
