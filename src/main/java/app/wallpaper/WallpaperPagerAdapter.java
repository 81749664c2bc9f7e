/*
 * Shows saved images as swipeable full-screen pages, each with back, wallpaper, share, whatsapp
 * and delete buttons. The wallpaper button opens a dialog whose rows hand the path to
 * HomeWallpaperClickListener, LockWallpaperClickListener or SetWallpaperClickListener. These use
 * context and the shared dialog field, the first two also use decodeBitmap, and all three dismiss
 * that dialog on success. The delete button goes through DeleteClickListener and
 * DeleteConfirmListener, which call deleteFile and then refresh the pager. The context must be an
 * Activity, since pages and dialogs cast it to finish or to get a layout inflater.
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
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import config.AppConstants;
import model.VideoItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class WallpaperPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Holds only the most recently opened wallpaper dialog; showWallpaperDialog replaces it on
     * each call, and the wallpaper listeners dismiss whatever it holds when they succeed.
     */
    public Dialog dialog;
    public ArrayList<VideoItem> items;
    public LayoutInflater inflater;
    /**
     * These view fields are overwritten by each instantiateItem call, so after the pager builds
     * neighbouring pages they refer to the last page built, not necessarily the visible one.
     */
    public TextView nameText;
    public ImageView shareButton, deleteButton, wallpaperButton, whatsappButton, backButton;

    /**
     * Decodes the file at url at full size in ARGB_8888. A missing file or any other exception is
     * printed and gives null, and so does a file that cannot be decoded.
     */
    public Bitmap decodeBitmap(String url) {
        Bitmap mBitmap1 = null;
        try {
            File f = new File(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            mBitmap1 = BitmapFactory.decodeStream(new FileInputStream(f), null, options);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return mBitmap1;
    }




    @Override
    @SuppressLint("NewApi")
    public Object instantiateItem(final ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container by hand below, as
        // PagerAdapter expects.
        View itemView = inflater.inflate(R.layout.item_image_save, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        nameText = (TextView) itemView.findViewById(R.id.txt_name);

        imageloader.ImageLoader.with(context).load(items.get(position).path).into(imageView);
        Log.d("nnnn", this.items.get(position).path);
        nameText.setText(items.get(position).title);
        container.addView(itemView);

        backButton = (ImageView) itemView.findViewById(R.id.img_back);
        // Back finishes the hosting activity, which needs context to be an Activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        ImageView imageView1 = (ImageView) itemView.findViewById(R.id.imageView);

        CardView cardView = (CardView) itemView.findViewById(R.id.card_view_order_cancel);

        wallpaperButton = (ImageView) itemView.findViewById(R.id.img_wallapaper);
        shareButton = (ImageView) itemView.findViewById(R.id.img_btn_share);
        whatsappButton = (ImageView) itemView.findViewById(R.id.img_wp);

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when the page was built, so after a deletion shifts the
                // list this reads whatever item now sits at that index.
                VideoItem item = items.get(position);
                showWallpaperDialog(item.path);

            }

        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoItem item = items.get(position);
                shareImage(item.path);
            }

        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getPackageInfo throws NameNotFoundException when com.whatsapp is not installed,
                // which selects the toast branch.
                PackageManager pm = context.getPackageManager();
                boolean isWhatsAppInstalled;
                try {
                    pm.getPackageInfo("com.whatsapp", 0);
                    isWhatsAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isWhatsAppInstalled = false;
                }

                if (isWhatsAppInstalled) {
                    VideoItem item = items.get(position);
                    // The Uri goes through the app's FileProvider authority, since a plain file
                    // Uri cannot be handed to another app when targeting API 24 or later.
                    Uri imagePath = FileProvider.getUriForFile(context,
                            "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(item.path));
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("image/jpg");
                    shareintent.setPackage("com.whatsapp");
                    String sAux = AppConstants.APP_NAME;
                    String shareBody = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    shareintent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    shareintent.putExtra(Intent.EXTRA_SUBJECT, sAux);
                    shareintent.putExtra(Intent.EXTRA_STREAM, imagePath);
                    // The catch covers an installed package that still offers no activity for this
                    // send.
                    try {
                        context.startActivity(shareintent);
                    } catch (ActivityNotFoundException ex) {

                        Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }

            }

        });


        deleteButton = (ImageView) itemView.findViewById(R.id.img_btn_delete);
        // The listener keeps the adapter and this page's position for the confirm dialog.
        deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        return itemView;
    }



    /**
     * Removes the list entry only after the file itself is deleted; a missing file does nothing
     * and shows no toast. Example: with three items, deleting position 1 moves the former index 2
     * to index 1. DeleteConfirmListener calls notifyDataSetChanged afterwards.
     */
    @SuppressLint("WrongConstant")
    public  void deleteFile(String srcPath, int position) {
        File out = new File(srcPath);
        if (out.exists()) {
            if (out.delete()) {
                items.remove(position);

                Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
                System.out.println("file Deleted :" + srcPath);
            } else {
                Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
                System.out.println("file not Deleted :" + srcPath);
            }
        }
    }

    /**
     * Builds a new dialog on each call and stores it in the dialog field before the listeners are
     * attached, so a successful listener dismisses this dialog.
     */
    private void showWallpaperDialog(final String path) {


            dialog = new Dialog(context, R.style.DialogTheme);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The Activity cast supplies the inflater; a non-Activity context throws
            // ClassCastException here.
            LayoutInflater noConnctionInflater = ((Activity) context).getLayoutInflater();
            final View dialogView = noConnctionInflater.inflate(R.layout.dialog_wallpaper, null);

            dialog.setContentView(dialogView);
            dialog.setCancelable(true);


            dialog.show();

            LinearLayout homeWallpaper = (LinearLayout) dialog.findViewById(R.id.lin_home);
            LinearLayout lockWallpaper = (LinearLayout) dialog.findViewById(R.id.lin_lock);
            // setBoth stays visible on every API level, so older devices still have one option.
            LinearLayout setBoth = (LinearLayout) dialog.findViewById(R.id.lin_home_lock);
            // Separate home and lock screen wallpapers are hidden on API 23 and below
            if (Build.VERSION.SDK_INT <= 23){
                homeWallpaper.setVisibility(View.GONE);
                lockWallpaper.setVisibility(View.GONE);
            }else {
                homeWallpaper.setVisibility(View.VISIBLE);
                lockWallpaper.setVisibility(View.VISIBLE);
            }

            // Each listener gets the adapter and path, and reads adapter.dialog only when clicked.
            homeWallpaper.setOnClickListener(new HomeWallpaperClickListener(this,path));

            lockWallpaper.setOnClickListener(new LockWallpaperClickListener(this, path));

            setBoth.setOnClickListener(new SetWallpaperClickListener(this, path));




    }

    /**
     * Sends through a chooser with a content Uri built from path, the same as the WhatsApp
     * button's FileProvider Uri.
     */
    private void shareImage(String path) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String sAux = AppConstants.APP_NAME;
        String shareBody = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, sAux);
        sendIntent.setType("image/jpg");
        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(path)));
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }



    /**
     * The inflater is fetched once here and used by instantiateItem for every page.
     */
    public WallpaperPagerAdapter(Context context, ArrayList<VideoItem> items) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;

        new ArrayList<>();
    }

    @Override
    public int getCount() {
        // The pager reads this after notifyDataSetChanged, so deletions shrink the page count.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The layout's root must be a RelativeLayout, as this cast and the one in destroyItem
        // assume; the pager matches a page's view with the object instantiateItem returned.
        return view == ((RelativeLayout) object);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view the pager no longer keeps.
        container.removeView((RelativeLayout) object);

    }
}
