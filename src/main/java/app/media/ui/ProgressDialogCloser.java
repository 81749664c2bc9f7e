/*
 * Click handler that cancels the fragment's progress dialog when it exists and is showing. Any
 * exception raised while doing so is printed and ignored.
 */
package app.media.ui;

import android.view.View;

public class ProgressDialogCloser implements View.OnClickListener {

    public final OnlineCategoryFragment fragment;

    public ProgressDialogCloser(OnlineCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
