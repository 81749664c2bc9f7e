/*
 * Shows a swipeable pager over the shared ImageListFragment.items list, starting at the index
 * passed in the launching intent, with one text view for the current page and one for the total.
 * onCreate sets the ad views' visibility and, when connected, requests a small native ad whose
 * callbacks go to two listener objects built from this activity. It then reads the intent extras,
 * builds a WallpaperPagerAdapter on the shared list, and keeps the count text in step with page
 * changes. The static populateAdView fills a UnifiedNativeAdView from a loaded ad.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ads.DownloadImageAdListener;
import ads.DownloadImageVisibilityListener;

import app.media.ui.ImageListFragment;
import app.wallpaper.WallpaperPagerAdapter;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;




import java.util.ArrayList;
import java.util.Random;

import config.AppConstants;

public class Tok_Download_image_Activity extends AppCompatActivity {
    public TextView countText, totalText;

    public String type = "";
    public ViewPager viewPager;
    public NativeAdLayout facebookAdLayout;
    public TextView facebookBannerText;
    public FrameLayout googleAdFrame;
    /**
     * Child views are looked up by id, filled from the ad, and setNativeAd is called last, once
     * every asset view is in place.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        /// Assign native ad object to the native view.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon becomes INVISIBLE rather than GONE, so the ad layout keeps its shape.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

    }

    /**
     * Holds the 0-based start index from the intent until the first page change, after which
     * onPageSelected stores a 1-based count here.
     */
    public int position;
    public WallpaperPagerAdapter adapter;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_download_image);


        // Logs stack entries 2 to 4, the frames that lead into onCreate rather than the
        // getStackTrace call itself.
        StackTraceElement[] StackTraceElement = Thread.currentThread().getStackTrace();

        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", (i) + " : " + StackTraceElement[i].toString());
        }
        AppConstants.init(this);
        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookBannerText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = findViewById(R.id.frame_layout_google);
        // Both branches leave the ad frames hidden and the text shown; only the connected branch
        // also requests a native ad.
        if (AppConstants.isConnected(getApplicationContext())) {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
            try {
                Context context = getApplicationContext();
                DownloadImageAdListener adDownloadActivityAdListener =
                        new DownloadImageAdListener(Tok_Download_image_Activity.this);
                DownloadImageVisibilityListener visibilityListener = new DownloadImageVisibilityListener(Tok_Download_image_Activity.this);
                // The first listener receives the loaded UnifiedNativeAd and the second receives
                // the loader's general ad events; any exception is swallowed so the pager still
                // opens.
                AdLoader adLoader = new AdLoader.Builder(context, AppConstants.smallNativeAdId).forUnifiedNativeAd(adDownloadActivityAdListener)
                        .withAdListener(visibilityListener).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception ignored) {
            }
        } else {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
        }


        int max = 11;

        Random r = new Random();
        r.nextInt(max);


        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        countText = (TextView) findViewById(R.id.txt_count);
        totalText = (TextView) findViewById(R.id.txt_total);

        new ArrayList<>();


        Intent in = getIntent();
        if (in != null) {

            // A missing extra falls back to index 0, the first image.
            position = in.getIntExtra("positionnn", 0);

            in.getStringExtra("image");
            type = in.getStringExtra("type");
            in.getStringExtra("atype");

        }


        // The adapter reads the static list owned by ImageListFragment, so the incoming index
        // refers to that list as the image list screen left it.
        adapter = new WallpaperPagerAdapter(Tok_Download_image_Activity.this, ImageListFragment.items);
        viewPager.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // Jumps to the start page once the adapter is set; for example, positionnn = 4 opens the
        // fifth image, and the count text shows 5 beside the list size.
        viewPager.setCurrentItem(position);
        totalText.setText("" + ImageListFragment.items.size());
        countText.setText("" + (position + 1));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // shows the page number as 1-based count
            @Override
            public void onPageSelected(int i) {
                // Converts the 0-based page index to a 1-based count; for i = 2 the field becomes
                // 3 and the text shows 3.
                position = Integer.parseInt("" + (i + 1));
                countText.setText("" + position);
            }
        });

        if (type.equals("0")) {
            String path = AppConstants.folderPath;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
