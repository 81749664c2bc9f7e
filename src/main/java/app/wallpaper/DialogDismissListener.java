/*
 * Click handler that closes its pager adapter's download dialog when that dialog exists and is
 * showing; any exception from the check or the cancel is printed and swallowed.
 */
package app.wallpaper;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final WallpaperPagerAdapter2 owner;

    public DialogDismissListener(WallpaperPagerAdapter2 owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            if (this.owner.downloadDialog != null && this.owner.downloadDialog.isShowing()) {
                this.owner.downloadDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
