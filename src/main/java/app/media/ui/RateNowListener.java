/*
 * Rate button of the rating prompt. It records in preferences that the user rated, then decides
 * the next step from the star count that RatingChangeListener stored in App.rating. Above 3 stars
 * it thanks the user and opens this package's store listing through a market link, falling back to
 * a web listing if no app handles that link. With 3 or fewer stars it only thanks the user. The
 * dialog is closed in both branches.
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

public class RateNowListener implements View.OnClickListener {
    public final VideoCategoryFragment activity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public RateNowListener(VideoCategoryFragment videoCategoryFragment, SharedPreferences.Editor editor, Dialog dialog) {
        this.activity  = videoCategoryFragment;
        this.editor   = editor;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View v) {
        editor.putBoolean("rate", true);
        // commit writes synchronously, so the rate flag is saved before the next successful
        // download checks it.
        editor.commit();
        if (App.rating > 3) {
            Toast.makeText(activity.getContext(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
            Uri marketUri = Uri.parse("market://details?id=" + activity.getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getContext().getPackageName())));
            }
            dialog.cancel();
        }
        if (App.rating <= 3) {
            Toast.makeText(activity.getContext(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
