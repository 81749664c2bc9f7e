/*
 * Click handler that decodes the image file at a stored path and sets it as the system wallpaper.
 * It uses the owning WallpaperPagerAdapter3's context for the manager and the toast, and closes
 * the owner's wallpaperDialog on success.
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

public class DecodeWallpaperListener implements View.OnClickListener {

    public final WallpaperPagerAdapter3 owner;
    public final String path;

    public DecodeWallpaperListener(WallpaperPagerAdapter3 owner, String path) {
        super();
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.context);
        try {
            File file = new File(path);
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // decodeFile reports a missing or unreadable image by returning null, not by throwing.
            // The check below turns that into an IOException, so the catch logs it, the dialog
            // stays open and no toast shows.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bmOptions);
            Log.d("xxxxxxxxxx", "path-----------"+bitmap);
            if (bitmap == null) { throw new IOException("Cannot decode " + path); }
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
            owner.wallpaperDialog.dismiss();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }


}
