/*
 * Click listener that cancels the wallpaper activity's dialog when it exists and is showing. A
 * null or hidden dialog is skipped, and any exception is printed rather than thrown.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_WallpaperActivity;

public class WallpaperDismissListener implements View.OnClickListener {
    public final Tok_WallpaperActivity activity;

    @Override
    public void onClick(View v) {
        try {
            // Reading the field once into a local lets the null and showing checks run on the same
            // object.
            Dialog dialog = this.activity.dialog;
            if (dialog != null && dialog.isShowing()) {
                this.activity.dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WallpaperDismissListener(Tok_WallpaperActivity tok_WallpaperActivity) {

        this.activity = tok_WallpaperActivity;
    }
}
