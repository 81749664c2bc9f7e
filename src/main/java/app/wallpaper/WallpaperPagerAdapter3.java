/*
 * ViewPager adapter that shows one full-screen page per local image item, with back,
 * set-wallpaper, share, share-to-one-app and save actions on each page. instantiateItem inflates
 * the page, loads the image and wires the buttons; the wallpaper action opens a dialog whose three
 * choices each get the item's path, and the home choice calls back into decodeBitmap and
 * wallpaperDialog here. Saving runs through copyFileOrDir and copyFile into
 * AppConstants.folderPath and may then offer the rate dialog, whose outcome is stored under "rate"
 * in "my_pref". The view fields are overwritten by each new page, so they point at the most
 * recently built page, not necessarily the visible one.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import config.AppConstants;
import model.VideoItem;
import util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperPagerAdapter3 extends PagerAdapter {
    public Context context;
    public ArrayList<VideoItem> items;

    public LayoutInflater inflater;
    public LinearLayout wallpaperContainer;
    public LinearLayout wallpaperButtonLayout;
    public TextView nameText;
    /**
     * Assigned each time a wallpaper dialog opens; SetWallpaperClickListener2 dismisses whatever
     * this field holds when its click finishes.
     */
    public Dialog wallpaperDialog;
    public ImageView backButton;
    /**
     * Static, so every adapter instance shares these two references, and each instantiateItem call
     * replaces them.
     */
    public static ImageView downloadButton;
    public static ImageView shareButton;

    @Override
    @SuppressLint("NewApi")
    public Object instantiateItem(final ViewGroup container,  final int position) {
        // attachToRoot is false because the view is added to the container explicitly below; this
        // same view is returned as the page key that isViewFromObject compares.
        View v = inflater.inflate(R.layout.item_image, container, false);
        final ImageView imageView = v.findViewById(R.id.imageView);
        backButton = v.findViewById(R.id.img_back);
        // Finishing requires context to be an Activity; any other context fails the cast on click.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                ((Activity) WallpaperPagerAdapter3.this.context).finish();
            }
        });

        nameText = v.findViewById(R.id.txt_name);


        LinearLayout shareLayout = v.findViewById(R.id.lin_share);
        LinearLayout downloadLayout = v.findViewById(R.id.lin_download);

        wallpaperContainer = v.findViewById(R.id.lin_wallpaper);

        // The item's path is used both as the image source and, by the share, save and wallpaper
        // actions below, as a local file path.
        imageloader.ImageLoader.with(context).load(items.get(position).path).into(imageView);
        Log.d("nnnn",items.get(position).path);
        nameText.setText(items.get(position).title);
        container.addView(v);
        CardView cardview = v.findViewById(R.id.card_view_order_cancel);
        ImageView show = v.findViewById(R.id.imageView);
        wallpaperButtonLayout = v.findViewById(R.id.lin_wp);

        shareButton = v.findViewById(R.id.img_btn_share);
        wallpaperContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is final and captured per page, so each page's listeners act on the
                // item that page was built for, whatever the shared view fields point at.
                VideoItem item = items.get(position);
                String path = item.path;
                // A new dialog is built on every tap and stored in the shared field, replacing any
                // earlier reference.
                wallpaperDialog = new Dialog(context, R.style.DialogTheme);
                wallpaperDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_wallpaper, null);
                wallpaperDialog.setContentView(dialogView);
                wallpaperDialog.setCancelable(true);
                wallpaperDialog.show();

                LinearLayout homeButton = wallpaperDialog.findViewById(R.id.lin_home);
                LinearLayout lockButton = wallpaperDialog.findViewById(R.id.lin_lock);
                LinearLayout bothButton = wallpaperDialog.findViewById(R.id.lin_home_lock);

                // Separate home and lock choices appear only on API 24 and later, the level that
                // added per-screen wallpaper flags; older devices see only the combined option.
                if (Build.VERSION.SDK_INT > 23) {
                    homeButton.setVisibility(View.VISIBLE);
                    lockButton.setVisibility(View.VISIBLE);
                } else {
                    homeButton.setVisibility(View.GONE);
                    lockButton.setVisibility(View.GONE);
                }

                homeButton.setOnClickListener(new SetWallpaperClickListener2(WallpaperPagerAdapter3.this, path));
                lockButton.setOnClickListener(new SetWallpaperListener2(WallpaperPagerAdapter3.this, path));
                bothButton.setOnClickListener(new DecodeWallpaperListener(WallpaperPagerAdapter3.this, path));
            }
        });


        wallpaperButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Looks up the hard-coded messaging package; NameNotFoundException means it is not
                // installed.
                PackageManager packageManager = context.getPackageManager();
                boolean app_installed;
                try {
                    String whatsappPackageName = "com.whatsapp";
                    packageManager.getPackageInfo(whatsappPackageName, 0);
                    app_installed = true;
                } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                    app_installed = false;
                }
                if (app_installed) {
                    VideoItem item = items.get(position);
                    // The file is exposed through this app's FileProvider authority, so the
                    // receiving app gets a content URI instead of a raw file path.
                    Uri  uriForFile = FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(item.path));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpg");
                    share.setPackage("com.whatsapp");
                    String name = AppConstants.appName;
                    share.putExtra(Intent.EXTRA_TEXT, StringUtils.joinToBuilder("Let me recommend you this application\n", "https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString());
                    share.putExtra(Intent.EXTRA_SUBJECT, name);
                    share.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    // Launching can still fail when the package has no ACTION_SEND handler, and
                    // that case shows the same not-installed toast.
                    try {
                        context.startActivity(share);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoItem item = items.get(position);
                String str = "";
                str = item.type == 0 ? AppConstants.folderPath : "";
                int l = items.get(position).path.lastIndexOf("/");
                String xa = items.get(position).path.substring(l + 1);
                // The saved copy is looked for under the folder path plus the text after the last
                // slash, e.g. a path ending in /wall/sunset.jpg checks for sunset.jpg there.
                String posiPath = AppConstants.folderPath + items.get(position).path.substring(l + 1);
                File file = new File(posiPath);
                // Both branches share the original item path rather than the saved copy, and only
                // when it ends in .jpg; any other extension does nothing.
                if (!file.exists()) {
                    if (item.path.endsWith(".jpg")) {
                        shareImage("image/jpg", item.path);
                    }
                } else if (item.path.endsWith(".jpg")) {
                    shareImage("image/jpg", item.path);
                }
            }
        });

        downloadButton = (ImageView) v.findViewById(R.id.img_btn_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str;
                VideoItem obj = items.get(position);
                // Items of type 0 are copied into the download folder; any other type passes an
                // empty string as the target directory.
                if (obj.type == 0) {
                    str = AppConstants.folderPath;
                } else {
                    str = "";
                }
                int l = items.get(position).path.lastIndexOf("/");
                String xa = items.get(position).path.substring(l + 1);
                String posiPath = AppConstants.folderPath + items.get(position).path.substring(l + 1);
                File file = new File(posiPath);
                Log.d("xxxxxxxxxx", "pos===" + posiPath);
                // An image whose file name already exists in the folder gets a toast and is not
                // copied again.
                if (file.exists()) {
                    Toast.makeText(context, "Already Image Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                copyFileOrDir(obj.path, str);
                // Refreshes the pages after any save attempt; copyFile also notifies on a
                // successful copy.
                notifyDataSetChanged();
            }
        });
        return v;

    }

    /**
     * Decodes the file as ARGB_8888 and returns null when opening fails; BitmapFactory also
     * returns null for data it cannot decode.
     */
    public Bitmap decodeBitmap(String str) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeStream(new FileInputStream(new File(str)), null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens a share chooser with the given MIME type, a recommend-this-app text ending in this
     * package's store link, the app name as subject and the file as a FileProvider content URI.
     */
    public void shareImage(String type, String path) {
        Intent intent = new Intent("android.intent.action.SEND");
        String appName = AppConstants.appName;
        intent.putExtra("android.intent.extra.TEXT", StringUtils.joinToBuilder("Let me recommend you this application\n", "https://play.google.com/store/apps/details?id=").append(context.getPackageName()).toString());
        intent.putExtra("android.intent.extra.SUBJECT", appName);
        intent.setType(type);
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(path)));
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
    /**
     * Shows a non-cancelable five-star dialog; the rating bar writes the truncated rating into
     * App.h, and Rate Now reads it back to choose its branch.
     */
    public void showRateDialog() {
        Dialog dialog = new Dialog(context, R.style.AppTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_rate_us);
        // Mode 0 is MODE_PRIVATE; the editor is final so the Rate Now listener can set the "rate"
        // flag that copyFile checks before offering this dialog again.
        final SharedPreferences.Editor editor = this.context.getSharedPreferences("my_pref", 0).edit();
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.dialogRatingBar);
        ratingBar.setNumStars(5);
        dialog.setCancelable(false);
        dialog.show();
        Button rateNow = (Button) dialog.findViewById(R.id.tvRateNow);
        Button rateCancel = (Button) dialog.findViewById(R.id.tvRateCancel);
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is committed before branching, so any rating stops further offers from
                // copyFile.
                editor.putBoolean("rate", true);
                editor.commit();
                // Ratings of 4 or 5 open the store page through a market: URI and fall back to the
                // web URL when nothing handles it; 3 or lower only shows a thank-you toast.
                if (App.h > 3) {
                    Toast.makeText(App.a(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("market://details?id=" + App.a().getPackageName());
                    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                    // These flags open the store page as a new document in its own task and keep
                    // it out of the back stack.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        App.a().startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        App.a().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StringUtils.newBuilder("http://play.google.com/store/apps/details?id=").append(App.a().getPackageName()).toString())));
                    }
                    dialog.cancel();
                }
                if (App.h <= 3) {
                    Toast.makeText(App.a(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            }
        });
        rateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App.f set to true makes copyFile skip the rate dialog while it stays true.
                App.f = true;
                dialog.cancel();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, e.g. 3.5 stars becomes 3 and takes the lower branch.
                App.h = (int) ratingBar.getRating();
            }
        });
        dialog.show();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Creates missing parent folders and an empty dst, then copies src into it with a channel
     * transfer. If src cannot be opened, it logs, removes dst if it is still empty, and returns.
     */
    @SuppressLint("WrongConstant")
    public void copyFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel;
        FileChannel outChannel;
        try {
            inChannel = new FileInputStream(src).getChannel();
        } catch (Throwable th) {
            th.printStackTrace();
            if (dst.length() == 0) {
                dst.delete();
            }
            return;
        }
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            // transferFrom copies up to inChannel.size() bytes into dst starting at offset 0 in a
            // single call.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            Toast.makeText(this.context, "Image Save Successfully", Toast.LENGTH_SHORT).show();
            notifyDataSetChanged();
            // nextInt(31) yields 0 to 30, and 16 of those 31 values are even, so roughly half of
            // successful saves offer the rate dialog when the user has neither rated nor
            // cancelled.
            int chance = new Random().nextInt(5 + 26) + 0;
            SharedPreferences preferences = context.getSharedPreferences("my_pref", 0);
            if (chance % 2 == 0 && !preferences.getBoolean("rate", false) && !App.f) {
                showRateDialog();
            }
            // Tells any receiver registered locally for TAG_REFRESH_Image that a new image was
            // saved.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("TAG_REFRESH_Image"));
            inChannel.close();
            outChannel.close();
        } catch (Throwable th2) {
            // report the close failure instead of the copy failure when closing also fails
            Throwable failure = th2;
            try {
                inChannel.close();
            } catch (Throwable th3) {
                failure = th3;
            }
            failure.printStackTrace();
        }
    }

    /**
     * Copies one file into the directory given by to, or recurses so each child of a directory
     * lands under to plus that directory's name, e.g. photos/a.jpg goes to to/photos/a.jpg. Each
     * copied file is then sent to the media scanner, and exceptions are printed and swallowed.
     */
    public void copyFileOrDir(String path, String to) {
        try {
            File src = new File(path);
            File dst = new File(to, src.getName());
            if (src.isDirectory()) {
                String[] files = src.list();
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    copyFileOrDir(new File(src, files[i]).getPath(), dst.getPath());
                }
                return;
            }
            copyFile(src, dst);
            try {
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(dst)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page key is the inflated root view itself, which the cast assumes is a
        // RelativeLayout.
        return view == ((RelativeLayout) obj);
    }


    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes the page's root view, undoing the addView in instantiateItem.
        viewGroup.removeView((RelativeLayout) obj);
    }



    /**
     * instantiateItem depends on the inflater fetched here from the context's system service.
     */
    public WallpaperPagerAdapter3(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        this.items = items;
        ArrayList<VideoItem> arrayList = new ArrayList<>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
