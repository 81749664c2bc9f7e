/*
 * Download callback that drives a progress dialog on WallpaperPagerAdapter2 and then shares the
 * saved wallpaper. onProgress writes a percentage into host.dialogText, while onFailure and
 * onSuccess close host.downloadDialog and reset the text to "0%". On success the file at wallPath
 * plus the current item's title plus ".jpg" is shared through a chooser and sent to the media
 * scanner. That path is rebuilt from host.currentPosition in each callback, so it names whichever
 * item is current when the callback runs.
 */
package app.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import config.AppConstants;
import downloader.DownloadListener;
import util.StringUtils;

public class DownloadShareListener extends DownloadListener {


    public DownloadShareListener( WallpaperPagerAdapter2 wallpaperPagerAdapter1)
    {
        super();
        host = wallpaperPagerAdapter1;
    }



    @Override
    public void onFailure(int i, final int b, final String s) {
        // The text goes back to "0%" only when the dialog was showing, which leaves it ready for
        // the next download.
        if ((host.downloadDialog != null) && host.downloadDialog.isShowing())
        {
            host.downloadDialog.cancel();
            host.dialogText.setText("0%");
        }
        // The toast is wrapped so that any exception from showing it is only printed.
        try {
            Toast.makeText(host.context, "failure", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(int id, long total) {

    }

    @Override
    public void onProgress(int id, long bytes, long total) {

        // This is the on-disk file for the current item, and its length can replace the reported
        // total below.
        File file = new File(StringUtils.appendToString(new StringBuilder().append(AppConstants.wallPath), host.items.get(host.currentPosition).title, ".jpg"));
        double bytess = bytes;
        double totall = total;
        Double.isNaN(bytess);
        Double.isNaN(totall);
        StringBuilder p = StringUtils.newBuilder("===onProgress===");
        p.append(AppConstants.wallPath + host.items.get(host.currentPosition).title + ".jpg");

        Log.d("ddddddddd11111=-=-=->", p.toString());
        long fsze = file.length();
        Log.d("ddddddddd=-=-=->","==="+"onProgress"+"==="+(int) ((bytess / totall) * 100));
        // The guard keeps the divisor nonzero: a nonzero file length becomes the total, otherwise
        // the reported total is used. Example: bytes 1000 with a 4000-byte file gives 1000 * 100 /
        // 4000 = 25, shown as "25%".
        if (fsze != 0 || total != 0) {
            // once the file exists, its size is used as the total
            if (fsze != 0) {
                Log.d("aaaa", fsze+"");
                total = fsze;
            }
            // Multiplying before dividing matters in long arithmetic, because bytes / total alone
            // would be 0 whenever bytes is below total.
            long per = (bytes * 100) / total;
            String prog = " " + per;

            host.dialogText.setText(String.valueOf((int) per) + "%");
            StringUtils.appendAndLog(new StringBuilder().append("").append(String.valueOf((int) per)), "%", "gggg");
        }


    }

    @Override
    public void onRetry(int id) {

    }

    public final WallpaperPagerAdapter2 host;


    @Override
    public void onSuccess(int i, String s)
    {
        if ((host.downloadDialog != null) && host.downloadDialog.isShowing())
        {
            host.downloadDialog.cancel();
            host.dialogText.setText("0%");
        }



        try
        {
            Toast.makeText(host.context, "Download Successfully", Toast.LENGTH_SHORT).show();
            Log.d("xxxxxxxxxx","---complete"+AppConstants.wallPath+host.items.get(host.currentPosition).title+".jpg");

        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
        // The authority string must match the FileProvider declared in the manifest, and the file
        // must lie under one of its configured paths, or getUriForFile throws.
        Uri uri11 = FileProvider.getUriForFile(host.context,"come.hdlovewallpapers.livenaturebackground.allwallpaper.provider",new File(StringUtils.appendToString(new StringBuilder().append(AppConstants.wallPath), host.items.get(host.currentPosition).title, ".jpg")));

        // ACTION_SEND carries the image as the content URI in EXTRA_STREAM, with a recommendation
        // text holding the app's store link and a subject from AppConstants.
        Intent i11 = new Intent(Intent.ACTION_SEND);
        i11.setType("image/jpg");


        String subject=AppConstants.shareSubject;
        i11.putExtra(Intent.EXTRA_TEXT, StringUtils.joinBuilder("Let me recommend you this application\n",
                "https://play.google.com/store/apps/details?id=").append(host.context.getPackageName()).toString());
        i11.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

        i11.putExtra(Intent.EXTRA_STREAM,  uri11);
        Log.d("bbbbbbbbbbbb222222",""+uri11);

        host.context.startActivity(Intent.createChooser(i11, "Share Video"));

        try
        {
            String filePathh= AppConstants.wallPath + host.items.get(host.currentPosition).title+".jpg";
            // The media scan broadcast lets gallery apps see the new file, and any exception is
            // only printed because the share chooser has already started.
            host.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(filePathh))));
            Log.d("oooo111",AppConstants.wallPath + AppConstants.shareSubject+".jpg");
        }
        catch( Exception v)
        {
            v.printStackTrace();
        }
    }
}
