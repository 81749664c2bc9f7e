/*
 * Shows a list of VideoItem entries as full-size pages, each with a thumbnail and download, share
 * and wallpaper buttons. onCreateViewHolder inflates the page and DownloadViewHolder finds its
 * widgets. onBindViewHolder then gives each button its own listener object, and all three forward
 * to the one DownloadItemListener passed to the constructor. The adapter keeps the caller's list
 * by reference, so item count and binding follow whatever that list holds.
 */
package app.wallpaper;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import model.VideoItem;
import imageloader.ImageLoader;

@SuppressWarnings("CanBeFinal")
public class DownloadAdapter extends RecyclerView.Adapter {
    public Context context;
    public DownloadItemListener listener;
    public ArrayList<VideoItem> videos;

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView shareButton;
        public CircleImageView thumbnail;
        public ImageView wallpaperButton;

        public DownloadViewHolder(View view) {
            super(view);
            PlayerView playerView = view.findViewById(R.id.playerview);
            this.downloadButton = view.findViewById(R.id.button_download_video_activity);
            this.shareButton = view.findViewById(R.id.button_share_video_activity);
            this.wallpaperButton = view.findViewById(R.id.button_wp);
            this.thumbnail = view.findViewById(R.id.img_video);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) viewHolder;
        try {
            VideoItem videoItem = videos.get(i);
            DownloadItemListener onClickListener = listener;
            // Position and item are captured at bind time. All three buttons report through the
            // same onItemClick, so the receiver tells them apart only by the clicked view it is
            // given.
            downloadViewHolder.downloadButton.setOnClickListener(new DownloadClickListener2(downloadViewHolder, onClickListener, i, videoItem));
            downloadViewHolder.shareButton.setOnClickListener(new ShareClickListener(downloadViewHolder, onClickListener, i, videoItem));
            downloadViewHolder.wallpaperButton.setOnClickListener(new WallpaperClickListener(downloadViewHolder, onClickListener, i, videoItem));
            // A non-recyclable holder is not handed back to the pool for reuse at another position
            // while this page is bound.
            downloadViewHolder.setIsRecyclable(false);
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(videos.get(i).path);
            Log.d("nnnnnnnnnnnn", sb.toString());
        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        // The thumbnail request sits outside the try block, so a failure while wiring the buttons
        // does not skip it.
        ImageLoader.with(this.context).load(this.videos.get(i).path)
                .into(downloadViewHolder.thumbnail);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_download_video_player, null);
        // -1 is MATCH_PARENT for both sides, so each item fills the whole RecyclerView. Explicit
        // params are set because the view was inflated without a parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new DownloadViewHolder(view);
    }

    public DownloadAdapter(Context context, ArrayList<VideoItem> arrayList, DownloadItemListener downloadItemListener) {
        this.context = context;
        this.videos = arrayList;
        this.listener = downloadItemListener;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    /**
     * The click listeners call onItemClick on it.
     */
    public interface DownloadItemListener {
        void onItemClick(int position, VideoItem item, View view);
    }
}
