/*
 * Forwards a tap to the OnVideoActionListener's onVideoClick with the tapped view and with the
 * position and UserList_video.Example fixed when the listener was built.
 */
package app.wallpaper;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;

public class VideoItemTapListener implements View.OnClickListener {

    public final VideoAdapter2.OnVideoActionListener holder;

    /**
     * Set at construction, so the listener reports the bind-time position even if the list shifts
     * later.
     */
    public final int position;

    public final UserList_video.Example example;

    public VideoItemTapListener(VideoAdapter2.VideoViewHolder videoViewHolder, VideoAdapter2.OnVideoActionListener holder, int position, UserList_video.Example example) {
        this.holder = holder;
        this.position = position;
        this.example = example;
    }

    @Override
    public void onClick(View v) {
        holder.onVideoClick(position,example,v);
    }
}
