/*
 * Sets the clock face radius once the view is shown, then removes itself so the work runs a single
 * time; while the view is hidden it lets each draw go ahead and keeps waiting.
 */
package timepicker;

import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

public class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ClockFaceView clockFace;

    public ClockFacePreDrawListener(ClockFaceView clockFace) {
        this.clockFace = clockFace;
    }

    @Override
    public boolean onPreDraw() {
        if (!this.clockFace.isShown()) {
            return true;
        }
        this.clockFace.getViewTreeObserver().removeOnPreDrawListener(this);
        // Example: height 400, x.h 20 and E 10 give 200 minus 20 minus 10 = 170; k(), x.p and a
        // redraw follow only when this differs from v.
        int height = (this.clockFace.getHeight() / 2) - this.clockFace.x.h;
        int padding = this.clockFace.E;
        int radius = height - padding;
        if (radius != this.clockFace.v) {
            this.clockFace.v = radius;
            this.clockFace.k();
            ClockHandView handView = this.clockFace.x;
            handView.p = this.clockFace.v;
            handView.invalidate();
        }
        return true;
    }
}
