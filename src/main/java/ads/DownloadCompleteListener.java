/*
 * Tracks one video download for the player activity. Progress updates write a whole-number
 * percentage into the activity's dialog text. Success closes the download dialog, refreshes the
 * adapter, may offer a rate-us dialog and sends a media scanner broadcast for the saved file.
 * Failure closes the dialog and shows a short toast. Every file path is built from
 * AppConstants.downloadDir, the title of the item at activity.currentPosition and ".mp4", so
 * currentPosition must still point at the item being downloaded when these callbacks run.
 */
package ads;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import downloader.DownloadListener;
import config.AppConstants;

import java.io.File;
import java.util.Random;

public class DownloadCompleteListener extends DownloadListener {

    /**
     * Player activity whose downloadDialog, dialogText, adapter, videoList and currentPosition
     * every callback reads or changes.
     */
    public final Tok_VideoPlayerActivity activity;

    @Override
    public void onSuccess(int downloadId, String filePath) {
        // The cancel and the reset of the text to 0% happen only when the dialog exists and is
        // showing, so the next download starts its display from zero.
        Dialog dialog = activity.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.downloadDialog.cancel();

            activity.dialogText.setText("0%");
        }
        // The toast, refresh and log share one try, so an exception here is printed and does not
        // stop the rate prompt or the scan below; one example is a currentPosition outside
        // videoList.
        try {
            Toast.makeText(activity.getApplicationContext(), "Download Successfully", 0).show();
            activity.adapter.notifyDataSetChanged();
            Log.d("xxxxxxxxxx", "---complete" + AppConstants.downloadDir + activity.videoList.get(activity.currentPosition).title + ".mp4");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // nextInt(21) returns 0 to 20, and 11 of those 21 values are even (0, 2, ..., 20). The
        // prompt is therefore offered on about 11 in 21 successes, and only while the "rate"
        // preference is false and App.rateDisabled is false.
        int roll = new Random().nextInt(21);
        SharedPreferences preferences = activity.getSharedPreferences("my_pref", 0);
        if (roll % 2 == 0 && !preferences.getBoolean("rate", false) && !App.rateDisabled) {
            final Dialog dialog2 = new Dialog(activity, R.style.AppTheme);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog2.setContentView(R.layout.dialog_rate_us);
            // The editor is only handed to the rate button's listener; this method writes nothing
            // to the preferences itself.
            SharedPreferences.Editor edit = activity.getSharedPreferences("my_pref", 0).edit();
            final RatingBar ratingBar = dialog2.findViewById(R.id.dialogRatingBar);
            ratingBar.setNumStars(5);
            // The dialog cannot be cancelled with back or an outside touch, so only the two
            // buttons are wired to close it.
            dialog2.setCancelable(false);
            dialog2.show();
            Button tvRateNow = dialog2.findViewById(R.id.tvRateNow);
            Button tvRateCancel = dialog2.findViewById(R.id.tvRateCancel);
            // The rate button's listener gets the activity, the editor and the dialog; the cancel
            // button's listener gets only the activity and the dialog.
            tvRateNow.setOnClickListener(new RateDialogClickListener(activity, edit, dialog2));
            tvRateCancel.setOnClickListener(new DismissDialogClickListener(activity, dialog2));

            // Changes to the star rating go to a separate listener that holds only the activity.
            ratingBar.setOnRatingBarChangeListener(new RatingBarListener(activity));


            dialog2.show();

        }


        try {
            // The broadcast asks the media scanner to index the same downloadDir + title + ".mp4"
            // path that the log above uses. An exception, for example from videoList, is printed
            // and ignored.
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(AppConstants.downloadDir + activity.videoList.get(activity.currentPosition).title + ".mp4"))));
            Log.d("oooo111", AppConstants.downloadDir + AppConstants.folderName + ".mp4");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the player activity that every callback works on.
     */
    public DownloadCompleteListener(Tok_VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onFailure(int downloadId, int errorCode, String message) {
        // The same guard as in onSuccess: a missing or hidden dialog is left alone and its text is
        // not reset.
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.cancel();
            activity.dialogText.setText("0%");
        }
        try {
            Toast.makeText(activity.getApplicationContext(), "failure", 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens on start; the dialog text is first changed by onProgress.
     */
    @Override
    public void onStart(int downloadId, long downloadedBytes) {
    }

    /**
     * Gets the divisor from the local file's length when that is nonzero, and from totalBytes
     * otherwise.
     */
    @Override
    public void onProgress(int downloadId, long downloadedBytes, long totalBytes) {
        // Converting to double keeps the fraction for the logged percentage; for 50 of 200 bytes
        // it logs 25.
        double downloaded = downloadedBytes;
        double total = totalBytes;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("===onProgress===");
        stringBuilder.append(AppConstants.downloadDir).append(this.activity.videoList.get(this.activity.currentPosition).title).append(".mp4");
        Log.d("ddddddddd11111=-=-=->", stringBuilder.toString());

        String filePath = AppConstants.downloadDir + activity.videoList.get(this.activity.currentPosition).title + ".mp4";
        File file = new File(filePath);
        // File.length() returns 0 for a file that does not exist yet.
        long localFileSize = file.length();
        Log.d("ddddddddd=-=-=->", "===onProgress===" + ((int) ((downloaded / total) * 100.0d)));
        // When both the file length and totalBytes are 0 nothing is shown, which keeps the
        // division below from dividing by zero.
        if (localFileSize != 0 || totalBytes != 0) {
            long TotalFileSize = totalBytes;
            // A nonzero local length replaces totalBytes. For example, 300 downloaded bytes with a
            // 1200-byte file gives 300 * 100 / 1200 = 25, shown as "25%".
            if (localFileSize != 0) {
                Log.d("aaaa", localFileSize + "");
                TotalFileSize = localFileSize;
            }
            // Long division truncates, so 999 of 1000 bytes shows 99 rather than 100.
            long percentage = (downloadedBytes * 100) / TotalFileSize;
            StringBuilder showPercentage = new StringBuilder();
            showPercentage.append(" ");
            showPercentage.append(percentage);
            String formattedText = String.valueOf((int) percentage);

            activity.dialogText.setText(formattedText + "%");

            Log.d("gggg", "" + formattedText + "%");


        }
    }

    /**
     * A retry changes nothing on screen; the dialog keeps its last text.
     */
    @Override
    public void onRetry(int downloadId) {

    }
}
