/*
 * Cancel button of the rating dialog. It sets App.rateDialogCancelled, which DownloadSaveCallback
 * checks before offering the dialog again, then closes the dialog.
 */
package app.media.ui;

import android.app.Dialog;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RateCancelListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public RateCancelListener2(OnlineCategoryFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.rateDialogCancelled = true;
        dialog.cancel();
    }
}
