// Stand-in for com.google.android.material.shape.MaterialShapeDrawable: fills its bounds with the fill colour, corners rounded as the shape model says.
package com.google.android.material.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Paints only the fill, as a rounded path. Material's drawable also draws strokes, shadows and cut
 * corners and honours tint; this one does none of these.
 */
public class MaterialShapeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
    private ColorStateList fillColor;
    private int alpha = 255;

    public MaterialShapeDrawable() {
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    public void setFillColor(ColorStateList fillColor) {
        this.fillColor = fillColor;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (fillColor == null) {
            return;
        }
        RectF bounds = new RectF(getBounds());
        ShapeAppearanceModel m = shapeAppearanceModel;
        float tl = m.topLeft.getCornerSize(bounds);
        float tr = m.topRight.getCornerSize(bounds);
        float br = m.bottomRight.getCornerSize(bounds);
        float bl = m.bottomLeft.getCornerSize(bounds);
        Path path = new Path();
        path.addRoundRect(bounds, new float[] {tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        int color = fillColor.getColorForState(getState(), fillColor.getDefaultColor());
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
