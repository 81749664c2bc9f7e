/*
 * Confirm button of the rating dialog: records that the user rated, then acts on the stars stored
 * in App.rating.
 */
package app.media.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RateNowListener2 implements View.OnClickListener {
    public final OnlineCategoryFragment fragment;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public RateNowListener2(OnlineCategoryFragment fragment, SharedPreferences.Editor editor, Dialog dialog) {
        this.fragment = fragment;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        editor.putBoolean("rate", true);
        // commit writes the rate flag synchronously, and DownloadSaveCallback reads it from
        // my_pref to stop offering the dialog.
        editor.commit();
        // Above three stars opens the store page: 4 goes here, while 3 takes the branch below. The
        // two tests are exclusive because neither branch changes App.rating.
        if (App.rating > 3) {
            Toast.makeText(fragment.getContext(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("market://details?id=" + fragment.getContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // The store activity is kept out of history and opened as a separate document task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                fragment.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + fragment.getContext().getPackageName())));
            }
            dialog.cancel();
        }
        if (App.rating <= 3) {
            Toast.makeText(fragment.getContext(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
