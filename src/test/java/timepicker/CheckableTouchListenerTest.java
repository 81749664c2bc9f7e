/*
 * Robolectric test that CheckableTouchListener passes a touch on to its GestureDetector only while
 * the touched CheckBox is checked, and returns false without reaching the detector otherwise. One
 * ACTION_DOWN event is sent twice, before and after the box is checked, and a counter bumped in
 * onDown shows whether the detector saw it.
 */
package timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.CheckBox;
import com.google.android.material.timepicker.TimePickerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckableTouchListenerTest {

    @Test
    public void touchesReachTheDetectorOnlyWhileChecked() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array, because the anonymous listener can only change an effectively final
        // local through a reference it holds.
        int[] downs = {0};
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                downs[0]++;
                return true;
            }
        });
        CheckableTouchListener listener = new CheckableTouchListener(new TimePickerView(context, null), detector);
        CheckBox view = new CheckBox(context);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);

        assertFalse(listener.onTouch(view, down));
        assertEquals(0, downs[0]);

        view.setChecked(true);
        assertTrue(listener.onTouch(view, down));
        assertEquals(1, downs[0]);
    }
}
