package app.wallpaper;

import android.annotation.SuppressLint;
import android.view.View;

import app.media.ui.ImageListFragment;
import model.VideoItem;

/**
 * This class represents the "confirmed" click listener on the alert dialog.
 * It deletes the selected image file and refreshes the list.
 */
public class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    public final MenuItemListener menuItemListener;

    public ConfirmDeleteListener(MenuItemListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        try {
            int position = menuItemListener.moreListener.position;
            VideoItem item = menuItemListener.moreListener.adapter.items.get(position);

            menuItemListener.moreListener.adapter.deleteFile(item.path,menuItemListener.moreListener.position);

            // Handle the displaying of no items
            if (menuItemListener.moreListener.adapter.items.size()==0){

                // emptyView is a static field of ImageListFragment, so this relies on that
                // fragment having set it.
                ImageListFragment.emptyView.setVisibility(View.VISIBLE);
                ImageListFragment.emptyView.setText("Image List Empty.....");
            }
            // The list is refreshed even when the file was not deleted, because deleteFile does
            // not report failure.
            menuItemListener.moreListener.adapter.notifyDataSetChanged();
        } catch (ArrayIndexOutOfBoundsException exception) { }
    }
}
