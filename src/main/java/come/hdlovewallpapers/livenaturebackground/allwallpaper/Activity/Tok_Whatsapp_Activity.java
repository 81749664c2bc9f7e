/*
 * Shows two tabs, one with a video fragment and one with an image list fragment, under a native-ad
 * banner and a back button. onCreate runs the shared setup, requests a small native ad when
 * allowed, and creates the status directory. It then fills TabFragmentAdapter with fragments and
 * titles before attaching it to the ViewPager, which is already linked to the TabLayout. The tab
 * margins are set last, once the tabs exist.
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

import ads.WhatsappAdCallback;
import ads.WhatsappNativeAdLoader;

import app.media.ui.StatusListFragment;
import app.media.ui.StatusVideoFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import config.AppConstants;

public class Tok_Whatsapp_Activity extends AppCompatActivity {


    public ImageView backImage;
    public FrameLayout googleAdFrame;
    public NativeAdLayout facebookAdLayout;
    public TextView facebookAdText;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tok_activity_whatshapp);
        /*........Logging......*/
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Logs the three stack frames above onCreate.
        for (int i=2; i<5; i++ ) {
            Log.d(">>>>>.....",  i + " : " + trace[i].toString());
        }

        AppConstants.setupActivity(Tok_Whatsapp_Activity.this);

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = (FrameLayout) findViewById(R.id.frame_layout_google);

        // Both branches set the same visibility; only this one requests an ad, and any exception
        // thrown while building or loading it is swallowed.
        if (AppConstants.shouldLoadAds(getApplicationContext())) {

            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);


            // Build the native ad loader and request an ad; failures are ignored
            try {
                Context context = getApplicationContext();

                WhatsappNativeAdLoader listener = new WhatsappNativeAdLoader(Tok_Whatsapp_Activity.this);




                WhatsappAdCallback callback = new WhatsappAdCallback(Tok_Whatsapp_Activity.this);
                // WhatsappNativeAdLoader receives the loaded unified native ad and
                // WhatsappAdCallback receives the ad load events; both are given this activity.
                AdLoader build = new AdLoader.Builder(context, AppConstants.smallNativeAdId).forUnifiedNativeAd(listener)
                        .withAdListener(callback).build();

                build.loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {
            }
        }else{

            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);
        }

        backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 onBackPressed();
            }
        });

        String directoryName = AppConstants.statusDirectory;
        File file = new File(directoryName);
        try
        {
            // mkdir creates only the final directory and returns false if it already exists, so
            // later launches log "not created".
            boolean success = file.mkdir();
            if (success) {
                Log.d("aaaaa",""+directoryName);

                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabs);
        // ViewPager raises an offscreen limit below 1 to its default of 1, so the neighbouring tab
        // stays loaded.
        viewPager.setOffscreenPageLimit(0);
        // Linked before the adapter is set; TabLayout builds its tabs from the adapter's page
        // titles once setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);
        Tok_Whatsapp_Activity.TabFragmentAdapter tabFragmentAdapter = new Tok_Whatsapp_Activity.TabFragmentAdapter(getApplicationContext(), getSupportFragmentManager());
        // fragments and titles are parallel lists, with videos at index 0 and images at index 1;
        // each add to one needs a matching add to the other, or getPageTitle goes out of range.
        tabFragmentAdapter.fragments.add(new StatusVideoFragment());
        tabFragmentAdapter.titles.add("Videos ");
        tabFragmentAdapter.fragments.add(new StatusListFragment());
        tabFragmentAdapter.titles.add("Images ");
        viewPager.setAdapter(tabFragmentAdapter);
        viewPager.setCurrentItem(0);

        // Runs after setAdapter so that the tabs exist; child 0 of the TabLayout is its tab strip,
        // and each tab view gets pixel margins of 30 on the left and right and 15 on the top and
        // bottom.
        for(int i=0; i < tabLayout.getTabCount(); i++) {
            View tab = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            p.setMargins(30, 15, 30, 15);
            tab.requestLayout();
        }
          }


    /**
     * Registers the headline, body, call-to-action and icon views, fills them from the ad, and
     * hides the icon with INVISIBLE when the ad has none; setNativeAd runs last.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Serves the fragments stored in its lists; getItem returns the stored instance rather than
     * building a new one, and getCount follows the size of the fragments list.
     */
    public class TabFragmentAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();
        public TabFragmentAdapter(Context context, FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

}
