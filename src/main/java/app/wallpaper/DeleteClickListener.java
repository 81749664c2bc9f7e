/*
 * Asks for confirmation before an image page is deleted. A click builds an alert whose yes button
 * hands this listener to DeleteConfirmListener, which reads adapter and position back from it,
 * while no just cancels the alert.
 */
package app.wallpaper;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DeleteClickListener implements View.OnClickListener {
  public final WallpaperPagerAdapter adapter;
  /**
   * Page index fixed when the page is built; it is read only after the user confirms.
   */
  public final int position;

  public void onClick(View v) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(adapter.context);
    dialogBuilder.setTitle("Delete entry");
    dialogBuilder.setMessage("Are you sure you want to delete Image?");
    dialogBuilder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(this));
    dialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });
    dialogBuilder.show();
  }

  public DeleteClickListener(WallpaperPagerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
