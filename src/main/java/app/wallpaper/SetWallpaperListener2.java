/*
 * Click handler that sets an image file as the lock-screen wallpaper only. It decodes the file
 * through the owner's decodeBitmap and closes the owner's wallpaperDialog once the call succeeds.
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

public class SetWallpaperListener2 implements View.OnClickListener {

    public final WallpaperPagerAdapter3 owner;
    public final String path;

    public SetWallpaperListener2(WallpaperPagerAdapter3 owner, String path) {
        super();
        this.owner = owner;
        this.path = path;
    }

    /**
     * The four-argument setBitmap below was added in API level 24, and this annotation turns off
     * lint's check for it.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.context);

        File file = new File(path);

        // String.valueOf(file) is File.toString(), the path as given, so decodeBitmap receives the
        // same string that was stored.
        Bitmap bitmap = owner.decodeBitmap(String.valueOf(file));
        Log.d("xxxxxxxxxx", "pathqqqqqqqqq-----------"+file);
        try {

            if (bitmap == null) { throw new IOException("Cannot decode " + path); }
            // null means no crop hint, false disallows backup, and FLAG_LOCK limits the change to
            // the lock screen, leaving the home wallpaper as it was.
            wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);

        } catch (IOException e) {

            e.printStackTrace();
            return;
        }
        // Skipped after an IOException, so the toast shows only when the call succeeded.
        Toast.makeText(owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
        owner.wallpaperDialog.dismiss();
    }
}
