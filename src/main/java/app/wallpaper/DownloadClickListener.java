package app.wallpaper;

import android.view.View;


import model.VideoItem;

/**
 * Passes a click on to the video action listener together with the item's position and data.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoActionListener callback;
    public final int position;
    public final VideoItem item;

    /**
     * The holder argument is not stored; position and item are fixed when the listener is created.
     */
    public DownloadClickListener(VideoAdapter.VideoViewHolder holder, VideoAdapter.VideoActionListener callback, int position, VideoItem item) {
        this.callback = callback;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.callback.onVideoAction(this.position, this.item, v);
    }
}
