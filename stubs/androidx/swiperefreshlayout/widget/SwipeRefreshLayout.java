// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a FrameLayout where pulling down
// (while its content is scrolled to the top) starts a refresh and calls the OnRefreshListener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
                && ev.getY() - downY > 64 * getResources().getDisplayMetrics().density
                && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1))) {
            // The refresh starts as soon as the drag passes 64dp, still mid-gesture and with no
            // spinner drawn, while the library starts it when the finger lifts past that distance.
            refreshing = true;
            listener.onRefresh();
            return true;
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
