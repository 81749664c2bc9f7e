/*
 * Shows a swipeable pager of the images in the static list StatusListFragment.items and keeps a
 * "current / total" counter in two text views. The pager opens at the page index passed in the
 * launching intent's "positionnn" extra, and a page-change listener updates the counter after each
 * swipe. When AppConstants.isAdEnabled reports true, onCreate also requests a Google native ad and
 * hands the result to WpImageNativeAdLoader and WpImageAdCallback. bindNativeAd is a static helper
 * that fills a UnifiedNativeAdView's headline, body, call-to-action and icon from a loaded ad.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;


import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;



import java.util.ArrayList;

import ads.WpImageNativeAdLoader;
import ads.WpImageAdCallback;

import app.wallpaper.WallpaperPagerAdapter3;

import app.media.ui.StatusListFragment;

import config.AppConstants;

public class Tok_Wp_image_Activity extends AppCompatActivity {

    /**
     * Page index of the shown image; it starts as the intent's 0-based index, but onPageSelected
     * stores the 1-based page number, so selecting page 0 sets it to 1.
     */
    public int position = 0;
    /**
     * Replaced in onCreate by whatever the intent's "type" extra holds.
     */
    public String type = "";
    public ViewPager viewPager;
    public TextView countText, totalCountText;
    public WallpaperPagerAdapter3 pagerAdapter;


    public FrameLayout googleAdFrame;
    public NativeAdLayout facebookAdLayout;
    public TextView facebookBannerText;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_download_image);



        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", i + " : " + traces[i].toString());
        }

        facebookAdLayout = (NativeAdLayout) this.findViewById(R.id.native_banner_ad_layout_facebook);
        facebookBannerText = (TextView) this.findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = (FrameLayout) this.findViewById(R.id.frame_layout_google);
        // Both branches give the same visibilities: the Google frame and Facebook layout are
        // hidden and the banner text is shown. Only this branch requests an ad.
        if (AppConstants.isAdEnabled(getApplicationContext())) {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
            try {
                // Builds a native ad loader for the configured ad unit and requests an ad
                Context context = this.getApplicationContext();

                // The loader is registered as the native-ad listener and the callback as the ad
                // listener; both keep a reference to this activity.
                WpImageNativeAdLoader wpImageNativeAdLoader = new WpImageNativeAdLoader(Tok_Wp_image_Activity.this);

                WpImageAdCallback wpImageAdCallback = new WpImageAdCallback(Tok_Wp_image_Activity.this);
                AdLoader builder = new AdLoader.Builder(context, AppConstants.smallNativeAdId).forUnifiedNativeAd(wpImageNativeAdLoader)
                        .withAdListener(wpImageAdCallback).build();
                // loadAd returns at once and results arrive through the listeners later. Any
                // exception from building the loader is caught below, which leaves the ad views as
                // set above.
                builder.loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {
            }
        } else {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);

        }

        new ArrayList<>();
        ImageView imageView = (ImageView) this.findViewById(R.id.imageView);
        this.viewPager = (ViewPager) this.findViewById(R.id.vpPager);
        ImageView download = (ImageView) this.findViewById(R.id.img_btn_share);
        ImageView download2 = (ImageView) this.findViewById(R.id.img_btn_download);
        this.countText = (TextView) this.findViewById(R.id.txt_count);
        this.totalCountText = (TextView) this.findViewById(R.id.txt_total);

        new ArrayList<>();

        // getIntExtra falls back to 0, so a missing position opens the first page.
        Intent intent2 = getIntent();
        if (intent2 != null) {
            this.position = intent2.getIntExtra("positionnn", 0);
            String stringExtra = intent2.getStringExtra("image");
            this.type = intent2.getStringExtra("type");
            String stringExtra2 = intent2.getStringExtra("atype");
        }

        // The pager and the total counter both read the static StatusListFragment.items. The total
        // is written only once here, so a list of 12 shows "12" until the activity is recreated.
        pagerAdapter = new WallpaperPagerAdapter3(Tok_Wp_image_Activity.this, StatusListFragment.items);

        this.viewPager.setAdapter(pagerAdapter);
        TextView textView = this.totalCountText;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(StatusListFragment.items.size());
        textView.setText(sb.toString());
        TextView textView2 = this.countText;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        // The counter is 1-based: page index 4 shows 5.
        sb2.append(this.position + 1);
        textView2.setText(sb2.toString());
        // This runs after setAdapter because ViewPager ignores setCurrentItem while it has no
        // adapter.
        this.viewPager.setCurrentItem(this.position);

        // The listener is attached after the initial jump, so the jump does not fire
        // onPageSelected.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                String str = "";
                StringBuilder sb1 = new StringBuilder();
                sb1.append(str);
                sb1.append(i + 1);
                // Builds i + 1 as text and parses it back, so selecting index 4 stores and shows
                // 5.
                position = Integer.parseInt(sb1.toString());
                TextView textView = countText;
                StringBuilder sb22 = new StringBuilder();
                sb22.append(str);
                sb22.append(position);
                textView.setText(sb22.toString());
            }

            @Override
            public void onPageScrolled(int i, float f, int i3) {
            }
        });

        if (this.type.equals("0")) {
            String str2 = AppConstants.defaultType;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The four asset views are registered by id before being read back through the getters. The ad
     * layout must therefore hold those ids as a TextView, a TextView, a Button and an ImageView,
     * or the casts fail.
     */
    public static void bindNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {


        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // an ad has no icon.
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);

        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all asset views are registered so that the SDK can attach
        // impression and click tracking to them.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }


}
