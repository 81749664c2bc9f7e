// Stand-in for com.google.android.material.timepicker.ClockFaceView; its members keep the only names the code has for them (A: label views by index, x: the hand, E: hand padding, v: radius, k(): re-lay the labels).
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
        addView(x);
    }

    public void k() {
        requestLayout();
    }
}
