/*
 * List screen that shows the apps held in Tok_SplashScreenActivity.appList as a vertical list,
 * with one small native ad when a connection is reported. Ad loading is wrapped so that any
 * exception during setup is swallowed and the screen still opens. The static populateNativeAd
 * binds a loaded ad to a view that has the appinstall_* child ids. Offline, the list is left unset
 * and a no-internet text is shown.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.MoreAppAdListener;
import ads.MoreAppNativeAdLoader;

import app.wallpaper.AppListAdapter2;


import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;




import config.AppConstants;

public class Tok_MoreAppActivity extends AppCompatActivity {

    /**
     * Child views must be registered on adView before setNativeAd so that the ad SDK can track
     * them. A view missing from the layout makes the TextView and Button casts fail on null.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // INVISIBLE hides the icon but keeps its space, so the layout does not shift when an ad
        // has no icon.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }


    public RecyclerView recycler_view;
    public ImageView toolbar_back;
    public TextView txt_internet, txt_more;


    public NativeAdLayout frame_layout;
    public TextView facebook_banner;
    public FrameLayout frame_layout_google;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tok_activity_moreapp_list);
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2, l = 5; i < l; i++) {
            Log.d(">>>>>.....", i + " : " + ste[i].toString());
        }
        AppConstants.configureWindow(this);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        txt_internet = (TextView) findViewById(R.id.txt_internet);
        txt_more = (TextView) findViewById(R.id.txt_more);
        toolbar_back = (ImageView) findViewById(R.id.toolbar_back);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        frame_layout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebook_banner = findViewById(R.id.text_view_facebook_native_banner);
        frame_layout_google = findViewById(R.id.frame_layout_google);


        // Both branches set the same three visibilities, with both ad containers gone and the
        // banner text shown; only the online branch requests an ad.
        if (AppConstants.isOnline(getApplicationContext())) {
            frame_layout_google.setVisibility(View.GONE);
            frame_layout.setVisibility(View.GONE);
            facebook_banner.setVisibility(View.VISIBLE);

            // Any exception while building or sending the request is ignored, so a failed ad setup
            // never stops the activity.
            try {
                Context context = getApplicationContext();
                String adUnitId = AppConstants.smallNativeAdId;


                MoreAppNativeAdLoader nativeAdListener = new MoreAppNativeAdLoader(this);

                /*ADMOB Ads listener */
                MoreAppAdListener adListener = new MoreAppAdListener(this);
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(nativeAdListener)
                        .withAdListener(adListener).build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } catch (Exception r) {
            }
        } else {
            frame_layout_google.setVisibility(View.GONE);
            frame_layout.setVisibility(View.GONE);
            facebook_banner.setVisibility(View.VISIBLE);

        }


        Log.e("llll....", "........use_app_List ::: " + Tok_SplashScreenActivity.appList);

        // Online with an empty list shows txt_more alone. Online with entries shows only the list.
        // Offline shows only txt_internet.
        if (AppConstants.isOnline(this)) {
            txt_internet.setVisibility(View.GONE);
            txt_more.setVisibility(View.GONE);
            if (Tok_SplashScreenActivity.appList.isEmpty() || Tok_SplashScreenActivity.appList.isEmpty()) {
                recycler_view.setVisibility(View.GONE);
                txt_more.setVisibility(View.VISIBLE);

            } else {
                recycler_view.setVisibility(View.VISIBLE);
                txt_more.setVisibility(View.GONE);
                // Vertical, non-reversed layout, so apps appear top to bottom in list order.
                recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recycler_view.setAdapter(new AppListAdapter2(Tok_MoreAppActivity.this, Tok_SplashScreenActivity.appList));

            }

        } else {
            txt_internet.setVisibility(View.VISIBLE);
            txt_more.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
