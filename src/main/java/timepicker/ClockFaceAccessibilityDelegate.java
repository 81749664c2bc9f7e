/*
 * Adds order and collection position to the accessibility node of each ClockFaceView item, using
 * the index stored in the view's R.id.material_value_index tag.
 */
package timepicker;

import android.os.Build;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.timepicker.ClockFaceView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final ClockFaceView clockFace;

    public ClockFaceAccessibilityDelegate(final ClockFaceView clockFaceView) {
        super();
        this.clockFace = clockFaceView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // Unboxing throws if the tag is missing. Index 3, for example, is read after the view at
        // clockFace.A index 2 and reported as row 0, column 3.
        int index = (Integer) view.getTag(R.id.material_value_index);
        if (index > 0) {
            View previousView = this.clockFace.A.get(index - 1);
            // The platform supports traversal order only from API 22.
            if (Build.VERSION.SDK_INT >= 22) {
                info.setTraversalAfter(previousView);
            }
        }
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, view.isSelected()));
    }
}
