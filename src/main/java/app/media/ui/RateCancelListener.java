/*
 * Cancel button of the rating prompt: sets the app-wide flag that suppresses later prompts for
 * this process, then closes the dialog.
 */
package app.media.ui;

import android.app.Dialog;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RateCancelListener implements  View.OnClickListener {
    public final Dialog dialog;

    public RateCancelListener(VideoCategoryFragment videoCategoryFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.rateDialogDismissed = true;
        dialog.cancel();
    }
}
