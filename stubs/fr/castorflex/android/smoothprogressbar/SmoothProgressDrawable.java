// Stands in for castorflex's SmoothProgressDrawable (+Builder): a bar in the first colour, not animated.
package fr.castorflex.android.smoothprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

public class SmoothProgressDrawable extends Drawable {
    private final Paint paint = new Paint();
    private final float strokeWidth;

    SmoothProgressDrawable(int color, float strokeWidth) {
        paint.setColor(color);
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Draws one still bar in the builder's colour across the bounds. The library drawable animates
     * moving sections and implements Animatable; this one does neither.
     */
    @Override
    public void draw(Canvas canvas) {
        float middle = getBounds().exactCenterY();
        canvas.drawRect(getBounds().left, middle - strokeWidth / 2, getBounds().right, middle + strokeWidth / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final float strokeWidth;
        private int color;

        public Builder(Context context, boolean editMode) {
            strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        }

        /**
         * The interpolator and the speed are ignored here, so they change nothing about the drawn
         * bar.
         */
        public Builder interpolator(Interpolator interpolator) {
            return this;
        }

        public Builder speed(float speed) {
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public SmoothProgressDrawable build() {
            return new SmoothProgressDrawable(color, strokeWidth);
        }
    }
}
