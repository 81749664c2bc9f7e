/*
 * A ConstraintLayout that draws a round white background and places its children on a circle
 * around the child R.id.circle_center, at equal angles and at distance selectorOffset. An added or
 * removed child posts updateChildPositions to the view's handler, and onFinishInflate runs it
 * directly for children from XML. Children tagged "skip" keep their existing constraints.
 */
package timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.core.view.ViewCompat;

public class RadialViewGroup extends ConstraintLayout {
    public int selectorOffset;
    public MaterialShapeDrawable shapeDrawable;
    /**
     * One shared Runnable lets removeCallbacks drop an update still queued, so several adds in one
     * pass lead to one rebuild.
     */
    public final Runnable updateRunnable;

    public RadialViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        this.shapeDrawable = new MaterialShapeDrawable();
        // A relative size of 0.5 on every corner rounds by half the smaller side, giving a circle
        // when the view is square.
        RelativeCornerSize corner = new RelativeCornerSize(0.5f);
        ShapeAppearanceModel shapeAppearance = this.shapeDrawable.getShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = shapeAppearance.toBuilder();
        builder.setTopLeftCornerSize(corner);
        builder.setTopRightCornerSize(corner);
        builder.setBottomRightCornerSize(corner);
        builder.setBottomLeftCornerSize(corner);
        this.shapeDrawable.setShapeAppearanceModel(builder.build());
        this.shapeDrawable.invalidateSelf();
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        setBackground(this.shapeDrawable);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadialViewGroup, defStyleAttr, 0);
        // Attribute index 0 of R.styleable.RadialViewGroup, in pixels, defaulting to 0, which
        // would stack every positioned child on the center.
        this.selectorOffset = a.getDimensionPixelSize(0, 0);
        this.updateRunnable = new Runnable() {
            @Override
            public void run() {
                RadialViewGroup.this.updateChildPositions();
            }
        };
        a.recycle();
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        updateChildPositions();
    }

    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // ConstraintSet addresses views by id, so a child without one gets a generated id before
        // it can be positioned.
        if (child.getId() == View.NO_ID) {
            child.setId(ViewCompat.generateViewId());
        }
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.updateRunnable);
            handler.post(this.updateRunnable);
        }
    }

    /**
     * Recolors the shape drawable instead of replacing the background, so the round shape stays.
     */
    public void setBackgroundColor(int color) {
        this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    public void updateChildPositions() {

        int childCount = getChildCount();
        // starts at one so the circle center is not counted as a positioned child
        int skipped = 1;
        for (int i = 0; i < childCount; i++) {
            if ("skip".equals(getChildAt(i).getTag())) {
                skipped++;
            }
        }
        float currentAngle = 0;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getId() != R.id.circle_center && !"skip".equals(child.getTag())) {
                int id = child.getId();
                constraintSet.constrainCircle(id, R.id.circle_center, this.selectorOffset, currentAngle);
                // Example: 13 children with none tagged skip gives 360 / (13 minus 1) = 30
                // degrees, so positioned children sit at 0, 30, up to 330.
                currentAngle += 360.0f / (float) (childCount - skipped);
            }
        }
        constraintSet.applyTo(this);
        // applyTo has written the constraints into each child's layout parameters; clearing the
        // stored set keeps an older one from overriding them at the next layout.
        setConstraintSet(null);
        requestLayout();
    }
}
