/*
 * Download callback used when a video is fetched so it can be shared. Its progress and failure
 * handling match the download listener: it updates the dialog percentage and resets it to 0% on
 * close. On success it makes a content URI for the saved .mp4 through a FileProvider and opens a
 * share chooser with the video, a recommendation text containing the app's store link, and the app
 * name as the subject. The path comes from the adapter's selected video, so the selection must not
 * change until the download finishes.
 */
package app.media.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import config.AppConstants;

public class ShareListener extends downloader.DownloadListener {
    public final VideoCategoryFragment.VideoAdapter holder;

    public ShareListener(VideoCategoryFragment.VideoAdapter videoAdapter) {
        this.holder = videoAdapter;
    }

    @Override
    public void onSuccess(int i, String str) {
        Dialog dialog = holder.fragment.downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            holder.fragment.downloadDialog.cancel();
            holder.fragment.dialogText.setText("0%");
        }

        try {
            Toast.makeText(holder.fragment.getContext(), "Download Successfully", Toast.LENGTH_SHORT).show();
            Log.d("xxxxxxxxxx", "---complete" + AppConstants.savePath + holder.videos.get(holder.selectedPosition).title + ".mp4");
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // FileProvider turns the file into a content URI that other apps can read. The authority
        // string must match the provider declared for this package, or the call throws.
        Uri uri = FileProvider.getUriForFile(holder.fragment.getContext(), "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(AppConstants.savePath + holder.videos.get(holder.selectedPosition).title + ".mp4"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        String str2 = AppConstants.appName;
        intent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + holder.fragment.getContext().getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, str2);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        Log.d("bbbbbbbbbbbb222222", "" + uri);
        // Started through the fragment's context; the chooser lets the user pick the target app
        // each time.
        holder.fragment.getContext().startActivity(Intent.createChooser(intent, "Share Video"));

        try {
            // The media scan broadcast makes the shared video also appear in galleries.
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
        long length = new File(str).length();
        Log.d("ddddddddd=-=-=->", "===onProgress===" + ((int) ((d / d2) * 100.0d)));
        // Same percentage rule as the download listener: a nonzero size on disk becomes the
        // divisor. For example, 750 of 1000 bytes gives 75%.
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
