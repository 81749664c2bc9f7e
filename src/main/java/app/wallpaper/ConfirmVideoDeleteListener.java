package app.wallpaper;

import android.annotation.SuppressLint;
import android.view.View;

import app.media.ui.VideoListFragment;
import model.VideoItem;

/**
 * This class represents the "confirmed" click listener on the alert dialog.
 * It deletes the selected video file and refreshes the list.
 */
public class ConfirmVideoDeleteListener implements android.content.DialogInterface.OnClickListener {
    public final VideoMenuItemListener menuItemListener;

    public ConfirmVideoDeleteListener(VideoMenuItemListener menuItemListener) {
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

                // emptyView is a static field of VideoListFragment, so this relies on that
                // fragment having set it.
                VideoListFragment.emptyView.setVisibility(View.VISIBLE);
                VideoListFragment.emptyView.setText("Video List Empty.....");
            }
            // The list is refreshed even when the file was not deleted, because deleteFile does
            // not report failure.
            menuItemListener.moreListener.adapter.notifyDataSetChanged();
        } catch (ArrayIndexOutOfBoundsException exception) { }
    }
}
