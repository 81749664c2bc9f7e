/*
 * Click listener for the rating dialog. It stores rate=true through the given editor with a
 * synchronous commit, then branches on App.rating. A rating above 3 opens the app's store page,
 * while a rating of 3 or below only thanks the user. Both paths cancel the dialog.
 */
package ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

public class RateDialogClickListener implements View.OnClickListener {
    public final Tok_VideoPlayerActivity activity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public RateDialogClickListener(Tok_VideoPlayerActivity activity, SharedPreferences.Editor editor, Dialog dialog) {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        editor.putBoolean("rate", true);
        editor.commit();
        // For example, a rating of 4 runs this branch and a rating of 3 runs the next one.
        if (App.rating > 3) {
            Toast.makeText(activity.getApplicationContext(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
            Uri link = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            // NO_HISTORY keeps the store screen out of the back stack, and the other two flags let
            // it open as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If nothing handles the market scheme, the same page is opened as a web URL.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));

            }
            dialog.cancel();
        }
        if (App.rating <= 3) {
            Toast.makeText(activity.getApplicationContext(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
            dialog.cancel();
        }
    }
}
