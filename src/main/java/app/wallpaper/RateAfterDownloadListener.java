/*
 * Follows a wallpaper download for the owning pager adapter. Progress callbacks write a percentage
 * into the owner's dialog text, while failure and success close the owner's download dialog and
 * reset it to 0%. Success may also open a rate-us dialog and then asks the media scanner to index
 * the saved file. Every callback locates the file as SAVE_PATH + title + ".jpg" using
 * owner.currentPosition at the time of the call, so that index must still point at the item being
 * downloaded.
 */
package app.wallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class RateAfterDownloadListener extends downloader.DownloadListener {
  /**
   * Context, items, currentPosition, downloadDialog and dialogText all belong to this adapter; the
   * listener keeps no download state of its own.
   */
  public final WallpaperPagerAdapter2 owner;

  @Override
  public void onFailure(int id, int statusCode, String errMsg) {
    // The null and isShowing checks let this run even when no progress dialog was opened; the text
    // is reset to 0% so the next download starts from zero.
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
    // File.length() returns 0 when the file does not exist yet, which leaves the reported
    // totalLength in charge.
    long fileSiz = new File(AppConstants.SAVE_PATH + owner.items.get(owner.currentPosition).title + ".jpg").length();
    Log.d("ddddddddd=-=-=->", "===onProgress===" + ((int) ((db / db2) * 100.0d)));
    // When both sizes are 0 the update is skipped, which keeps the division below from dividing by
    // zero.
    if (fileSiz != 0 || totalLength != 0) {
      // The size of the file on disk, when known, is used as the total
      if (fileSiz != 0) {
        Log.d("aaaa", "" + fileSiz);
        totalLength = fileSiz;
      }
      // Example: with no file on disk, currentOffset 300000 and totalLength 1200000 give 30000000
      // / 1200000 = 25, shown as "25%"; with a 600000-byte file on disk the same offset gives 50.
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
    Random r = new Random();

    // The rate dialog is shown on about half of the completed downloads
    int num = r.nextInt(20 - 0 + 1) + 0;
    SharedPreferences prefs = owner.context.getSharedPreferences("my_pref", 0);
    // The dialog is also skipped once the "rate" preference is true or App.rateDialogDisabled is
    // set.
    if (num % 2 == 0 && !prefs.getBoolean("rate", false) && !App.rateDialogDisabled) {


      Dialog dialog = new Dialog(owner.context, R.style.AppTheme);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.setContentView(R.layout.dialog_rate_us);
      final SharedPreferences.Editor editor = owner.context.getSharedPreferences("my_pref", 0).edit();


      RatingBar dialogRatingBar = (RatingBar) dialog.findViewById(R.id.dialogRatingBar);
      dialogRatingBar.setNumStars(5);
      // Back presses and outside touches do not close it; the two button listeners below each
      // receive the dialog.
      dialog.setCancelable(false);

      dialog.show();

      Button rateButton = (Button) dialog.findViewById(R.id.tvRateNow);
      Button cancelButton = (Button) dialog.findViewById(R.id.tvRateCancel);


      rateButton.setOnClickListener(new RatingDialogClickListener(owner, editor, dialog));

      cancelButton.setOnClickListener(new DialogDismissClickListener(owner, dialog));

      dialogRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(owner));


      dialog.show();
    }


    try {
      // The scan broadcast makes the saved JPEG visible to gallery apps; a failure here is only
      // printed.
      owner.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(new StringBuilder().append(AppConstants.SAVE_PATH).append(owner.items.get(owner.currentPosition).title).append(".jpg").toString()))));
      Log.d("oooo111", AppConstants.SAVE_PATH + AppConstants.APP_NAME + ".jpg");
    } catch (Exception e1) {
      e1.printStackTrace();
    }

  }

  public RateAfterDownloadListener(WallpaperPagerAdapter2 wallpaperPagerAdapter22) {
    this.owner = wallpaperPagerAdapter22;
  }
}
