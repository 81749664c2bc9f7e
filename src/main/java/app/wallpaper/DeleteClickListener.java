package app.wallpaper;

import android.content.DialogInterface;
import android.view.View;

/**
 * Asks for confirmation before deleting the page at position, a value fixed when the page was
 * built.
 */
public class DeleteClickListener implements View.OnClickListener {
  public final WallpaperPagerAdapter adapter;
  public final int position;

  public void onClick(View v) {
    f.h_2.a dialogBuilder = new f.h_2.a(adapter.context);
    dialogBuilder.a.d = "Delete entry";
    dialogBuilder.a.f = "Are you sure you want to delete Image?";
    // Only the yes button deletes; no just cancels the dialog.
    dialogBuilder.c(android.R.string.yes, new DeleteConfirmListener(this));
    dialogBuilder.b(android.R.string.no, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });
    dialogBuilder.d();
  }

  public DeleteClickListener(WallpaperPagerAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
}
