/*
 * Handles a choice from the popup menu of one saved video row, using the adapter, holder and
 * position that VideoMoreListener captured at bind time. Play hides the row's play icon and opens
 * either the image viewer or the video viewer, depending on whether the path ends in .jpg. Share
 * sends the file as video/mp4 through a chooser. Delete shows a confirmation dialog, and
 * ConfirmVideoDeleteListener performs the removal through this object.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_image_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_video_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;

import config.AppConstants;
import model.VideoItem;

/**
 * This class handles the item clicks on the popup menu of a saved video.
 */
public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoMoreListener moreListener;

    public VideoMenuItemListener(VideoMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Play the clicked video
        if (item.getItemId() == R.id.menu_play) {
            // Looked up by the position from bind time, not the holder's current one.
            final VideoItem item1 = moreListener.adapter.items.get(moreListener.position);
            // For .jpg paths the image viewer is opened instead of the video viewer.
            if (item1.path.endsWith(".jpg")){
                ((SavedVideoAdapter.VideoViewHolder) moreListener.holder).playIcon.setVisibility(View.GONE);
                Intent i = new Intent(moreListener.adapter.context, Tok_Download_image_Activity.class);
                i.putExtra("positionnn",moreListener.position);
                i.putExtra("image",item1.path);
                i.putExtra("type",""+item1.type);
                i.putExtra("atype","0");
                moreListener.adapter.context.startActivity(i);
                // The early return keeps control from falling into the video branch below.
                return true;

            }
            ((SavedVideoAdapter.VideoViewHolder) moreListener.holder).playIcon.setVisibility(View.GONE);
            Intent i = new Intent(moreListener.adapter.context, Tok_Download_video_Activity.class);
            // The video viewer gets the whole list plus the index under positionnn1, which differs
            // from the positionnn key used for images.
            i.putExtra("arraylist1", moreListener.adapter.items);
            i.putExtra("positionnn1", moreListener.position);
            i.putExtra("video",item1.path);
            i.putExtra("type",""+item1.type);
            i.putExtra("atype","0");
            Log.d("vvvvv",""+moreListener.adapter.items.size());
            Log.d("vvvvv11",""+moreListener.adapter.items.get(moreListener.position).path);
            moreListener.adapter.context.startActivity(i);
        }

        // Share the clicked video
        else if (item.getItemId() == R.id.menu_share) {
            final VideoItem item1 = moreListener.adapter.items.get(moreListener.position);
            SavedVideoAdapter adapter = moreListener.adapter;
            String path = item1.path;
            // Shares the file by a content Uri built from its path, with text naming this app's store
            // page by package name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            String subject = AppConstants.appSubject;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // The type is always video/mp4, even when the item is a .jpg image.
            sharingIntent.setType("video/mp4");
            // FileProvider.getUriForFile throws IllegalArgumentException when the file is outside
            // the paths configured for this authority.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(path)));
            adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
        // Remove the clicked video only when the user confirms the deletion
        else if (item.getItemId() == R.id.menu_delete) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(moreListener.adapter.context);
            dialogBuilder.setTitle("Delete entry");
            dialogBuilder.setMessage("Are you sure you want to delete Video?");

            // Passing this object lets the confirm listener reach the adapter and position through
            // moreListener; cancel only dismisses the dialog.
            dialogBuilder.setPositiveButton(android.R.string.yes, new ConfirmVideoDeleteListener(this));
            dialogBuilder.setNegativeButton(android.R.string.no, new CancelVideoDeleteListener(this));
            dialogBuilder.show();
        }

        // Every item id, including ones not handled above, is reported as consumed.
        return true;
    }
}
