// Stand-in for androidx.recyclerview.widget.RecyclerView: every item is a real child view, laid out in a scrollable column, row or grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Items move only through scrollToPosition and smoothScrollToPosition, because no touch or fling
 * handling exists here, unlike the library.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    static final int VERTICAL = 1;

    private LayoutManager layout;
    private Adapter adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private int offset;
    private int pendingPosition = -1;
    private boolean pendingSmooth;
    private int lastFirst = -1;
    private int lastLast = -2; // as computed with nothing laid out, so an empty first layout reports no scroll

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        adapter.recyclerView = this;
        removeAllViews();
        holders.clear();
        offset = 0;
        fill();
    }

    /**
     * Ignored here; in the library this tells RecyclerView that adapter changes do not alter its
     * own size.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        scrollToItem(position, false);
    }

    public void smoothScrollToPosition(int position) {
        scrollToItem(position, true);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return vertical() ? offset : 0;
    }

    /** Creates a holder for each new position, rebinds every position and drops the surplus. */
    void fill() {
        // Every item gets a bound holder and a child view, off-screen ones included, whereas the
        // library creates and binds holders only for items near the viewport and recycles the
        // rest.
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    removeView(holder.itemView);
                    holders.remove(i);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                holders.add(i, holder);
                addView(holder.itemView, i);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        requestLayout();
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private boolean vertical() {
        return layout == null || layout.orientation() == VERTICAL;
    }

    private int spans() {
        return layout == null ? 1 : layout.spans();
    }

    private int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Along the scroll axis a child may be as long as it likes; across it shares the width in spans. */
    private static int childSpec(int size, int mode, int margins, int dimension, boolean scrolls) {
        if (dimension >= 0) {
            return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        }
        int available = Math.max(0, size - margins);
        if (dimension == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        if (scrolls || mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = spans();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainSize = MeasureSpec.getSize(mainSpec) - mainPadding;
        int cell = (MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int content = 0;
        int line = 0;
        int crossContent = 0;
        int crossLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int main = childSpec(mainSize, MeasureSpec.getMode(mainSpec), mainMargins, vertical ? lp.height : lp.width, true);
            int cross = childSpec(cell, MeasureSpec.getMode(crossSpec), crossMargins, vertical ? lp.width : lp.height, false);
            if (vertical) {
                child.measure(cross, main);
            } else {
                child.measure(main, cross);
            }
            if (i % spans == 0) {
                content += line;
                crossContent = Math.max(crossContent, crossLine);
                line = 0;
                crossLine = 0;
            }
            line = Math.max(line, (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins);
            crossLine += (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins;
        }
        content += line + mainPadding;
        crossContent = Math.max(crossContent, crossLine) + crossPadding;
        if (vertical) {
            setMeasuredDimension(resolveSize(crossContent, widthSpec), resolveSize(content, heightSpec));
        } else {
            setMeasuredDimension(resolveSize(content, widthSpec), resolveSize(crossContent, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place();
        int position = pendingPosition;
        pendingPosition = -1;
        if (position >= 0 && position < getChildCount()) {
            jump(position, pendingSmooth);
        }
        int first = firstVisible();
        int last = first + visibleCount() - 1;
        if (first != lastFirst || last != lastLast) {
            dispatchScrolled(0, 0);
        }
    }

    /** Lays the children out in order, rows of `spans` cells, shifted back by the scroll offset. */
    private void place() {
        boolean vertical = vertical();
        int spans = spans();
        int cell = (vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom()) / spans;
        int start = (vertical ? getPaddingTop() : getPaddingLeft()) - offset;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i % spans == 0) {
                start += line;
                line = 0;
            }
            int across = (i % spans) * cell;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int left = getPaddingLeft() + across + lp.leftMargin;
                int top = start + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                line = Math.max(line, h + lp.topMargin + lp.bottomMargin);
            } else {
                int left = start + lp.leftMargin;
                int top = getPaddingTop() + across + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                line = Math.max(line, w + lp.leftMargin + lp.rightMargin);
            }
        }
    }

    /** Scroll length of all items plus padding, less what the viewport shows. */
    private int maxOffset() {
        int end = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            end = Math.max(end, vertical() ? child.getBottom() + lp.bottomMargin : child.getRight() + lp.rightMargin);
        }
        end += offset + (vertical() ? getPaddingBottom() : getPaddingRight());
        return Math.max(0, end - (vertical() ? getHeight() : getWidth()));
    }

    /** Before the items are laid out the position waits for the next layout. */
    private void scrollToItem(int position, boolean smooth) {
        if (isLayoutRequested() || position < 0 || position >= getChildCount()) {
            pendingPosition = position;
            pendingSmooth = smooth;
            requestLayout();
        } else {
            jump(position, smooth);
        }
    }

    /** Puts the item at `position` at the start of the viewport (as far as the list reaches), then reports the scroll. */
    private void jump(int position, boolean smooth) {
        // The item is aligned to the start even when it is already in view; the library's
        // LinearLayoutManager scrolls only as far as needed to make it visible.
        View child = getChildAt(position);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int target = vertical() ? child.getTop() - lp.topMargin - getPaddingTop() : child.getLeft() - lp.leftMargin - getPaddingLeft();
        int delta = Math.max(0, Math.min(offset + target, maxOffset())) - offset;
        // A smooth scroll lands in one step here: SETTLING (2), then one onScrolled with the whole
        // delta, then IDLE (0), where the library animates over frames with many onScrolled calls.
        if (smooth) {
            dispatchStateChanged(2);
        }
        offset += delta;
        place();
        invalidate();
        dispatchScrolled(vertical() ? 0 : delta, vertical() ? delta : 0);
        if (smooth) {
            dispatchStateChanged(0);
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        lastFirst = firstVisible();
        lastLast = lastFirst + visibleCount() - 1;
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private void dispatchStateChanged(int state) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    private boolean isVisible(View child) {
        int start = vertical() ? child.getTop() : child.getLeft();
        int end = vertical() ? child.getBottom() : child.getRight();
        int from = vertical() ? getPaddingTop() : getPaddingLeft();
        return start < from + viewport() && (end > from || start >= from);
    }

    int firstVisible() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isVisible(getChildAt(i))) {
                return i;
            }
        }
        return -1;
    }

    int visibleCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (lineVisible(i)) {
                n++;
            }
        }
        return n;
    }

    /** A grid lays out whole lines, so an item counts when any item of its line is in the viewport. */
    private boolean lineVisible(int i) {
        int start = i - i % spans();
        for (int j = start; j < Math.min(start + spans(), getChildCount()); j++) {
            if (isVisible(getChildAt(j))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Ignored; item ids play no part here.
         */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }

        /**
         * Rebinds every item with no animation, unlike the library, which updates only the
         * inserted range.
         */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        /**
         * Ignored, since no holder is ever recycled here.
         */
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        int orientation() {
            return VERTICAL;
        }

        int spans() {
            return 1;
        }

        /** The number of items now in the viewport. */
        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.visibleCount();
        }

        public int getItemCount() {
            return recyclerView == null ? 0 : recyclerView.itemCount();
        }

        public View findViewByPosition(int position) {
            // Every item has a child here, so any position in range gives a view even when it is
            // off screen, where the library gives null for views it has not laid out.
            if (recyclerView == null || position < 0 || position >= recyclerView.getChildCount()) {
                return null;
            }
            return recyclerView.getChildAt(position);
        }
    }
}
