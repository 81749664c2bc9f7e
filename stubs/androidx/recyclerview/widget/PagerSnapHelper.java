// Stand-in for androidx.recyclerview.widget.PagerSnapHelper: the stand-in RecyclerView already scrolls item by item, so attaching changes nothing.
package androidx.recyclerview.widget;

public class PagerSnapHelper {
    public void attachToRecyclerView(RecyclerView recyclerView) {
    }
}
