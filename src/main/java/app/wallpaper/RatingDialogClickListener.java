/*
 * Submit handler for the rating dialog: it records that the user has rated, then branches on the
 * star value that RatingChangeListener left in App.rating. Ratings above 3 open the app's store
 * page, while 3 or below only thank the user, and both paths close the dialog.
 */
package app.wallpaper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;

import util.StringUtils;

public class RatingDialogClickListener implements View.OnClickListener
{

    public final WallpaperPagerAdapter2 host;

    public final Dialog dialog;

    public final SharedPreferences.Editor editor;

    public RatingDialogClickListener( WallpaperPagerAdapter2 host,  SharedPreferences.Editor editor,  Dialog dialog)
    {
        this. host = host;
        this.editor = editor;
        this.dialog = dialog;

    }


    @Override
    public void onClick( View v)
    {
        // commit writes synchronously, so the "rate" flag is stored before any store activity
        // starts, whatever the rating.
        this.editor.putBoolean("rate", true);
        this.editor.commit();
        if (App.rating > 3)
        {
            Toast.makeText(this. host.context, "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("market://details?id=" + this. host.context.getPackageName());
            Intent localIntent = new Intent("android.intent.action.VIEW", uri);
            // NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it as a separate task.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                this. host.context.startActivity(localIntent);
            } catch (ActivityNotFoundException e) {
                // no store app installed, open the store page in a browser
                this. host.context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(StringUtils.newBuilder("http://play.google.com/store/apps/details?id=").append(this. host.context.getPackageName()).toString())));
            }
            dialog.cancel();
        }

        // App.rating does not change between the two checks, so exactly one branch runs: 4 takes
        // the first and 3 takes this one.
        if (App.rating <= 3)
        {
            Toast.makeText(this. host.context, "Thanks For Rating", Toast.LENGTH_SHORT).show();
            dialog.cancel();

        }
    }
}
