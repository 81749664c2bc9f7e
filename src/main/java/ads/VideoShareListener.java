/*
 * Download listener for the video player that shares a finished video through the system chooser.
 * Failure and success both close the progress dialog and reset its text to 0%. On success it
 * builds a FileProvider URI for downloadFolder + title + .mp4 of the video at currentPosition,
 * sends it with a store link, then asks the media scanner to index the file. onProgress writes a
 * whole percentage into dialogText.
 */
package ads;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;

import config.AppConstants;

import java.io.File;

public class VideoShareListener extends downloader.DownloadListener {
    public final Tok_VideoPlayerActivity activity;

    public VideoShareListener(Tok_VideoPlayerActivity activity) {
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
        // Toast errors are printed rather than thrown, so the handler goes on.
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
        // The file name is rebuilt from the video at currentPosition when this runs, not from the
        // path argument. The authority must match a FileProvider declared in the manifest.
        Uri uri = FileProvider.getUriForFile(activity, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider",
                new File(AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4"));
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("video/mp4");
        String path1 = AppConstants.appName;
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, path1);
        whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
        Log.d("bbbbbbbbbbbb222222", "" + uri);
        // createChooser makes the user pick a target app every time.
        activity.startActivity(Intent.createChooser(whatsappIntent, "Share Video"));
        try {
            // The scan broadcast uses a file URI so the download shows up in media apps. A failure
            // here is only printed.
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
        // currentProgress is only logged. With totalBytes 0, the double division yields NaN or
        // Infinity instead of throwing.
        double size1 = bytes / total;
        double progress1 = size1 * 100;
        int currentProgress = (int) progress1;
        Log.d("ddddddddd11111=-=-=->", "===onProgress===" + AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4");
        File file = new File(AppConstants.downloadFolder + activity.videoList.get(activity.currentPosition).title + ".mp4");
        long size = file.length();
        Log.d("ddddddddd=-=-=->", "===onProgress===" + currentProgress);
        // When both sizes are zero, no percentage is written, which avoids a division by zero
        // below.
        if ((size != 0) || (totalBytes != 0)) {
            // Prefer the size of the file on disk as the total when known
            if (size != 0) {
                Log.d("aaaa", "" + size);
                totalBytes = size;
            }
            // Integer division truncates. For example, 2,500,000 of 10,000,000 bytes with no file
            // yet on disk gives 250,000,000 / 10,000,000 = 25, shown as 25%.
            long Bps = (100 * completedBytes) / (totalBytes);
            String percent = " " + Bps;
            String per = String.valueOf((int) Bps);
            activity.dialogText.setText(per + "%");
            String var = per + "%";

            Log.d("gggg", var);
        }
    }

}
