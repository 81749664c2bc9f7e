/*
 * Sets the image at path as wallpaper through the one-argument WallpaperManager.setBitmap, which
 * on API 24 and later covers both home and lock screens. It backs the dialog option that stays
 * visible on every API level. It decodes with BitmapFactory.decodeFile directly instead of the
 * adapter's decodeBitmap.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class SetWallpaperClickListener implements View.OnClickListener {
  public final WallpaperPagerAdapter adapter;
  public final String path;

  public void onClick(View v) {
    WallpaperManager wallpaperManager1 = WallpaperManager.getInstance(adapter.context);

    try {
      File file = new File(path);
      BitmapFactory.Options bmOptions = new BitmapFactory.Options();
      Bitmap bitmap11 = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
      Log.d("xxxxxxxxxx", "path-----------" + bitmap11);
      if (bitmap11 == null) { throw new IOException("Cannot decode " + path); }

      wallpaperManager1.setBitmap(bitmap11);
      // The toast and the dismissal sit inside the try, so a decode or setBitmap failure skips
      // both and leaves the dialog open.
      Toast.makeText(adapter.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
      adapter.dialog.dismiss();

    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public SetWallpaperClickListener(WallpaperPagerAdapter adapter, String path) {
    this.adapter = adapter;
    this.path = path;
  }

}
