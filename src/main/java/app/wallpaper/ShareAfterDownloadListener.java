/*
 * Follows a wallpaper download for the owning pager adapter and, on success, shares the saved file
 * to the com.whatsapp package. Progress and failure handling match RateAfterDownloadListener: a
 * percentage goes into the owner's dialog text, and at the end the dialog is cancelled and reset
 * to 0%. The saved file is found as SAVE_PATH + title + ".jpg" from owner.currentPosition at call
 * time, so the FileProvider Uri, the share and the media scan all depend on that index staying put
 * during the download.
 */
package app.wallpaper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import config.AppConstants;

public class ShareAfterDownloadListener extends downloader.DownloadListener {
  public final WallpaperPagerAdapter2 owner;

  @Override
  public void onFailure(int id, int statusCode, String errMsg) {
    if (owner.downloadDialog != null && owner.downloadDialog.isShowing()) {
      owner.downloadDialog.cancel();
      owner.dialogText.setText("0%");
    }
    try {
      Toast.makeText(owner.context, "failure", Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onProgress(int id, long currentOffset, long totalLength) {
    double db = (double) currentOffset;
    Double.isNaN(db);
    double db2 = (double) totalLength;
    Double.isNaN(db2);
    String str = "ddddddddd11111=-=-=->";
    StringBuilder sb = new StringBuilder();
    sb.append("===onProgress===");
    sb.append(AppConstants.SAVE_PATH);
    sb.append(owner.items.get(owner.currentPosition).title);
    sb.append(".jpg");
    Log.d(str, sb.toString());
    // A missing file has length 0, so until bytes land on disk the downloader's totalLength is the
    // divisor.
    long fileSiz = new File(AppConstants.SAVE_PATH + owner.items.get(owner.currentPosition).title + ".jpg").length();
    Log.d("ddddddddd=-=-=->", "===onProgress===" + ((int) ((db / db2) * 100.0d)));
    if (fileSiz != 0 || totalLength != 0) {
      // The size of the file on disk, when known, is used as the total
      if (fileSiz != 0) {
        Log.d("aaaa", "" + fileSiz);
        totalLength = fileSiz;
      }
      // Example: currentOffset 250 with a 1000-byte file on disk gives 25000 / 1000 = 25, shown as
      // "25%".
      long percentageDone = (100 * currentOffset) / totalLength;
      StringBuilder sb2 = new StringBuilder();
      sb2.append(" ");
      sb2.append(percentageDone);
      String text = String.valueOf((int) percentageDone);
      owner.dialogText.setText(text + "%");
      StringBuilder sb3 = new StringBuilder();
      sb3.append("");
      sb3.append(text);
      sb3.append("%");
      Log.d("gggg", sb3.toString());
    }
  }

  @Override
  public void onRetry(int id) {
  }

  @Override
  public void onStart(int id, long size) {
  }

  @Override
  public void onSuccess(int id, String path2) {
    if (owner.downloadDialog != null && owner.downloadDialog.isShowing()) {
      owner.downloadDialog.cancel();
      owner.dialogText.setText("0%");
    }
    try {
      Toast.makeText(owner.context, "Download Successfully", Toast.LENGTH_SHORT).show();

      String str = "xxxxxxxxxx";
      StringBuilder sb = new StringBuilder();
      sb.append("---complete");
      sb.append(AppConstants.SAVE_PATH);
      sb.append(owner.items.get(owner.currentPosition).title);
      sb.append(".jpg");
      Log.d(str, sb.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    Uri uri;

    // The authority string must match the FileProvider declared for the app, and the file must lie
    // under a path that provider exposes.
    uri = FileProvider.getUriForFile(owner.context,
        "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider",
        new File(AppConstants.SAVE_PATH + owner.items.get(owner.currentPosition).title + ".jpg"));
    Intent shareintent = new Intent(Intent.ACTION_SEND);
    shareintent.setType("image/jpg");
    // setPackage restricts the send to that one app; when it is absent, startActivity throws
    // ActivityNotFoundException, which is handled below with a toast.
    shareintent.setPackage("com.whatsapp");
    String sAux = AppConstants.APP_NAME;
    String shareBody = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + owner.context.getPackageName();
    shareintent.putExtra(Intent.EXTRA_TEXT, shareBody);
    shareintent.putExtra(Intent.EXTRA_SUBJECT, sAux);
    shareintent.putExtra(Intent.EXTRA_STREAM, uri);
    try {
      owner.context.startActivity(shareintent);
    } catch (ActivityNotFoundException ex) {
      Toast.makeText(owner.context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
    }


    try {
      // The media scan runs whether or not the share started, so the file also shows up in gallery
      // apps.
      owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(new StringBuilder().append(AppConstants.SAVE_PATH).append(owner.items.get(owner.currentPosition).title).append(".jpg").toString()))));
      Log.d("oooo111", AppConstants.SAVE_PATH + AppConstants.APP_NAME + ".jpg");
    } catch (Exception e1) {
      e1.printStackTrace();
    }

  }

  public ShareAfterDownloadListener(WallpaperPagerAdapter2 wallpaperPagerAdapter22) {
    this.owner = wallpaperPagerAdapter22;
  }
}
