/*
 * Click listener that finishes the main activity, closing that screen.
 */
package ads;

import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;

public class MainFinishListener implements View.OnClickListener {

    public final Tok_MainActivity activity;

    public MainFinishListener(Tok_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
