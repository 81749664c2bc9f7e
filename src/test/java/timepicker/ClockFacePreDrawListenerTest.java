/*
 * Robolectric test of ClockFacePreDrawListener on a ClockFaceView with one label: before the face
 * is shown, onPreDraw leaves v at 0; once it is 400 px tall, v must be 400 / 2 - 24 - 16 = 160,
 * x.p must match it and the label's centre must lie 160 px from the face's centre.
 */
package timepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.timepicker.ClockFaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockFacePreDrawListenerTest {

    @Test
    public void radiusComesFromTheHeightOnceShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClockFaceView face = new ClockFaceView(activity, null);
        face.x.h = 24;
        face.E = 16;
        TextView label = new TextView(activity);
        face.addView(label);
        face.A.put(0, label);
        ClockFacePreDrawListener listener = new ClockFacePreDrawListener(face);

        listener.onPreDraw();
        assertEquals(0, face.v);

        activity.setContentView(face, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        // Runs the pending layout pass so the face has its 400 px height before onPreDraw is
        // called again.
        shadowOf(Looper.getMainLooper()).idle();
        listener.onPreDraw();
        assertEquals(400 / 2 - 24 - 16, face.v);
        assertEquals(face.v, face.x.p);
        // Runs any pending layout so the label's bounds are current before they are read; 1 px of
        // rounding is allowed.
        shadowOf(Looper.getMainLooper()).idle();
        float dx = (label.getLeft() + label.getRight() - face.getWidth()) / 2f;
        float dy = (label.getTop() + label.getBottom() - face.getHeight()) / 2f;
        assertEquals(face.v, Math.hypot(dx, dy), 1);
    }
}
