/*
 * Listens for button check changes in a MaterialButtonToggleGroup for a TimePickerView; the
 * callback changes no state and ignores which button changed and whether it is now checked.
 */
package timepicker;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

public class TimePickerToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public TimePickerToggleListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    public final TimePickerView timePickerView;

    @Override
    public void onButtonChecked(final MaterialButtonToggleGroup materialButtonToggleGroup, final int n, final boolean b) {
        this.timePickerView.getClass();
    }
}
