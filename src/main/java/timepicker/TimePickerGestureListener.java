/*
 * A gesture listener holding a TimePickerView; its double-tap handler returns
 * SimpleOnGestureListener's default result, false, so double taps are left unconsumed.
 */
package timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

public class TimePickerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public TimePickerGestureListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    public final TimePickerView timePickerView;

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        final boolean onDoubleTap = super.onDoubleTap(motionEvent);
        this.timePickerView.getClass();
        return onDoubleTap;
    }
}
