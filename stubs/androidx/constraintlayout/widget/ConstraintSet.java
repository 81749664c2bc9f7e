// Stand-in for androidx.constraintlayout.widget.ConstraintSet: keeps a copy of each child's layout params by view id and writes them back.
package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;

public class ConstraintSet {
    private final HashMap<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

    /**
     * Children without an id all fall under View.NO_ID and share one entry in this stub, where the
     * androidx ConstraintSet throws instead.
     */
    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            constraints.put(child.getId(), new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams) child.getLayoutParams()));
        }
    }

    public void constrainCircle(int viewId, int id, int radius, float angle) {
        if (!constraints.containsKey(viewId)) {
            constraints.put(viewId, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        }
        ConstraintLayout.LayoutParams params = constraints.get(viewId);
        params.circleConstraint = id;
        params.circleRadius = radius;
        params.circleAngle = angle;
    }

    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams params = constraints.get(child.getId());
            if (params != null) {
                child.setLayoutParams(new ConstraintLayout.LayoutParams(params));
            }
        }
        layout.requestLayout();
    }
}
