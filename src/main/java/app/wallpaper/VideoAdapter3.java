/*
 * Lists VideoItem entries with a thumbnail and a title, and lets the user open, save or share each
 * one. Binding checks whether a file with the item's name already exists under
 * AppConstants.basePath, then shows either the download or the share button; tapping the row opens
 * Tok_wp_video_Activity with the whole list and the position. Saving goes through
 * VideoViewHolder.copyVideo, which walks directories and hands single files to copyFile. A
 * successful copy may open showRateDialog, whose choices live in the "my_pref" preferences and in
 * static fields on App. Sharing sends the file through a FileProvider URI.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_wp_video_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import config.AppConstants;
import model.VideoItem;
import imageloader.ImageLoader;
import imageloader.ImageRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

@SuppressWarnings("CanBeFinal")
public class VideoAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, held by reference. Positions from binding and from getAdapterPosition
     * both index into it.
     */
    public ArrayList<VideoItem> videos;
    public Context context;

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item layout's own size
        // parameters take effect.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_videos, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ImageRequest load = ImageLoader.with(context).load(this.videos.get(position).path);
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        load.into(videoViewHolder.thumbnail);
        videoViewHolder.titleView.setText(this.videos.get(position).name);
        Environment.getExternalStorageDirectory().getPath();
        String str = AppConstants.appName;
        try {
            // The name is appended to basePath by plain concatenation, so basePath must end with a
            // separator for the file to land inside that folder. For example, a name of clip.mp4
            // is checked as basePath followed directly by clip.mp4.
            String str2 = AppConstants.basePath + this.videos.get(position).name;
            File file = new File(str2);
            Log.d("xxxxxxxxxx", "pos===" + str2);
            // Already saved: offer sharing instead of downloading
            if (file.exists()) {
                ((VideoViewHolder) holder).shareButton.setVisibility(0);
                ((VideoViewHolder) holder).downloadButton.setVisibility(View.GONE);
            } else {
                ((VideoViewHolder) holder).shareButton.setVisibility(View.GONE);
                ((VideoViewHolder) holder).downloadButton.setVisibility(0);
            }
        } catch (Exception unused) {
        }
        // A TextView only runs a marquee scroll while it is selected, so this starts any marquee
        // the layout sets on the title.
        videoViewHolder.titleView.setSelected(true);
        videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VideoItem videoItem = videos.get(position);
                Intent intent = new Intent(context, Tok_wp_video_Activity.class);
                // The list goes in as a Serializable extra, so its VideoItem elements must be
                // serializable when the intent is delivered.
                intent.putExtra("arraylist2", videos);
                intent.putExtra("pos", position);
                intent.putExtra("video", videoItem.path);
                intent.putExtra("type",""+videoItem.type);
                intent.putExtra("atype", "1");
                context.startActivity(intent);
            }
        });
        // This replaces the listener the view holder constructor set on the same button. It uses
        // the bound position and, after copying, calls notifyDataSetChanged so rows rebind and the
        // exists check swaps download for share.
        videoViewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                VideoItem videoItem = videos.get(position);
                String destination = "";
                if (videoItem.type == 0) {
                    destination = AppConstants.basePath;
                }
                ((VideoViewHolder) holder).copyVideo(videoItem.path, destination);
                VideoAdapter3.this.notifyDataSetChanged();
            }
        });
    }

    public VideoAdapter3(Context context2, ArrayList<VideoItem> arrayList) {
        this.videos = arrayList;
        this.context = context2;
        new ArrayList<>();
    }

    /**
     * Holds the row widgets and does the file work. Its constructor listeners look the item up by
     * getAdapterPosition at click time, unlike the bind-time listeners, which capture the
     * position.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView shareButton;
        public TextView titleView;
        public ImageView thumbnail;

        @SuppressLint("WrongConstant")
        public void copyFile(File file, File file2) throws IOException {
            if (!file2.getParentFile().exists()) {
                file2.getParentFile().mkdirs();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
            try {
                FileChannel fileChannel2 = new FileInputStream(file).getChannel();
                try {
                    FileChannel fileChannel = new FileOutputStream(file2).getChannel();
                    // Writes into the target from offset 0, reading up to the source channel's
                    // current size in bytes.
                    fileChannel.transferFrom(fileChannel2, 0, fileChannel2.size());
                    Toast.makeText(VideoAdapter3.this.context, "Video Saved successfully", 0).show();
                    // Occasionally ask for a rating after a successful save
                    int random = new Random().nextInt(31) + 0;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("my_pref", 0);
                    // nextInt(31) yields 0 to 30, and 16 of those values are even, so the dialog
                    // is offered on about 16 of 31 saves. It is skipped once "rate" has been
                    // stored, or once Cancel set App.dontAskAgain.
                    if (random % 2 == 0 && !sharedPreferences.getBoolean("rate", false) && !App.dontAskAgain) {
                        VideoAdapter3.this.showRateDialog();
                    }
                    // Hiding the button here also covers the constructor listener's path, which
                    // does not refresh the list.
                    downloadButton.setVisibility(View.GONE);

                    fileChannel2.close();
                    fileChannel.close();
                } catch (Throwable th) {
                    if (fileChannel2 != null) {
                        fileChannel2.close();
                    }
                    throw th;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Copies str into folder str2 under the same file name. For a directory, it recurses on
         * each child with file2's path as the new destination, so the tree is rebuilt below str2:
         * copying folder a holding b.mp4 into /dest yields /dest/a/b.mp4. After a single-file copy
         * it broadcasts a media scan request for the new file. Every exception is printed and
         * swallowed.
         */
        public void copyVideo(String str, String str2) {
            try {
                File file = new File(str);
                File file2 = new File(str2, file.getName());
                if (file.isDirectory()) {
                    for (String str3 : file.list()) {
                        copyVideo(new File(file, str3).getPath(), file2.getPath());
                    }
                    return;
                }
                copyFile(file, file2);
                try {
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
                    Log.d("oooo111", AppConstants.basePath + AppConstants.appName + ".mp4");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        public VideoViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.txt_title);
            CardView cardView = (CardView) view.findViewById(R.id.card_view_order_cancel);
            this.thumbnail = (ImageView) view.findViewById(R.id.imageView);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_btn_share);
            this.shareButton = imageView;
            // Share picks the MIME type from the file extension. A path ending in neither .jpg nor
            // .mp4 does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    VideoItem videoItem = videos.get(getAdapterPosition());
                    if (videoItem.path.endsWith(".jpg")) {
                        VideoAdapter3.this.shareVideo("image/jpg", videoItem.path);
                    } else if (videoItem.path.endsWith(".mp4")) {
                        VideoAdapter3.this.shareVideo("video/mp4", videoItem.path);
                    }
                }
            });
            ImageView imageView2 = (ImageView) view.findViewById(R.id.img_btn_download);
            this.downloadButton = imageView2;
            imageView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    VideoItem videoItem = videos.get(getAdapterPosition());
                    String destination = "";
                    if (videoItem.type == 0) {
                        destination = AppConstants.basePath;
                    }
                    VideoViewHolder.this.copyVideo(videoItem.path, destination);
                }
            });
        }
    }

    /**
     * Shows a non-cancelable rating dialog over the app theme with a transparent window
     * background. Rate now stores "rate" as true in my_pref, which stops copyFile from offering
     * the dialog again, then thanks the user and, for ratings above 3, opens the store page.
     * Cancel only sets App.dontAskAgain, which lasts as long as that static field keeps its value.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(context, R.style.AppTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_rate_us);
        final SharedPreferences.Editor edit = context.getSharedPreferences("my_pref", 0).edit();
        final RatingBar dialogRatingBar = (RatingBar) dialog.findViewById(R.id.dialogRatingBar);
        dialogRatingBar.setNumStars(5);
        dialog.setCancelable(false);
        dialog.show();
        Button button = (Button) dialog.findViewById(R.id.tvRateNow);
        Button button2 = (Button) dialog.findViewById(R.id.tvRateCancel);


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                edit.putBoolean("rate", true);
                edit.commit();
                // App.rating holds the star count truncated to int by the listener below. For
                // example, 3.5 stars becomes 3 and takes this thank-you-only branch, while 4 or 5
                // opens the store.
                if (App.rating <= 3) {
                    Toast.makeText(App.getAppContext(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
                if (App.rating > 3) {
                    Toast.makeText(App.getAppContext(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
                    Uri parse = Uri.parse("market://details?id=" + App.getAppContext().getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", parse);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // Started from the application context, which has no task of its own
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // The market: URI is tried first. If no app handles it, the store's web
                        // page is opened from the adapter's context instead.
                        App.getAppContext().startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + App.getAppContext().getPackageName())));
                    }
                    dialog.cancel();
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                App.dontAskAgain = true;
                dialog.cancel();
            }
        });
        dialogRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar dialogRatingBar, float rating, boolean fromUser) {
                // Kept in a static field so the Rate now handler reads the latest chosen stars
                // when it is clicked.
                App.rating = (int) dialogRatingBar.getRating();
            }
        });

        dialog.show();
    }

    /**
     * Builds a SEND intent with MIME type str, the file at str2 as its stream, and text
     * recommending the app with its store link, then shows a chooser. The URI comes from
     * FileProvider with this package's authority, so str2 must lie inside a path that provider
     * exposes, or getUriForFile throws IllegalArgumentException.
     */
    public void shareVideo(String str, String str2) {
        Intent intent = new Intent("android.intent.action.SEND");
        String str3 = AppConstants.appName;
        StringBuilder sb = new StringBuilder();
        sb.append("Let me recommend you this application\n");
        sb.append("https://play.google.com/store/apps/details?id=");
        sb.append(context.getPackageName());
        intent.putExtra("android.intent.extra.TEXT", sb.toString());
        intent.putExtra("android.intent.extra.SUBJECT", str3);
        intent.setType(str);
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(str2)));
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
