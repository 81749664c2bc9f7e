// Stand-in for com.google.android.material.timepicker.ClockFaceView; its members keep the only names the code has for them (A: label views by index, x: the hand, E: hand padding, v: radius, k(): re-lay the labels on the circle of radius v round the hand, which fills the face).
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ClockFaceView extends ConstraintLayout {
    public final SparseArray<TextView> A = new SparseArray<>();
    public ClockHandView x;
    public int E;
    public int v;

    public ClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        x = new ClockHandView(context, null);
        x.setId(generateViewId());
        addView(x, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void k() {
        for (int i = 0; i < A.size(); i++) {
            LayoutParams lp = (LayoutParams) A.valueAt(i).getLayoutParams();
            lp.circleConstraint = x.getId();
            lp.circleRadius = v;
            lp.circleAngle = 360f * A.keyAt(i) / A.size();
        }
        requestLayout();
    }
}
