/*
 * Carries out a confirmed deletion. It removes the file and its list entry through the adapter,
 * refreshes the pager, finishes the hosting activity and sends a local broadcast with action
 * TAG_REFRESH1 for receivers in the same app.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
  public final DeleteClickListener clickListener;

  public void onClick(DialogInterface dialog, int which) {
    // Only ArrayIndexOutOfBoundsException is caught below; other exceptions pass out of onClick.
    try {
      DeleteClickListener onDeleteListener = clickListener;
      WallpaperPagerAdapter adapter = onDeleteListener.adapter;
      // The path is read at index position before deleteFile runs, since deleteFile removes that
      // entry only when the file really was deleted.
      adapter.deleteFile(adapter.items.get(clickListener.position).path, clickListener.position);
      clickListener.adapter.notifyDataSetChanged();
      ((Activity) clickListener.adapter.context).finish();
      clickListener.adapter.notifyDataSetChanged();
      LocalBroadcastManager.getInstance(clickListener.adapter.context).sendBroadcast(new Intent("TAG_REFRESH1"));
    } catch (ArrayIndexOutOfBoundsException e) {
      return;
    }

  }

  public DeleteConfirmListener(DeleteClickListener clickListener) {
    this.clickListener = clickListener;
  }
}
