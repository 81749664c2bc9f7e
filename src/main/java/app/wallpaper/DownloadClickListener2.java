/*
 * Click handler for the download button of a DownloadAdapter page. It keeps the position and item
 * captured at bind time and, on a click, passes them together with the clicked view to the
 * adapter's DownloadItemListener.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_video_Activity;

import model.VideoItem;

public class DownloadClickListener2 implements View.OnClickListener {

    public final DownloadAdapter.DownloadItemListener listener;
    public final int position;
    public final VideoItem item;

    public DownloadClickListener2(DownloadAdapter.DownloadViewHolder downloadViewHolder, DownloadAdapter.DownloadItemListener onClickListener, int i, VideoItem videoItem) {
        listener = onClickListener;
        position = i;
        item = videoItem;

    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, item, v);
    }
}
