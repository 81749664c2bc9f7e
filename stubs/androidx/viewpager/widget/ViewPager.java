// Stand-in for androidx.viewpager.widget.ViewPager: shows the current page of its adapter (made through
// instantiateItem, dropped through destroyItem) and tells the listeners when the page changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SETTLING = 2;

    private PagerAdapter adapter;
    private int currentItem;
    private Object shownObject;
    private int shownPosition;
    private OnPageChangeListener onPageChangeListener;
    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> onAdapterChangeListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The shown page is kept whenever its position is still current, even if the adapter
            // now holds something else there; the library asks getItemPosition about each page.
            int count = adapter.getCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            populate();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter oldAdapter = adapter;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(observer);
            if (shownObject != null) {
                oldAdapter.destroyItem(this, shownPosition, shownObject);
                shownObject = null;
            }
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(onAdapterChangeListeners)) {
            listener.onAdapterChanged(this, oldAdapter, newAdapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        boolean scrolled = changed && isLaidOut();
        currentItem = item;
        if (scrolled) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            }
        }
        populate();
        if (changed) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageSelected(item);
            }
        }
        // The page change lands at once with a single onPageScrolled at offset 0, where the
        // library calls it on each frame of the scroll.
        if (scrolled) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrolled(item, 0f, 0);
                listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        // Only the current page is ever made, so there are no off-screen pages to keep.
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        onAdapterChangeListeners.add(listener);
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (onPageChangeListener != null) {
            all.add(onPageChangeListener);
        }
        all.addAll(onPageChangeListeners);
        return all;
    }

    private void populate() {
        int count = adapter.getCount();
        // No startUpdate or finishUpdate calls bracket these adapter calls, unlike the library's
        // populate.
        if (shownObject != null && (shownPosition != currentItem || currentItem >= count)) {
            adapter.destroyItem(this, shownPosition, shownObject);
            shownObject = null;
        }
        if (shownObject == null && currentItem < count) {
            shownObject = adapter.instantiateItem(this, currentItem);
            shownPosition = currentItem;
        }
        if (shownObject != null) {
            adapter.setPrimaryItem(this, currentItem, shownObject);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }
}
