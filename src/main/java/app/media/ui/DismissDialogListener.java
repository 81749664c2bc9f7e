/*
 * Click handler that closes the owning fragment's download dialog if it is showing. It reads the
 * dialog through the fragment on every click, so it always acts on the current one, and any
 * exception is printed instead of thrown.
 */
package app.media.ui;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final VideoCategoryFragment activity;

    public DismissDialogListener(VideoCategoryFragment videoCategoryFragment) {
        activity = videoCategoryFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Dialog dialog = activity.downloadDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.downloadDialog.cancel();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
