/*
 * Sets the image at path as the home-screen wallpaper only. It decodes through the adapter's
 * decodeBitmap, calls the four-argument WallpaperManager.setBitmap, then shows a toast and
 * dismisses the adapter's current wallpaper dialog. That setBitmap overload needs API 24, and the
 * dialog hides this option at API 23 and below, which keeps older devices off this path.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class HomeWallpaperClickListener implements View.OnClickListener {
  public final WallpaperPagerAdapter adapter;
  public final String path;

  @SuppressLint("NewApi")
  public void onClick(View v) {

    File file_name3 = new File(path);

    Bitmap bitmap = null;
    // decodeBitmap returns null on failure, and the try below then fails before setBitmap.
    bitmap = adapter.decodeBitmap(String.valueOf(file_name3));

    Log.d("xxxxxxxxxx", "pathqqqqqqqqq-----------" + file_name3);

    WallpaperManager wLockpaperManager = null;
    wLockpaperManager = WallpaperManager.getInstance(adapter.context);
    // The null crop hint applies the whole bitmap, and false asks the system not to back this
    // wallpaper up.
    try {
      if (bitmap == null) { throw new IOException("Cannot decode " + path); }
      // 1: home screen only
      wLockpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
    } catch (IOException e2) {
      e2.printStackTrace();
      return;
    }
    // The toast shows and the dialog closes only when setBitmap succeeded.
    Toast.makeText(adapter.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
    adapter.dialog.dismiss();
  }

  public HomeWallpaperClickListener(WallpaperPagerAdapter adapter, String path) {
    this.adapter = adapter;
    this.path = path;
  }



}
