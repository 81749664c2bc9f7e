/*
 * A click handler that cancels Tok_VideoPlayerActivity's downloadDialog when it is showing; a
 * missing or already hidden dialog makes the click do nothing, and any exception is printed rather
 * than passed on.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;

public class VideoPlayerDismissListener implements View.OnClickListener {
    public final Tok_VideoPlayerActivity activity;

    public VideoPlayerDismissListener(Tok_VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.getClass();
            Dialog dialog = this.activity.downloadDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            this.activity.downloadDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
