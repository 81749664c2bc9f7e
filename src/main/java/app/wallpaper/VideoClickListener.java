/*
 * Click handler for a video row that reports its captured position and entry, together with the
 * clicked view, to the adapter's OnVideoActionListener.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter2.OnVideoActionListener listener;
    public final int position;
    public final UserList_video.Example example;

    /**
     * The view holder argument is accepted but not stored; position and entry are fixed when the
     * row is bound, so a click reports the values from that bind.
     */
    public VideoClickListener(VideoAdapter2.VideoViewHolder videoViewHolder, VideoAdapter2.OnVideoActionListener onVideoActionListener, int position, UserList_video.Example example) {
        this.listener = onVideoActionListener;
        this.position = position;
        this.example = example;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int position = this.position;
        UserList_video.Example example = this.example;
        this.listener.onVideoClick(position, example, v);
    }
}
