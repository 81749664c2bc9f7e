/*
 * Tracks the download of the selected item's image and reacts to its outcome. Progress updates
 * write a percentage into the fragment's dialog text, and failure or success closes the progress
 * dialog and resets that text to 0%. On success the list is refreshed, a rating dialog may be
 * offered, and the media scanner is told about the saved file. Each step looks at downloadDir plus
 * the title of the adapter's videos at selectedPosition plus .jpg, so it relies on
 * selectedPosition still pointing at the downloaded item.
 */
package app.media.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.RatingBar;
import android.widget.Toast;

import config.AppConstants;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class DownloadSaveCallback extends downloader.DownloadListener {
    /**
     * Holds the adapter, whose fragment, context, videos and selectedPosition are used throughout.
     */
    public final OnlineCategoryFragment.VideoAdapter holder;

    public DownloadSaveCallback(OnlineCategoryFragment.VideoAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void onStart(int i, long j) {
    }

    @Override
    public void onProgress(int i, long downloadedBytesLong, long totalBytesLong) {
        double d = (double) downloadedBytesLong;
        double d2 = (double) totalBytesLong;
        Double.isNaN(d);
        Double.isNaN(d2);
        Log.d("ddddddddd11111=-=-=->", (new StringBuilder()).append("===onProgress===").append(AppConstants.downloadDir).append(this.holder.videos.get(this.holder.selectedPosition).title).append(".jpg").toString());
        // The partial file on disk is read at each update, and its length can replace the reported
        // total below.
        String filePath = AppConstants.downloadDir + this.holder.videos.get(this.holder.selectedPosition).title + ".jpg";
        File file = new File(filePath);
        long fileSize = file.length();
        // Calculate progress percentage
        int progressPercentage = (int) (d / d2 * 100.0);

        Log.d("ddddddddd=-=-=->", (new StringBuilder()).append("===onProgress===").append(progressPercentage).toString());
        // A percentage is written only when the file length or the reported total is non-zero.
        // When the file already has bytes, its length is the divisor: 50 bytes received with 200
        // reported and 0 on disk gives 25%, but with 100 on disk it gives 50%.
        if (fileSize != 0 || Long.valueOf(totalBytesLong).longValue() != 0L) {
            if (fileSize != 0) {
                Log.d("aaaa", String.valueOf(fileSize));
                totalBytesLong = fileSize;
            }

            long progress = (100 * downloadedBytesLong) / totalBytesLong;

            (new StringBuilder()).append(" ").append(progress);

            String progressString = String.valueOf((int) progress);
            this.holder.fragment.dialogText.setText(progressString + "%");
            Log.d("gggg", (new StringBuilder()).append(progressString).append("%").toString());
        }
    }


    @Override
    public void onRetry(int i) {
    }

    @Override
    public void onFailure(int id, int errCode, String errMsg) {
        // The dialog text is reset only when a visible dialog is closed, ready for the next
        // download.
        if (holder.fragment.progressDialog != null && holder.fragment.progressDialog.isShowing()) {
            holder.fragment.progressDialog.cancel();
            holder.fragment.dialogText.setText("0%");
        }
        try {
            Toast.makeText(holder.fragment.getContext(), "failure", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int id, String filePath) {
        if (holder.fragment.progressDialog != null && holder.fragment.progressDialog.isShowing()) {
            holder.fragment.progressDialog.cancel();
            holder.fragment.dialogText.setText("0%");
        }

        try {
            Toast.makeText(holder.fragment.getContext(), "Download Successfully", Toast.LENGTH_SHORT).show();

            // Notify adapter
            holder.fragment.adapter.notifyDataSetChanged();
            String basePath = AppConstants.downloadDir;
            String title = holder.videos.get(holder.selectedPosition).title;

            Log.d("xxxxxxxxxx", "---complete" + basePath + title + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Random rating dialog logic
        Random random = new Random();
        // nextInt(21) gives 0 to 20. The 11 even values among them lead to the rating branch, so
        // the dialog is considered on roughly half of successful downloads.
        int i = random.nextInt(21 - 0 + 0) + 0;

        SharedPreferences sharedPreferences = holder.context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        // Once RateNowListener2 stores rate=true under my_pref, the dialog is not offered again
        // while that flag holds.
        boolean rate = sharedPreferences.getBoolean("rate", false);

        if (i % 2 == 0) {
            Log.d("vvvvvvvvvvvv", "value----------" + i);
            if (!rate) {
                Log.d("vvvvvvvvvvvv", "rat------------   " +  + App.rating);
                // RateCancelListener2 sets App.rateDialogCancelled, so a cancel also stops later
                // offers while that flag stays set.
                if (!App.rateDialogCancelled) {
                    Log.d("vvvvvvvvvvvv", "rat------------   " + App.rateDialogCancelled);
                    final Dialog dialog = new Dialog(holder.fragment.getContext(), R.style.AppTheme);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_rate_us);

                    // The editor is handed to RateNowListener2, which commits the rate flag
                    // through it.
                    SharedPreferences.Editor editor = holder.fragment.getContext().getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit();
                    RatingBar rBar = dialog.findViewById(R.id.dialogRatingBar);
                    rBar.setNumStars(5);
                    // Not cancelable, so only the two buttons close it.
                    dialog.setCancelable(false);
                    dialog.show();

                    android.widget.Button btnCancel = dialog.findViewById(R.id.tvRateCancel);
                    android.widget.Button btnSave = dialog.findViewById(R.id.tvRateNow);
                    btnSave.setOnClickListener(new RateNowListener2(holder.fragment, editor, dialog));
                    btnCancel.setOnClickListener(new RateCancelListener2(holder.fragment, dialog));
                    // Star changes are stored in App.rating, which RateNowListener2 reads when the
                    // user confirms.
                    rBar.setOnRatingBarChangeListener(new RatingChangeListener2(holder.fragment));
                    dialog.show();
                }
            }
        }

        // Media scanner scanning
        try {
            // downloadFile can throw IOException for a path outside downloadDir. It is caught
            // below, and no scan is requested.
            holder.fragment.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(downloadFile(AppConstants.downloadDir, holder.videos.get(holder.selectedPosition).title))));

            Log.d("oooo111", AppConstants.downloadDir + AppConstants.fileTitle + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds downloadDir + title + .jpg and rejects it unless its canonical path lies inside the
     * canonical download directory. A title such as ../x resolves outside and throws IOException.
     */
    private static File downloadFile(String basePath, String title) throws IOException {
        File file = new File(basePath + title + ".jpg");
        String base = new File(basePath).getCanonicalPath();
        // The trailing separator stops a sibling directory with the same prefix from passing the
        // startsWith check, such as /a/dl2/x.jpg against a base of /a/dl.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File outside download directory: " + title);
        }
        return file;
    }

}
