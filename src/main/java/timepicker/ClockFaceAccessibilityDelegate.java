package timepicker;

import android.os.Build;
import android.view.View;

import com.google.android.material.timepicker.ClockFaceView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

public class ClockFaceAccessibilityDelegate extends k0.a {
    public final ClockFaceView clockFace;

    public ClockFaceAccessibilityDelegate(final ClockFaceView clockFaceView) {
        super();
        this.clockFace = clockFaceView;
    }

    @Override
    public void d(final View view, final l0.b_2 info) {
        a_4.onInitializeAccessibilityNodeInfo(view, info.a);
        // Every view given this delegate must carry the material_value_index tag, or unboxing
        // fails.
        int index = (Integer) view.getTag(R.id.material_value_index);
        // Index 0 has no predecessor. setTraversalAfter exists only from API 22, so older devices
        // keep the default order.
        if (index > 0) {
            View previousView = this.clockFace.A.get(index - 1);
            if (Build.VERSION.SDK_INT >= 22) {
                info.a.setTraversalAfter(previousView);
            }
        }
        info.j(l0.b_2.c_2.a(0, 1, index, 1, false, view.isSelected()));
    }
}
