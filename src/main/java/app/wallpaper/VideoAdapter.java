/*
 * Lists saved items in a RecyclerView, one full-size row each, with a round thumbnail loaded from
 * the item's path. Binding attaches three click listeners that each carry the holder, the
 * VideoActionListener given to the constructor, the position and the item, so each knows which row
 * it belongs to. Every bind also lists the SAVE_PATH folder and logs each file name found there.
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

import com.google.android.exoplayer2.ui.PlayerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import config.AppConstants;
import model.VideoItem;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The caller's list is stored by reference, so changes to it show once the adapter is notified
     * of them.
     */
    public ArrayList<VideoItem> items;
    public VideoActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root params, so full-width, full-height
        // params are set by hand on the next line.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wp_video_adapter, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        try {
            final VideoItem item = items.get(position);
            final VideoActionListener _listener = listener;

            // The position captured here is the bind-time index; it is not re-read when the list
            // later changes.
            viewHolder.downloadButton.setOnClickListener(new PositionClickListener(viewHolder, _listener, position, item));
            viewHolder.shareButton.setOnClickListener(new DownloadClickListener(viewHolder, _listener, position, item));
            viewHolder.whatsappLayout.setOnClickListener(new ItemTapListener(viewHolder, _listener, position, item));
            // Holders marked non-recyclable are not reused for other positions, so the listeners
            // bound here stay with this row.
            viewHolder.setIsRecyclable(false);

        } catch (Exception e) {
            Log.e("error", e.getMessage());
        }
        // This runs outside the try, so the thumbnail still loads when listener setup failed; an
        // out-of-range position throws here instead.
        imageloader.ImageLoader.with(context).load(items.get(position).path).into(viewHolder.thumbnail);

        String ExternalStorageDirectoryPath = AppConstants.SAVE_PATH;
        File targetDirector = new File(ExternalStorageDirectoryPath);
        File[] files = targetDirector.listFiles();
        // listFiles() returns null when the folder is missing or cannot be read
        if (files == null) { files = new File[0]; }
        String file_name = items.get(position).path;
        File file = new File(file_name);
        boolean exists = file.exists();
        System.out.println("Check"+exists);
        // Example: for a path ending in "/Saved/Wall1.jpg", lastIndexOf("/") finds the final slash
        // and file_name2 becomes "Wall1.jpg", which is checked against each folder entry.
        for (int i = 0; i < files.length; i++) {
            String str1 = "aaaa333";
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(files[i].getName());
            Log.d(str1, sb.toString());
            int indexof = items.get(position).path.lastIndexOf("/");
            String file_name2 = items.get(position).path.substring(indexof + 1);
            // The comparison result is not used
            files[i].getName().equals(file_name2);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView shareButton;
        public LinearLayout whatsappLayout;
        public CircleImageView thumbnail;

        /**
         * Looks up the row's views by id; only the four fields are kept for binding.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);

            PlayerView videoView = itemView.findViewById(R.id.playerview);
            LinearLayout btnLayout = itemView.findViewById(R.id.lin_share);
            LinearLayout downloadLayout = itemView.findViewById(R.id.lin_download);
            downloadButton = itemView.findViewById(R.id.button_download_video_activity);
            shareButton = itemView.findViewById(R.id.button_share_video_activity);
            whatsappLayout = itemView.findViewById(R.id.lin_wp);
            thumbnail = itemView.findViewById(R.id.img_video);
        }
    }

    /**
     * Passed on to the row click listeners, which call onVideoAction.
     */
    public interface VideoActionListener {
        void onVideoAction(int position, VideoItem item, View view);
    }

    public VideoAdapter(Context context, ArrayList<VideoItem> items, VideoActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
}
