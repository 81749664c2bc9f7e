package timepicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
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
        activity.setContentView(group);
        View skipped = new View(activity);
        skipped.setTag("skip");
        group.addView(skipped);
        View[] labels = new View[4];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new View(activity);
            group.addView(labels[i]);
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < labels.length; i++) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) labels[i].getLayoutParams();
            assertEquals(R.id.circle_center, lp.circleConstraint);
            assertEquals(group.selectorOffset, lp.circleRadius);
            assertEquals(90f * i, lp.circleAngle, 0.001f);
        }
        assertEquals(-1, ((ConstraintLayout.LayoutParams) skipped.getLayoutParams()).circleConstraint);
        View centre = group.findViewById(R.id.circle_center);
        assertEquals(-1, ((ConstraintLayout.LayoutParams) centre.getLayoutParams()).circleConstraint);
    }
}
