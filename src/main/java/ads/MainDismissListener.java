/*
 * Click listener that dismisses the main activity's myDialog; the dialog must already be set when
 * a click arrives.
 */
package ads;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;

public class MainDismissListener implements View.OnClickListener {

    public final Tok_MainActivity activity;

    public MainDismissListener(Tok_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.myDialog.dismiss();
    }
}
