/*
 * Robolectric test that ClockFaceAccessibilityDelegate, filling the node info for the second of
 * two TextViews placed in ClockFaceView.A, orders that node after the first TextView and gives it
 * collection item info at row 0, column 1, one row and one column wide, marked selected.
 */
package timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.google.android.material.timepicker.ClockFaceView;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockFaceAccessibilityDelegateTest {

    @Test
    public void labelFollowsThePreviousOneAndIsItsColumn() {
        Context context = RuntimeEnvironment.getApplication();
        ClockFaceView face = new ClockFaceView(context, null);
        face.A.put(0, new TextView(context));
        face.A.put(1, new TextView(context));
        // Both the map key and this tag are 1, so the column index of 1 checked below is met
        // whichever of them the delegate reads.
        face.A.get(1).setTag(R.id.material_value_index, 1);
        face.A.get(1).setSelected(true);
        // A bare platform node, wrapped below so the assertions read straight from what the
        // delegate wrote into it.
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();

        new ClockFaceAccessibilityDelegate(face).onInitializeAccessibilityNodeInfo(face.A.get(1), AccessibilityNodeInfoCompat.wrap(node));

        assertEquals(AccessibilityNodeInfo.obtain(face.A.get(0)), node.getTraversalAfter());
        AccessibilityNodeInfo.CollectionItemInfo item = node.getCollectionItemInfo();
        assertEquals(0, item.getRowIndex());
        assertEquals(1, item.getRowSpan());
        assertEquals(1, item.getColumnIndex());
        assertEquals(1, item.getColumnSpan());
        assertTrue(item.isSelected());
    }
}
