/*
 * Passes touches on to the gesture detector only while the touched view is checked; on an
 * unchecked view it returns false, so the view's own handling takes the event.
 */
package timepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class CheckableTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public CheckableTouchListener( TimePickerView timePickerView, final GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The view must implement Checkable, or the cast throws.
        if (((Checkable)view).isChecked()) {
            return this.gestureDetector.onTouchEvent(motionEvent);
        }
        return false;
    }
}
