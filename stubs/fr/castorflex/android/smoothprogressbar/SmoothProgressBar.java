// Stands in for castorflex's SmoothProgressBar: a progress bar drawn with a SmoothProgressDrawable.
package fr.castorflex.android.smoothprogressbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SmoothProgressBar extends ProgressBar {
    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSmoothProgressDrawableBackgroundDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    /**
     * Hides the bar at once, whereas the library lets the bar stop gradually.
     */
    public void progressiveStop() {
        getIndeterminateDrawable().setAlpha(0);
    }
}
