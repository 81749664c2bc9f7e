/*
 * RecyclerView adapter that shows one row per video entry, with a thumbnail loaded from the
 * entry's thumb URL and three click targets. The download button, share button and wallpaper
 * layout each get a fresh listener object built from the holder, the single OnVideoActionListener
 * passed at construction, the row position and the entry. The public videos list starts empty and
 * getItemCount reads its size, so no rows appear until entries are added to it from outside and
 * the adapter is notified.
 */
package app.wallpaper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;

import config.AppConstants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter2 extends RecyclerView.Adapter {

    public List<UserList_video.Example> videos = new ArrayList<>();
public OnVideoActionListener listener;

public static class VideoViewHolder extends RecyclerView.ViewHolder {
    public ImageView downloadButton;
    public ImageView shareButton;
    public CircleImageView thumbnail;
    public LinearLayout wallpaperLayout;

    /**
     * Only the two buttons, the thumbnail and the wallpaper layout are kept in fields; the other
     * lookups stay local to this constructor.
     */
    public VideoViewHolder(View itemView) {
        super(itemView);
        PlayerView videoPlayer = itemView.findViewById(R.id.playerview);
        this.downloadButton = itemView.findViewById(R.id.button_download_video_activity);
        this.shareButton = itemView.findViewById(R.id.button_share_video_activity);
        LinearLayout download = itemView.findViewById(R.id.lin_download);
        this.thumbnail = itemView.findViewById(R.id.img_video);
        LottieAnimationView pregress = itemView.findViewById(R.id.lottie_progress);
        LottieAnimationView pregress1 = itemView.findViewById(R.id.lottie_progress1);
        this.wallpaperLayout = itemView.findViewById(R.id.lin_wp);
    }
}

/**
 * The row click listeners call onVideoClick on it.
 */
public interface OnVideoActionListener {
    void onVideoClick(int position, UserList_video.Example example, View view);
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    VideoViewHolder videoHolder = (VideoViewHolder) holder;
    try {
        UserList_video.Example videoData = videos.get(position);
        OnVideoActionListener listener = this.listener;
        videoHolder.downloadButton.setOnClickListener(new VideoItemClickListener(videoHolder, listener, position, videoData));
        videoHolder.shareButton.setOnClickListener(new VideoItemTapListener(videoHolder, listener, position, videoData));
        videoHolder.wallpaperLayout.setOnClickListener(new VideoClickListener(videoHolder, listener, position, videoData));
        // A non-recyclable holder is not reused by RecyclerView for another position, so these
        // listeners stay tied to this row.
        videoHolder.setIsRecyclable(false);
    } catch (Exception e) {
        // A failure while wiring listeners is logged, and binding still goes on to the folder
        // check and the thumbnail load.
        Log.e("error", e.getMessage());
    }
    try {
        // Compares every file in the download folder with the entry's title plus .mp4; if
        // listFiles returns null the loop throws and the empty catch ends the check silently.
        File[] files = new File(AppConstants.folderPath).listFiles();
        String videoPath = videos.get(position).video;
        File videoFile = new File(videoPath);
        boolean downloaded = videoFile.exists();
        System.out.println("Check" + downloaded);
        for (File file : files) {
            Log.d("aaaa333", "" + file.getName());
            int lastIndexOf = videos.get(position).video.lastIndexOf("/");
            String fileName = videos.get(position).title + ".mp4";
            Log.d("aaaa777", "" + videos.get(position).video.substring(lastIndexOf + 1));
            Log.d("aaaaaaaa22", "" + fileName);
            if (file.getName().equals(fileName)) {
            }
        }
    } catch (Exception ed) {
    }
    // Runs after both try blocks, so the thumbnail loads even when listener wiring or the folder
    // check failed.
    imageloader.ImageLoader.with(videoHolder.thumbnail.getContext()).load(videos.get(position).thumb).into(videoHolder.thumbnail);
}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null parent drops the layout's root params, so MATCH_PARENT (-1) for width
    // and height is set by hand on the next line.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_player_layout, null);
    view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    return new VideoViewHolder(view);
}

/**
 * The Context argument is not stored; only the listener is kept.
 */
public VideoAdapter2(Context context, OnVideoActionListener listener2) {
    this.listener = listener2;
}

@Override
public int getItemCount() {
    return this.videos.size();
}
}
