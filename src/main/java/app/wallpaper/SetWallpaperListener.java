/*
 * Handles the combined home-and-lock choice in the wallpaper dialog. It decodes the file at path
 * and passes it to the single-argument setBitmap, the one option showWallpaperDialog leaves
 * visible on every API level.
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

public class SetWallpaperListener implements View.OnClickListener {
    public final WallpaperPagerAdapter2 owner;
    public final String path;

    public SetWallpaperListener(WallpaperPagerAdapter2 adapter, String str) {
        this.owner = adapter;
        this.path = str;
    }

    @Override
    public void onClick(View view) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.context);
        try
        {
            File myFile = new File(path);

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();

            // Decodes with default options instead of the adapter's decodeBitmap, so the bitmap
            // config is left to BitmapFactory.
            Bitmap bitmap = BitmapFactory.decodeFile(myFile.getAbsolutePath(),bmOptions);
            Log.d("xxxxxxxxxx","path-----------"+bitmap);
            wallpaperManager.setBitmap(bitmap);
            // The toast and the dismiss are inside the try, so an IOException from setBitmap skips
            // both and leaves the dialog open.
            Toast.makeText(owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
            owner.wallpaperDialog.dismiss();
        }
        catch(IOException exception)
        {
            exception.printStackTrace();
        }

    }
}
