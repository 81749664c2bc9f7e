/*
 * Robolectric test that RadialViewGroup, shown at 300 by 300 px, places its twelve plain children
 * on a circle round its R.id.circle_center child: each must get a circle constraint with the
 * selectorOffset radius of 110 and an angle of 30 degrees times its index, and end up 110 px from
 * the group's centre at (150, 150). A child tagged "skip" and the centre view itself must get no
 * circle constraint.
 */
package timepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadialViewGroupTest {

    @Test
    public void childrenButCentreAndSkippedSitOnTheCircleAtEqualAngles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RadialViewGroup group = new RadialViewGroup(activity, null);
        group.selectorOffset = 110;
        activity.setContentView(group, new ViewGroup.LayoutParams(300, 300));
        View skipped = new View(activity);
        // Added before the twelve labels, so the labels' angles must not count it.
        skipped.setTag("skip");
        group.addView(skipped);
        View[] labels = new View[12];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new View(activity);
            group.addView(labels[i]);
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < labels.length; i++) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) labels[i].getLayoutParams();
            assertEquals(R.id.circle_center, lp.circleConstraint);
            assertEquals(group.selectorOffset, lp.circleRadius);
            // Twelve children share 360 degrees, so neighbours differ by 360 / 12 = 30; index 3,
            // for example, is at 90.
            assertEquals(30f * i, lp.circleAngle, 0.001f);
            float dx = (labels[i].getLeft() + labels[i].getRight()) / 2f - 150;
            float dy = (labels[i].getTop() + labels[i].getBottom()) / 2f - 150;
            // The 1 px tolerance covers rounding of the centre point and of the sine and cosine
            // offsets in layout.
            assertEquals(110, Math.hypot(dx, dy), 1);
        }
        assertEquals(-1, ((ConstraintLayout.LayoutParams) skipped.getLayoutParams()).circleConstraint);
        View centre = group.findViewById(R.id.circle_center);
        assertEquals(-1, ((ConstraintLayout.LayoutParams) centre.getLayoutParams()).circleConstraint);
    }
}
