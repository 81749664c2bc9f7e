/*
 * Follows the download of the selected item's image and shares it once saved. Progress updates
 * write a percentage into the fragment's dialog text, and failure or success closes the progress
 * dialog and resets that text to 0%. On success the file is checked to lie inside downloadDir,
 * offered through a share chooser with a content URI from FileProvider, and then passed to the
 * media scanner.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import config.AppConstants;

import java.io.File;
import java.io.IOException;

public class DownloadShareCallback extends downloader.DownloadListener {
    /**
     * The adapter, whose fragment, videos and selectedPosition select the file and the dialog to
     * update.
     */
    public final OnlineCategoryFragment.VideoAdapter holder;

    public DownloadShareCallback(OnlineCategoryFragment.VideoAdapter adapter) {
        this.holder = adapter;
    }

    @Override
    public void onStart(int i, long j) {
    }

    @Override
    public void onProgress(int i, long downloadedBytes, long totalBytes) {
        double prog = (double) downloadedBytes;
        double total = (double) totalBytes;
        Double.isNaN(prog);
        Double.isNaN(total);

        // Log current download progress
        Log.d("ddddddddd11111=-=-=->", (new StringBuilder()).append("===onProgress===").append(AppConstants.downloadDir).append(this.holder.videos.get(this.holder.selectedPosition).title).append(".jpg").toString());
        // The file on disk at downloadDir + selected title + .jpg is read at each update, and its
        // length may replace the reported total.
        String filePath = AppConstants.downloadDir + this.holder.videos.get(this.holder.selectedPosition).title + ".jpg";
        File file = new File(filePath);
        long fileSize = file.length();
        int progress = (int) (prog / total * 100.0);

            // Update progress
            Log.d("ddddddddd=-=-=->", (new StringBuilder()).append("===onProgress===").append(progress).toString());
            // Nothing is written unless the file length or the reported total is non-zero. A
            // non-zero file length becomes the divisor: 30 bytes received, 120 reported and 60 on
            // disk gives 50%.
            if (fileSize != 0 || Long.valueOf(totalBytes).longValue() != 0L) {
                if (fileSize != 0) {
                    Log.d("aaaa", String.valueOf(fileSize));
                    totalBytes = fileSize;
                }
                long progress1 = (100 * downloadedBytes) / totalBytes;

                (new StringBuilder()).append(" ").append(progress1);

                String progressString = String.valueOf((int) progress1);
                this.holder.fragment.dialogText.setText(progressString + "%");
                Log.d("gggg", (new StringBuilder()).append(progressString).append("%").toString());
            }
        }

    @Override
    public void onRetry(int i) {
    }

    @Override
    public void onFailure(int id, int errCode, String errMsg) {
        // The text is reset only when a showing dialog is closed.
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

            String basePath = AppConstants.downloadDir;
            String title = holder.videos.get(holder.selectedPosition).title;

            Log.d("xxxxxxxxxx", "---complete" + basePath + title + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If downloadFile rejects the path, the method returns before sharing or scanning.
        String basePath = AppConstants.downloadDir;
        File imageFile;
        try {
            imageFile = downloadFile(basePath, holder.videos.get(holder.selectedPosition).title);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The share intent carries a content URI from FileProvider, not a file URI, and the
        // authority string must match the provider the app declares.
        Uri imageUri = FileProvider.getUriForFile(holder.fragment.getContext(), "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", imageFile);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpg");
        String str = AppConstants.fileTitle;
        String appPackageName = holder.fragment.getContext().getPackageName();
        // The shared text carries a store link built from this app's package name, and the subject
        // is AppConstants.fileTitle.
        String str2 = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + appPackageName;
        intent.putExtra("android.intent.extra.TEXT", str2);
        intent.putExtra("android.intent.extra.SUBJECT", str);
        intent.putExtra("android.intent.extra.STREAM", imageUri);
        Log.d("bbbbbbbbbbbb222222", "" + imageUri);
        // The chooser is started from the fragment's context, before the media scan below.
        holder.fragment.getContext().startActivity(Intent.createChooser(intent, "Share Video"));
        SharedPreferences sharedPreferences = holder.fragment.getContext().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        try {
            // The scan broadcast uses the checked file, so galleries can list it.
            holder.fragment.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            Log.d("oooo111", basePath + AppConstants.fileTitle + ".jpg");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same check as in DownloadSaveCallback: the canonical path must start with the canonical
     * download directory plus a separator, so a title like ../x throws IOException.
     */
    private static File downloadFile(String basePath, String title) throws IOException {
        File file = new File(basePath + title + ".jpg");
        String base = new File(basePath).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File outside download directory: " + title);
        }
        return file;
    }

}
