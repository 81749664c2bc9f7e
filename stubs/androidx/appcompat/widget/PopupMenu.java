// Stand-in for androidx.appcompat.widget.PopupMenu: the platform PopupMenu (menu, inflater, show) with the
// androidx listener type; an item click reaches that listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        super.setOnMenuItemClickListener(listener::onMenuItemClick);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
