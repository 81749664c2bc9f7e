/*
 * Records the bar's star value into the shared App.rating as a whole number, so 3.5 stars becomes
 * 3; the host argument is not kept.
 */
package app.wallpaper;

import android.widget.RatingBar;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{

    public RatingChangeListener(WallpaperPagerAdapter2 host)
    {
   }

    @Override
    public void onRatingChanged( RatingBar ratingBar,float rating, boolean fromUser)
    {
        App.rating = (int)ratingBar.getRating();

    }
}
