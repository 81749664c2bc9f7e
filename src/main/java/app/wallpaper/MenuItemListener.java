/*
 * Handles a choice from the popup menu of one saved image, acting on the list item at the position
 * that MoreMenuListener captured when the row was bound. Play opens the image viewer, share sends
 * the file through a system chooser, and delete first asks for confirmation. The actual removal is
 * left to ConfirmDeleteListener, which reaches the adapter through this object's moreListener.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_Download_image_Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;

import config.AppConstants;
import model.VideoItem;

/**
 * This class handles the item clicks on the popup menu of a saved image.
 */
public class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MoreMenuListener moreListener;

    public MenuItemListener(MoreMenuListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Open the clicked image
        if (item.getItemId() == R.id.menu_play) {
            // The position comes from bind time and is not looked up again here.
            final VideoItem item1 = moreListener.adapter.items.get(moreListener.position);
            // Paths with any other ending fall through, and nothing is opened.
            if (item1.path.endsWith(".jpg")){
                Intent i = new Intent(moreListener.adapter.context, Tok_Download_image_Activity.class);
                i.putExtra("positionnn",moreListener.position);
                i.putExtra("image",item1.path);
                i.putExtra("type",""+item1.type);
                i.putExtra("atype","0");
                moreListener.adapter.context.startActivity(i);

            }
        }

        // Share the clicked image
        else if (item.getItemId() == R.id.menu_share) {
            final VideoItem item1 = moreListener.adapter.items.get(moreListener.position);
            SavedImageAdapter adapter = moreListener.adapter;
            String path = item1.path;
            // Shares the image by a content Uri built from its path, with text naming this app's
            // store page by package name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            String subject = AppConstants.appSubject;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sharingIntent.setType("image/jpg");
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for that authority.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(path)));
            adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }
        // Remove the clicked image only when the user confirms the deletion
        else if (item.getItemId() == R.id.menu_delete) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(moreListener.adapter.context);
            dialogBuilder.setTitle("Delete entry");
            dialogBuilder.setMessage("Are you sure you want to delete Image?");

            // The confirm listener receives this object so it can reach the adapter and the
            // position through moreListener; the cancel listener only closes the dialog.
            dialogBuilder.setPositiveButton(android.R.string.yes, new ConfirmDeleteListener(this));
            dialogBuilder.setNegativeButton(android.R.string.no, new CancelDeleteListener(this));
            dialogBuilder.show();
        }

        // Returns true for every item, including ids not matched above, so the click is always
        // reported as handled.
        return true;
    }
}
