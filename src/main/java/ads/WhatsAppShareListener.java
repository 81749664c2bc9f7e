/*
 * Download listener for the video player that sends a finished video straight to WhatsApp. Failure
 * and success both close the progress dialog and reset its text to 0%. On success it builds a
 * FileProvider URI for the current video's .mp4 in downloadFolder and targets the com.whatsapp
 * package. It starts the send through activity.context and then requests a media scan. onProgress
 * shows a whole percentage in dialogText.
 */
package ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;

import config.AppConstants;

import java.io.File;

public class WhatsAppShareListener extends downloader.DownloadListener {
    public final Tok_VideoPlayerActivity activity;

    public WhatsAppShareListener(Tok_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(int id) {

    }

    @Override
    public void onStart(int id, long completedBytes) {

    }


    @Override
    public void onFailure(int id, int errorCode, String errorMessage) {
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.cancel();
            activity.dialogText.setText("0%");
        }

        // A failing toast is printed, not thrown.
        try {
            Toast.makeText(activity.getApplicationContext(), "failure", Toast.LENGTH_SHORT).show();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int id, String path) {
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.cancel();
            activity.dialogText.setText("0%");
        }
        try {
            Toast.makeText(activity.getApplicationContext(), "Download Successfully", Toast.LENGTH_SHORT).show();

            Log.d("xxxxxxxxxx", "---complete" + AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4");
        } catch (Exception error) {
            error.printStackTrace();
        }
        // The URI and package name come from activity.context. The file is named after the video
        // at currentPosition when this runs, and the authority must match a FileProvider in the
        // manifest.
        Uri uri = FileProvider.getUriForFile(activity.context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider",
                new File(AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4"));
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("video/mp4");
        // setPackage skips the chooser and sends only to WhatsApp.
        whatsappIntent.setPackage("com.whatsapp");
        String path1 = AppConstants.appName;
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + activity.context.getPackageName());
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, path1);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            activity.context.startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            // Without WhatsApp the intent has no handler, and the user gets a toast instead of a
            // crash.
            Toast.makeText(activity.context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
        try {
            // The scan runs even if the send failed, so the saved video still appears in media
            // apps.
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4"))));
            Log.d("oooo111", AppConstants.downloadFolder + AppConstants.appName + ".mp4");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int id, long completedBytes, long totalBytes) {
        double bytes = completedBytes;
        double total = totalBytes;
        // currentProgress is only logged. A zero total gives NaN or Infinity here, not an
        // exception.
        double size1 = bytes / total;
        double progress1 = size1 * 100;
        int currentProgress = (int) progress1;
        Log.d("ddddddddd11111=-=-=->", "===onProgress===" + AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4");
        File file = new File(AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4");
        long size = file.length();
        Log.d("ddddddddd=-=-=->", "===onProgress===" + currentProgress);
        // This block is skipped when both sizes are zero, so the division below never divides by
        // zero.
        if ((size != 0) || (totalBytes != 0)) {
            // Prefer the size of the file on disk as the total when known
            if (size != 0) {
                Log.d("aaaa", "" + size);
                totalBytes = size;
            }
            // For example, 3,000,000 bytes done, 12,000,000 total and no file on disk yet give
            // 300,000,000 / 12,000,000 = 25, so 25%. A partial file on disk would become the
            // divisor instead.
            long Bps = (100 * completedBytes) / (totalBytes);
            String percent = " " + Bps;
            String per = String.valueOf((int) Bps);
            activity.dialogText.setText(per + "%");
            String var = per + "%";

            Log.d("gggg", var);
        }
    }

}
