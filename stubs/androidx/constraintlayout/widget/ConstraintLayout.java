// Stand-in for androidx.constraintlayout.widget.ConstraintLayout: children sit at the top left, centred horizontally or vertically when constrained to both of the parent's sides on that axis, or on a circle round another child when they carry a circle constraint.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConstraintSet(ConstraintSet set) {
        if (set != null) {
            set.applyTo(this);
        }
    }

    /**
     * Measures each child against the parent's specs and wraps the largest one, without the
     * constraint solving the androidx class does.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    /**
     * Only constraints to both parent edges on one axis, centring with no bias, and circle
     * constraints take effect here; constraints to sibling views, chains and guidelines, which the
     * androidx class solves, are ignored.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (lp.leftToLeft == LayoutParams.PARENT_ID && lp.rightToRight == LayoutParams.PARENT_ID) {
                left += Math.round((r - l - left - getPaddingRight() - lp.rightMargin - child.getMeasuredWidth()) / 2f);
            }
            if (lp.topToTop == LayoutParams.PARENT_ID && lp.bottomToBottom == LayoutParams.PARENT_ID) {
                top += Math.round((b - t - top - getPaddingBottom() - lp.bottomMargin - child.getMeasuredHeight()) / 2f);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // Angle 0 is straight up from the centre, growing clockwise.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            View center = lp.circleConstraint == LayoutParams.UNSET ? null : findViewById(lp.circleConstraint);
            if (center != null && center != child) {
                double angle = Math.toRadians(lp.circleAngle);
                int x = (center.getLeft() + center.getRight()) / 2 + (int) Math.round(lp.circleRadius * Math.sin(angle));
                int y = (center.getTop() + center.getBottom()) / 2 - (int) Math.round(lp.circleRadius * Math.cos(angle));
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams ? new LayoutParams((LayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public int leftToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int circleConstraint = UNSET;
        public int circleRadius;
        public float circleAngle;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Only the four parent-edge attributes are read; circle attributes in XML are ignored,
            // unlike in the androidx class, so circles come only from ConstraintSet or code.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            leftToLeft = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf, UNSET);
            rightToRight = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf, UNSET);
            topToTop = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf, UNSET);
            bottomToBottom = a.getInt(R.styleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf, UNSET);
            a.recycle();
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            leftToLeft = source.leftToLeft;
            rightToRight = source.rightToRight;
            topToTop = source.topToTop;
            bottomToBottom = source.bottomToBottom;
            circleConstraint = source.circleConstraint;
            circleRadius = source.circleRadius;
            circleAngle = source.circleAngle;
        }
    }
}
