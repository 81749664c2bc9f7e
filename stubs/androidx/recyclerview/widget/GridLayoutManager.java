// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a LinearLayoutManager that puts `spanCount` items on each line.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // Every item takes exactly one span here; the library's SpanSizeLookup for wider items is
        // absent.
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        return spanCount;
    }
}
