/*
 * Download callback that drives the fragment's progress dialog and reacts to how a video download
 * ends. onProgress writes a percentage into the dialog text. onSuccess and onFailure close the
 * dialog and reset that text to 0%. On success it also shows a toast, refreshes the list, may show
 * a rating prompt and asks the media scanner to index the saved file. The file path is rebuilt
 * each time from the save folder plus the selected video's title and .mp4, so selectedPosition
 * must still point at the downloaded item when these callbacks run.
 */
package app.media.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.util.Random;

import config.AppConstants;

public class DownloadListener extends downloader.DownloadListener {
    public final VideoCategoryFragment.VideoAdapter holder;
    public DownloadListener(VideoCategoryFragment.VideoAdapter videoAdapter) {
        holder = videoAdapter;
    }

    @Override
    public void onSuccess(int i, String str) {
        Dialog dialog = holder.fragment.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            holder.fragment.downloadDialog.cancel();
            // Resetting to 0% here means the next download's dialog does not open showing the
            // previous percentage.
            holder.fragment.dialogText.setText("0%");
        }

        try {
            Toast.makeText(holder.fragment.getContext(), "Download Successfully", Toast.LENGTH_SHORT).show();
            holder.fragment.adapter.notifyDataSetChanged();
            Log.d("xxxxxxxxxx", "---complete" + AppConstants.savePath + holder.videos.get(holder.selectedPosition).title + ".mp4");

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Occasionally ask for a rating unless the user already rated or dismissed the dialog
        int roll = new Random().nextInt(21) + 0;
        SharedPreferences sharedPreferences = holder.fragment.getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // The prompt stays off permanently once the rate button has stored rate=true, and for the
        // rest of the process once the cancel button has set the shared dismissed flag.
        if (roll % 2 == 0 && !sharedPreferences.getBoolean("rate", false) && !App.rateDialogDismissed) {
            final Dialog dialog2 = new Dialog(holder.fragment.getContext(), R.style.AppTheme);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog2.setContentView(R.layout.dialog_rate_us);
            final SharedPreferences.Editor edit = holder.fragment.getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
            RatingBar ratingBar = (RatingBar) dialog2.findViewById(R.id.dialogRatingBar);
            ratingBar.setNumStars(5);
            // Not cancelable, so the prompt closes only through its rate or cancel button.
            dialog2.setCancelable(false);
            dialog2.show();

            Button button = (Button) dialog2.findViewById(R.id.tvRateNow);
            Button cancelButton = (Button) dialog2.findViewById(R.id.tvRateCancel);
            // The rate button gets the preferences editor so it can record that the user rated;
            // the rating bar listener stores the chosen stars where the rate button reads them.
            button.setOnClickListener(new RateNowListener(holder.fragment, edit, dialog2));
            cancelButton.setOnClickListener(new RateCancelListener(holder.fragment, dialog2));
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(holder.fragment));
            dialog2.show();
        }

        try {
            // Broadcasting the file URI lets the media scanner add the new video, so galleries can
            // list it.
            holder.fragment.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstants.savePath + holder.videos.get(holder.selectedPosition).title + ".mp4"))));
            Log.d("oooo111", AppConstants.savePath + AppConstants.appName + ".mp4");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onFailure(int i, int i2, String str) {
        Dialog dialog = holder.fragment.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            holder.fragment.downloadDialog.cancel();
            holder.fragment.dialogText.setText("0%");
        }
        try {
            Toast.makeText(holder.fragment.getContext(), "failure", Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onProgress(int i, long j, long j2) {
        double d = j;
        double d2 = j2;
        Double.isNaN(d);
        Double.isNaN(d2);
        Log.d("ddddddddd11111=-=-=->", "===onProgress===" + AppConstants.savePath + holder.videos.get(holder.selectedPosition).title + ".mp4");
        String str = AppConstants.savePath + holder.videos.get(holder.selectedPosition).title + ".mp4";
        // Size on disk of the file being written, which is 0 while it does not exist yet.
        long length = new File(str).length();
        Log.d("ddddddddd=-=-=->", "===onProgress===" + ((int) ((d / d2) * 100.0d)));
        // Skipped when both sizes are 0. When the file exists, its size replaces the reported
        // total as the divisor; otherwise j2 is used. Example: j=300, j2=1200 and no file yet
        // gives 300*100/1200 = 25, shown as 25%.
        if (length != 0 || j2 != 0) {
            if (length != 0) {
                j2 = length;
                Log.d("aaaa", "" + length);
            }
            long j3 = 100;
            long j4 = (j * j3) / j2;
            new StringBuilder().append(" ").append(j4);
            String num = Integer.toString((int) j4);
            holder.fragment.dialogText.setText(num + "%");
            Log.d("gggg", "" + num + "%");
        }
    }

    @Override
    public void onStart(int i, long j) {

    }

    @Override
    public void onRetry(int i) {

    }

}
