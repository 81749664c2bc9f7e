// Stand-in for com.google.android.material.button.MaterialButtonToggleGroup (+ OnButtonCheckedListener): the code only implements the listener.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout: checks no buttons and never calls the listener.
 */
public class MaterialButtonToggleGroup extends LinearLayout {
    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnButtonCheckedListener {
        void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
    }
}
