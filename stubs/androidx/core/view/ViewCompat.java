// Stand-in for androidx.core.view.ViewCompat: the one static helper the timepicker calls.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static int generateViewId() {
        return View.generateViewId();
    }
}
