// Stand-in for com.google.android.material.timepicker.TimePickerView: the code only holds it.
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TimePickerView extends ConstraintLayout {
    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
