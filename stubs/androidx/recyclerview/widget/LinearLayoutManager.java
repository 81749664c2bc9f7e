// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: keeps the orientation; visibility comes from the RecyclerView's layout.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    @Override
    int orientation() {
        return orientation;
    }

    /** The first item in the viewport, or -1 when none is laid out there. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.firstVisible();
    }
}
