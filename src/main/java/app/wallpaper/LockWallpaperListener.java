/*
 * Handles the lock-screen choice in the wallpaper dialog. It decodes the image at path through the
 * adapter's decodeBitmap, applies it only to the lock screen, shows a toast and closes the
 * adapter's wallpaperDialog.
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

public class LockWallpaperListener implements View.OnClickListener {
    public final WallpaperPagerAdapter2 owner;
    public final String path;

    public LockWallpaperListener(WallpaperPagerAdapter2 adapter, String str) {
        this.owner = adapter;
        this.path = str;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.owner.context);
        File myFile = new File(path);

        Bitmap bitmap = this.owner.decodeBitmap(String.valueOf(myFile));

        Log.d("xxxxxxxxxx","pathqqqqqqqqq-----------"+myFile);
        try {
            // FLAG_LOCK leaves the home wallpaper untouched, a null crop hint uses the whole
            // bitmap, and false turns off backup. This overload needs API 24, which is why
            // showWallpaperDialog hides this option on older devices.
            wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
        }
        catch(IOException exception)
        {
            exception.printStackTrace();

        }

        Toast.makeText(this.owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();

        owner.wallpaperDialog.dismiss();

    }


}
