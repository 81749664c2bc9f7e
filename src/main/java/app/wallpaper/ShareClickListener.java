/*
 * Click handler for the share button of a DownloadAdapter page. It holds the bind-time position
 * and item and forwards them with the clicked view to the adapter's DownloadItemListener.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_video_Activity;

import model.VideoItem;

public class ShareClickListener implements View.OnClickListener {

    public final DownloadAdapter.DownloadItemListener listener;
    public final int position;
    public final VideoItem item;

    public ShareClickListener(DownloadAdapter.DownloadViewHolder downloadViewHolder, DownloadAdapter.DownloadItemListener onClickListener, int i, VideoItem videoItem) {
        listener = onClickListener;
        position = i;
        item = videoItem;

    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, item, v);
    }
}
