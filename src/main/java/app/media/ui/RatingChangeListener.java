/*
 * Copies the rating bar's current star count, truncated to an int, into the shared App.rating
 * field that the rate button reads.
 */
package app.media.ui;

import android.widget.RatingBar;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public RatingChangeListener(VideoCategoryFragment videoCategoryFragment) {
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        App.rating = (int) ratingBar.getRating();
    }
}
