/*
 * Shows a screen with a back button, a small native ad area, and a two-tab pager holding a video
 * list fragment and an image list fragment. onCreate does all setup in one pass: it logs a few
 * caller frames, initialises AppConstants, and sets the ad views' visibility. When a connection is
 * present it also requests a native ad and hands its callbacks to two listener objects built from
 * this activity. It then tries to create the download folder and connects the TabLayout to the
 * ViewPager through the inner TabPagerAdapter, while the static populateAdView fills a
 * UnifiedNativeAdView from a loaded ad.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ads.DownloadActivityAdListener;
import ads.DownloadActivityVisibilityListener;

import app.media.ui.ImageListFragment;
import app.media.ui.VideoListFragment;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;




import java.io.File;
import java.util.ArrayList;
import java.util.List;

import config.AppConstants;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class Tok_Download_Activity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView backButton;

    public NativeAdLayout facebookAdLayout;
    public TextView facebookBannerText;
    public FrameLayout googleAdFrame;

    /**
     * Binds the headline, body, call-to-action and icon children by id before reading them back,
     * so the casts to TextView, Button and ImageView hold only if the layout uses those view types
     * for those ids.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is made INVISIBLE rather than GONE, so it keeps its space and the rest of
        // the ad does not shift.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is set and filled, so the ad is registered with a
        // complete view.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_download);


        // Logs stack entries 2 to 4, the frames that lead into onCreate rather than the
        // getStackTrace call itself.
        StackTraceElement[] StackTraceElement = Thread.currentThread().getStackTrace();

        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", (i) + " : " + StackTraceElement[i].toString());
        }

        // Initialised before any AppConstants value below is read.
        AppConstants.init(this);
        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookBannerText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = findViewById(R.id.frame_layout_google);
        // Both branches leave the same visibility, with the ad frames hidden and the text shown;
        // only the connected branch also requests a native ad.
        if (AppConstants.isConnected(getApplicationContext())) {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
            try {
                Context context = getApplicationContext();
                DownloadActivityAdListener adDownloadActivityAdListener =
                        new DownloadActivityAdListener(Tok_Download_Activity.this);
                DownloadActivityVisibilityListener visibilityListener = new DownloadActivityVisibilityListener(Tok_Download_Activity.this);
                // The first listener receives the loaded UnifiedNativeAd and the second receives
                // the loader's general ad events; any exception while building or loading is
                // swallowed so the screen still opens.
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


        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              onBackPressed();
                                          }
                                      }
        );


        viewPager = (ViewPager) findViewById(R.id.viewPager1);
        tabLayout = (TabLayout) findViewById(R.id.tabs1);

        File dir = new File(AppConstants.folderPath);
        try {
            // mkdir creates only the last path element and returns false both when the folder
            // already exists and when its parent is missing; setup continues either way.
            if (dir.mkdir()) {
                Log.d("aaaaa", "" + AppConstants.folderPath);
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //Initializing viewPager
        viewPager.setOffscreenPageLimit(0);
        // Linking before setAdapter works because the TabLayout rebuilds its tabs when the pager's
        // adapter is set, which gives two tabs here.
        tabLayout.setupWithViewPager(viewPager);
        TabPagerAdapter adapter = new TabPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        // fragments and titles are parallel lists: entry 0 is the Videos page and entry 1 is the
        // Images page, and both are filled before setAdapter.
        adapter.fragments.add(new VideoListFragment());
        adapter.titles.add(" Videos ");
        adapter.fragments.add(new ImageListFragment());
        adapter.titles.add(" Images ");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // The TabLayout's first child is the strip holding one view per tab; each tab gets
            // 30px left and right and 15px top and bottom margins, and requestLayout applies them.
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(30, 15, 30, 15);
            tab.requestLayout();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //each tab name and fragments added here
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages come from these lists in the order added; getCount counts fragments, so titles
         * needs at least as many entries or getPageTitle throws.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(Context context, FragmentManager manager) {
            super(manager);
        }

        // number of pages
        @Override
        public int getCount() {
            return (fragments.size());
        }

        // title of the page
        @Override
        public CharSequence getPageTitle(int position) {
            return (titles.get(position));
        }

        // fragment shown on the page
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // that position yet, and it always returns the same stored instance.
            return (fragments.get(position));
        }
    }
}
