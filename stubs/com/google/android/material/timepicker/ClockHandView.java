// Stand-in for com.google.android.material.timepicker.ClockHandView; its fields keep the only names the code has for them (h: selector radius, p: circle radius).
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ClockHandView extends View {
    public int h;
    public int p;

    public ClockHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
