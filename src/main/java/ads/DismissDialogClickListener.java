/*
 * Click listener that sets the app-wide App.rateDisabled flag and then cancels the dialog it was
 * built with. The activity argument is not kept.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Tok_VideoPlayerActivity activity, Dialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        App.rateDisabled = true;
        dialog.cancel();
    }
}
