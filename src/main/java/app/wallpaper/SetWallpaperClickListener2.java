/*
 * Click handler that decodes the image at a fixed path and installs it as the wallpaper through
 * WallpaperManager, then toasts and dismisses the owner's wallpaper dialog.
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

public class SetWallpaperClickListener2 implements View.OnClickListener {
    public final WallpaperPagerAdapter3 owner;
    public final String path;

    public SetWallpaperClickListener2(WallpaperPagerAdapter3 owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @SuppressLint("NewApi")
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        File imgFile;
        Bitmap myBitmap;
        WallpaperManager wpm = WallpaperManager.getInstance(this.owner.context);
        imgFile = new File(this.path);
        myBitmap = this.owner.decodeBitmap(String.valueOf(imgFile));
        Log.d("xxxxxxxxxx", "pathqqqqqqqqq-----------" + imgFile);
        try {
            // A null from decodeBitmap becomes an IOException, so an unreadable or undecodable
            // file takes the same print-and-return path as a setBitmap failure.
            if (myBitmap == null) { throw new IOException("Cannot decode " + path); }
            // Flag 1 is WallpaperManager.FLAG_SYSTEM, so only the home screen changes; the null
            // crop hint uses the whole bitmap and false disables backup.
            wpm.setBitmap(myBitmap, null, false, 1);
        } catch (IOException e2) {
            e2.printStackTrace();
            return;
        }
        // The toast and dismiss run only when setBitmap succeeded.
        Toast.makeText(this.owner.context, "Wallpaper set Successfully", Toast.LENGTH_SHORT).show();
        this.owner.wallpaperDialog.dismiss();
    }
}
