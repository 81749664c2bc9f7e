/*
 * Click listener that closes the main activity's myDialog and opens this app's store page. It
 * first tries a market: URI and, if no app handles it, falls back to the store's web address.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_MainActivity;

public class MainRateListener implements View.OnClickListener {

    public final Tok_MainActivity activity;

    public MainRateListener(Tok_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before either intent starts, so it is closed whichever page
        // opens.
        activity.myDialog.dismiss();
        Uri parse = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // The added flags keep the store page out of this app's history and let it open as a
        // separate task and document.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            // Reached when no activity handles market:; the web page opens in whatever handles a
            // VIEW of an http link.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
