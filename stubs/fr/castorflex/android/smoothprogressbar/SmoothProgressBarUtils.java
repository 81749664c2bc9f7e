// Stands in for castorflex's SmoothProgressBarUtils; only generateDrawableWithColors is called.
package fr.castorflex.android.smoothprogressbar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class SmoothProgressBarUtils {
    private SmoothProgressBarUtils() {
    }

    public static Drawable generateDrawableWithColors(int[] colors, float strokeWidth) {
        // A blended gradient; the library draws solid colour bands instead.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setSize(0, Math.round(strokeWidth));
        return drawable;
    }
}
