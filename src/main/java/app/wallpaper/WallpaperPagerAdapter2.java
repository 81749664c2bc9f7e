/*
 * Supplies ViewPager pages, one per UserList.Example, each showing a thumbnail, a title and four
 * buttons: share, set wallpaper, download, and share straight to one app package. Each button maps
 * its page to a local file through downloadFilePath. If that file exists, the button acts on it at
 * once. Otherwise it queues a download of the item's video URL to that path, shows the progress
 * dialog and hands the adapter to a per-action listener. Handlers, listeners and
 * showWallpaperDialog share the public fields: currentPosition, downloadId, both dialogs and the
 * option rows. context must be an Activity because it is cast to one.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.bizs.DLManager;

import config.AppConstants;
import downloader.DownloadQueue;
import downloader.DownloadRequest;
import downloader.HttpDownloader;
import downloader.Priority;
import imageloader.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WallpaperPagerAdapter2 extends PagerAdapter {

    /**
     * Option rows of the set-wallpaper dialog. showWallpaperDialog fills them each time it opens;
     * they are null before that.
     */
    public LinearLayout homeLayout, lockLayout, homeLockLayout;
    /**
     * Created by showWallpaperDialog and dismissed by the home, lock and combined wallpaper
     * listeners after they apply the image.
     */
    public Dialog wallpaperDialog;
    /**
     * Rebuilt on every instantiateItem call, so it holds the dialog made for the page built most
     * recently, and that is the dialog any page's button shows.
     */
    public Dialog downloadDialog;
    /**
     * Message view of downloadDialog. It is replaced along with the dialog and reset to the
     * waiting text each time.
     */
    public TextView dialogText;

    public Context context;
    public List<UserList.Example> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Starts at 1, but each button handler sets it to its own page before calling
     * downloadFilePath, so later reads name the page clicked last.
     */
    public int currentPosition = 1;
    /**
     * Id returned by the download queue for the most recent request; each new request overwrites
     * it.
     */
    public int downloadId;

    /**
     * items is kept as passed, not copied, so getCount follows that list's size. context must be
     * an Activity for the casts in instantiateItem and showWallpaperDialog.
     */
    public WallpaperPagerAdapter2(Context context, ArrayList<UserList.Example> items) {
        this.context = context;
        new ArrayList();
        this.items = items;

        this.inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so the identity check
        // matches. The cast expects that view to be a RelativeLayout and throws ClassCastException
        // otherwise.
        return view == ((RelativeLayout) object);
    }

    @Override
    @SuppressLint("NewApi")
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with attachToRoot false, so the layout params come from container while the
        // view is added only once, by addView below.
        View view = this.inflater.inflate(R.layout.wallpaper_viewpager_image, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView textView = view.findViewById(R.id.txt_name);
        LinearLayout download = view.findViewById(R.id.lin_download);
        LinearLayout share = view.findViewById(R.id.lin_share);
        LinearLayout wallpaper = view.findViewById(R.id.lin_wallpaper);
        LinearLayout wp = view.findViewById(R.id.lin_wp);

        // A fully transparent window background leaves only the inflated layout visible.
        // setCancelable(false) blocks back and outside taps, so the cancel row wired below is how
        // the user closes it.
        downloadDialog = new Dialog(context, R.style.DialogTheme);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_download, null);
        downloadDialog.setContentView(dialogView);
        downloadDialog.setCancelable(false);

        dialogText = downloadDialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");
        LinearLayout tvDialogCancel = downloadDialog.findViewById(R.id.tvDialogCancel);

        tvDialogCancel.setOnClickListener(new DialogDismissListener(this));

        ImageLoader.with(context).load(
                items.get(position).thumb).into(imageView);
        textView.setText(items.get(position).title);

        Log.d("aaaaaaaa", "" + items.get(position).thumb);

        File[] files = new File(AppConstants.downloadPath).listFiles();
        // listFiles() returns null when the folder is missing or cannot be read
        if (files == null) { files = new File[0]; }
        String loc = items.get(position).video;


        File file = new File(loc);
        boolean exist = file.exists();

        System.out.println("Check" + exist);


        for (int i = 0; i < files.length; i++) {
            Log.d("aaaa333", "" + files[i].getName());
            // Takes the text after the last slash as the file name; for example, .../media/a.jpg
            // gives a.jpg. With no slash, lastIndexOf returns -1 and the whole string is kept.
            int path1 = items.get(position).video.lastIndexOf("/");
            String path = items.get(position).video;

            String name = path.substring(path1 + 1);
            Log.d("aaaa11", "path111---------" + path1);
            Log.d("aaaa11", "path-----------" + name);

            files[i].getName().equals(name);
        }

        // PagerAdapter requires the page to be inside container before the view is returned as its
        // key.
        container.addView(view);


        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Copied into the shared field because downloadFilePath is called with it and the
                // download listener receives the whole adapter, not a position.
                currentPosition = position;
                Log.d("bbbbbbbbbbbb1111", "" + downloadFilePath(currentPosition));

                File file1 = new File(downloadFilePath(currentPosition));

                Log.d("xxxxxxxxxx", "" + file1.getPath());

                if (file1.exists()) {

                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must lie under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException. The content URI lets the receiving app read the
                    // file.
                    Uri uri = FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(downloadFilePath(currentPosition)));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpg");
                    String message = AppConstants.shareSubject;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, message);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    Log.d("bbbbbbbbbbbb222222", "" + uri);
                    context.startActivity(Intent.createChooser(shareIntent, "Share Video"));
                } else {

                    // The item's video field is the URL downloaded into the .jpg path that
                    // downloadFilePath builds.
                    String path = items.get(position).video;

                    // A new queue with three worker threads is built for each click. The same URL
                    // is also passed to DLManager with a null second argument.
                    DownloadQueue.Builder configBuilder = new DownloadQueue.Builder();
                    configBuilder.context = context;
                    configBuilder.downloader = new HttpDownloader(new okhttp3.OkHttpClient.Builder().build());
                    configBuilder.threadCount = 3;
                    DownloadQueue downloader = new DownloadQueue(configBuilder);
                    DLManager.getInstance(context).dlStart(path, null);
                    // Showing a dialog for a finishing Activity, or for one whose window token is
                    // gone, raises BadTokenException. The check and the catch keep the click from
                    // crashing.
                    if (!((Activity) context).isFinishing()) {
                        try {
                            if (downloadDialog != null) {
                                downloadDialog.show();
                            }
                        } catch (WindowManager.BadTokenException e) {
                            Log.e("WindowManagerBad ", e.toString());
                        }
                    }

                    // Times out after 2 seconds to connect and 1 second per read, and retries up
                    // to 3 times at HIGH priority. It writes to the same path the exists() check
                    // looks at, so a later tap finds the file and takes the direct branch.
                    DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder(path, 5);
                    requestBuilder.connectTimeout(2L, TimeUnit.SECONDS);
                    requestBuilder.readTimeout(1L, TimeUnit.SECONDS);
                    requestBuilder.priority = Priority.HIGH;
                    requestBuilder.retryCount = 3;
                    requestBuilder.destinationPath(downloadFilePath(currentPosition));
                    // The listener gets the whole adapter, so any adapter field it reads, such as
                    // currentPosition, holds its value at the time the listener runs, and another
                    // tap may have changed it.
                    requestBuilder.listener = new DownloadShareListener(WallpaperPagerAdapter2.this);
                    downloadId = downloader.add(requestBuilder.build());
                }
            }

        });

        wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as share: an existing file opens the wallpaper-choice dialog;
                // otherwise the image is downloaded first, with DownloadCallback as its listener.
                currentPosition = position;
                Log.d("bbbbbbbbbbbb1111", "" + downloadFilePath(currentPosition));

                File file = new File(downloadFilePath(currentPosition));

                Log.d("xxxxxxxxxx", "" + file.getPath());

                if (file.exists()) {

                    showWallpaperDialog(WallpaperPagerAdapter2.this, String.valueOf(file));

                } else {


                    String path = items.get(position).video;

                    DownloadQueue.Builder configBuilder = new DownloadQueue.Builder();
                    configBuilder.context = context;
                    configBuilder.downloader = new HttpDownloader(new okhttp3.OkHttpClient.Builder().build());
                    configBuilder.threadCount = 3;
                    DownloadQueue downloader = new DownloadQueue(configBuilder);
                    DLManager.getInstance(context).dlStart(path, null);
                    if (!((Activity) context).isFinishing()) {
                        try {
                            if (downloadDialog != null) {
                                downloadDialog.show();
                            }
                        } catch (WindowManager.BadTokenException e) {
                            Log.e("WindowManagerBad ", e.toString());
                        }
                    }

                    DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder(path, 5);
                    requestBuilder.connectTimeout(2L, TimeUnit.SECONDS);
                    requestBuilder.readTimeout(1L, TimeUnit.SECONDS);
                    requestBuilder.priority = Priority.HIGH;
                    requestBuilder.retryCount = 3;
                    requestBuilder.destinationPath(downloadFilePath(currentPosition));
                    requestBuilder.listener = new DownloadCallback(WallpaperPagerAdapter2.this);
                    downloadId = downloader.add(requestBuilder.build());
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing file only triggers a toast. Otherwise the same download path is used
                // with RateAfterDownloadListener attached.
                currentPosition = position;

                String pos = downloadFilePath(currentPosition);
                File file = new File(pos);
                Log.d("xxxxxxxxxx", "pos===" + pos);


                if (file.exists()) {

                    Toast.makeText(context, "Already Wallpaper Download", Toast.LENGTH_SHORT).show();

                } else {


                    String path = items.get(position).video;

                    DownloadQueue.Builder configBuilder = new DownloadQueue.Builder();
                    configBuilder.context = context;
                    configBuilder.downloader = new HttpDownloader(new okhttp3.OkHttpClient.Builder().build());
                    configBuilder.threadCount = 3;
                    DownloadQueue downloader = new DownloadQueue(configBuilder);
                    DLManager.getInstance(context).dlStart(path, null);

                    if (!((Activity) context).isFinishing()) {
                        try {
                            if (downloadDialog != null) {
                                downloadDialog.show();
                            }
                        } catch (WindowManager.BadTokenException e) {
                            Log.e("WindowManagerBad ", e.toString());
                        }
                    }

                    DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder(path, 5);
                    requestBuilder.connectTimeout(2L, TimeUnit.SECONDS);
                    requestBuilder.readTimeout(1L, TimeUnit.SECONDS);
                    requestBuilder.priority = Priority.HIGH;
                    requestBuilder.retryCount = 3;
                    requestBuilder.destinationPath(downloadFilePath(currentPosition));
                    requestBuilder.listener = new RateAfterDownloadListener(WallpaperPagerAdapter2.this);
                    downloadId = downloader.add(requestBuilder.build());
                    // getItemPosition is not overridden, so PagerAdapter's default
                    // POSITION_UNCHANGED keeps pages that are already built.
                    WallpaperPagerAdapter2.this.notifyDataSetChanged();
                }
            }
        });


        wp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = position;

                String pos = downloadFilePath(currentPosition);
                File file1 = new File(pos);

                Log.d("xxxxxxxxxx", "pos===" + pos);

                // A saved file goes straight to the app named in setPackage, with no chooser. A
                // successful start returns early, so the closing toast is reached only when
                // startActivity fails or the package is missing.
                if (file1.exists()) {

                    Uri uri = FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(downloadFilePath(currentPosition)));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpg");
                    shareIntent.setPackage("com.whatsapp");
                    String message = AppConstants.shareSubject;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, message);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        context.startActivity(shareIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        // falls through to the "not installed" message below
                    }
                } else {
                    // getPackageInfo throwing NameNotFoundException is taken to mean the app is
                    // not installed. Only when the lookup succeeds does the download start, with
                    // ShareAfterDownloadListener attached.
                    boolean isWhatsAppInstalled;
                    PackageManager pm = context.getPackageManager();
                    try {
                        pm.getPackageInfo("com.whatsapp", 0);
                        isWhatsAppInstalled = true;
                    } catch (PackageManager.NameNotFoundException e1) {
                        isWhatsAppInstalled = false;
                    }
                    if (isWhatsAppInstalled) {


                        String path = items.get(position).video;

                        DownloadQueue.Builder configBuilder = new DownloadQueue.Builder();
                        configBuilder.context = context;
                        configBuilder.downloader = new HttpDownloader(new okhttp3.OkHttpClient.Builder().build());
                        configBuilder.threadCount = 3;
                        DownloadQueue downloader = new DownloadQueue(configBuilder);
                        DLManager.getInstance(context).dlStart(path, null);
                        if (!((Activity) context).isFinishing()) {
                            try {
                                if (downloadDialog != null) {
                                    downloadDialog.show();
                                }
                            } catch (WindowManager.BadTokenException e2) {
                                Log.e("WindowManagerBad ", e2.toString());
                            }
                        }

                        DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder(path, 5);
                        requestBuilder.connectTimeout(2L, TimeUnit.SECONDS);
                        requestBuilder.readTimeout(1L, TimeUnit.SECONDS);
                        requestBuilder.priority = Priority.HIGH;
                        requestBuilder.retryCount = 3;
                        requestBuilder.destinationPath(downloadFilePath(currentPosition));
                        requestBuilder.listener = new ShareAfterDownloadListener(WallpaperPagerAdapter2.this);
                        downloadId = downloader.add(requestBuilder.build());
                        return;
                    }
                }
                Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        return view;
    }

    /**
     * Static, but it works on the given adapter. It builds a cancelable dialog and stores it in
     * wallpaperDialog so the three listeners can dismiss it. It then looks up the option rows and
     * gives each one a listener bound to file.
     */
    public static void showWallpaperDialog(WallpaperPagerAdapter2 adapter, String file) {
        adapter.wallpaperDialog = new Dialog(adapter.context, R.style.DialogTheme);
        adapter.wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.dialog_wallpaper, null);
        adapter.wallpaperDialog.setContentView(view);
        adapter.wallpaperDialog.setCancelable(true);
        adapter.wallpaperDialog.show();

        adapter.homeLayout = adapter.wallpaperDialog.findViewById(R.id.lin_home);
        adapter.lockLayout = adapter.wallpaperDialog.findViewById(R.id.lin_lock);
        adapter.homeLockLayout = adapter.wallpaperDialog.findViewById(R.id.lin_home_lock);

        String filea = file;


        // The flagged setBitmap overload used by the home-only and lock-only listeners needs API
        // 24. On 23 and below, only the combined option, which uses the plain setBitmap, stays
        // visible.
        if (Build.VERSION.SDK_INT <= 23) {
            adapter.homeLayout.setVisibility(View.GONE);
            adapter.lockLayout.setVisibility(View.GONE);
        } else {
            adapter.homeLayout.setVisibility(View.VISIBLE);
            adapter.lockLayout.setVisibility(View.VISIBLE);
        }
        adapter.homeLayout.setOnClickListener(new HomeWallpaperListener(adapter, filea));
        adapter.lockLayout.setOnClickListener(new LockWallpaperListener(adapter, filea));
        adapter.homeLockLayout.setOnClickListener(new SetWallpaperListener(adapter, filea));


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; object is that same view.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Decodes the file at loc as ARGB_8888. It returns null when the file can't be opened, because
     * that exception is caught and logged, and also when BitmapFactory can't decode the content.
     */
    public Bitmap decodeBitmap(String loc) {
        FileInputStream sH = null;
        Bitmap bitmap = null;
        BitmapFactory.Options option = null;

        try {
            File file = new File(loc);
            option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.ARGB_8888;
            sH = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(sH, null, option);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Builds the local path from the title. String.valueOf turns a null title into "null", and
     * getName drops everything up to the last separator; for example, title Sea/Dusk gives
     * downloadPath + Dusk.jpg. downloadPath is concatenated as it is, so it must end in a
     * separator. Items with equal titles share one file, so the second one counts as already
     * downloaded.
     */
    private String downloadFilePath(int position) {
        String name = new File(String.valueOf(items.get(position).title)).getName();
        return AppConstants.downloadPath + name + ".jpg";
    }

}
