/*
 * Receives download events for the wallpaper at the owner adapter's current position and mirrors
 * them in the owner's progress dialog. Success closes the dialog, resets its text, toasts, passes
 * the saved path to showWallpaperDialog and asks the media scanner to index the file; failure
 * closes the dialog and toasts. Each path is built as the folder path plus the current item's
 * title plus .jpg, so currentPosition must still point at the downloading item when a callback
 * runs.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import config.AppConstants;
import util.StringUtils;

import java.io.File;

public class DownloadCallback extends downloader.DownloadListener {
    public final WallpaperPagerAdapter2 owner;

    public DownloadCallback(WallpaperPagerAdapter2 owner) {
        this.owner = owner;
    }

    @Override // z2.a
    public void onSuccess(int downloadId, String path) {
        // The text goes back to 0% only when the dialog was still showing, so a dialog closed
        // earlier keeps its last percentage.
        if (this.owner.downloadDialog != null && this.owner.downloadDialog.isShowing()) {
            this.owner.downloadDialog.cancel();
            this.owner.dialogText.setText("0%");
        }
        try {
            Toast.makeText(this.owner.context, "Download Successfully", Toast.LENGTH_SHORT).show();
            String folderPath = AppConstants.folderPath;
            String title = this.owner.items.get(this.owner.currentPosition).title;
            Log.d("xxxxxxxxxx", "---complete" + folderPath + title + ".jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String folderPath = AppConstants.folderPath;
        // This call sits outside the try blocks, so an exception here, such as an out-of-range
        // currentPosition, reaches the caller.
        WallpaperPagerAdapter2.showWallpaperDialog(this.owner, String.valueOf(folderPath + this.owner.items.get(this.owner.currentPosition).title + ".jpg"));
        try {
            // The scan broadcast asks the media scanner to index the new file; any failure is only
            // printed.
            this.owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(folderPath + this.owner.items.get(this.owner.currentPosition).title + ".jpg"))));
            Log.d("oooo111", folderPath + AppConstants.appName + ".jpg");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override // z2.a
    public void onFailure(int downloadId, int statusCode, String errMsg) {
        if (this.owner.downloadDialog != null && this.owner.downloadDialog.isShowing()) {
            this.owner.downloadDialog.cancel();
            this.owner.dialogText.setText("0%");
        }
        try {
            Toast.makeText(this.owner.context, "failure", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // z2.a
    public void onProgress(int downloadId, long bytesWritten, long totalSize) {
        StringBuilder progressLog = StringUtils.newBuilder("===onProgress===");
        String folderPath = AppConstants.folderPath;
        String title = this.owner.items.get(this.owner.currentPosition).title;
        Log.d("ddddddddd11111=-=-=->", progressLog.append(folderPath).append(title).append(".jpg").toString());
        String filePath = StringUtils.concat(new StringBuilder().append(folderPath), this.owner.items.get(this.owner.currentPosition).title, ".jpg");
        long fileLength = new File(filePath).length();
        Log.d("ddddddddd=-=-=->", "===onProgress===" + ((int) ((double) bytesWritten / (double) totalSize * 100.0d)));
        // With both sizes zero there is no usable denominator, so the update is skipped.
        if (fileLength == 0 && totalSize == 0) {
            return;
        }
        // A non-empty file on disk replaces the reported total as the denominator; e.g. 500 bytes
        // written against a 2000-byte file shows 25%.
        if (fileLength != 0) {
            Log.d("aaaa", "" + fileLength);
            totalSize = fileLength;
        }
        // Long division truncates, so 1999 of 2000 bytes gives 199900 / 2000 = 99%.
        long percent = (bytesWritten * 100) / totalSize;
        new StringBuilder().append(" ").append(percent);
        String percentText = String.valueOf((int) percent);
        this.owner.dialogText.setText(percentText + "%");
        StringUtils.logPercent(new StringBuilder().append("").append(percentText), "%", "gggg");
    }

    @Override // z2.a
    public void onStart(int downloadId, long retryDelay) {
    }

    @Override // z2.a
    public void onRetry(int downloadId) {
    }
}
