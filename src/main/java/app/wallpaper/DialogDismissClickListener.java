package app.wallpaper;

import android.app.Dialog;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

/**
 * Marks App.rateDialogDisabled before closing. The host argument is accepted but not kept.
 */
public class DialogDismissClickListener implements View.OnClickListener
{

    public final Dialog dialog;

    public DialogDismissClickListener( WallpaperPagerAdapter2 host,  Dialog dialog)
    {
        this.dialog = dialog;

    }


    @Override
    public void onClick( View view) {
        App.rateDialogDisabled = true;
        this.dialog.cancel();
    }
}
