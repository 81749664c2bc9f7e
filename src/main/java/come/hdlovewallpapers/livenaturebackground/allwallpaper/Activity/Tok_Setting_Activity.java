/*
 * Settings screen that shows the save folder path, offers share and rate actions, and shows a
 * native ad when a connection is reported. onCreate sizes a spacer from the height saved by the
 * splash screen and then tries to create the folder named by AppConstants.saveDirectory. The share
 * action sends a plain-text store link through a chooser. The rate action opens the store app and
 * falls back to the web store page when no app handles the market scheme.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ads.NativeAdLoadedListener;
import ads.SettingAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;




import java.io.File;

import config.AppConstants;

public class Tok_Setting_Activity extends AppCompatActivity {

    public LinearLayout lin_rate, lin_share;
    public Space space;
    public FrameLayout frame_layout, layTempBig;
    public UnifiedNativeAd nativeAd;

    public ImageView img_back;
    public TextView txt_location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_setting);
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2, l = 5; i < l; i++) {
            Log.d(">>>>>.....", i + " : " + ste[i].toString());
        }
        AppConstants.configureWindow(this);
        layTempBig = this.findViewById(R.id.lytTempBig);
        frame_layout = findViewById(R.id.fram_main);
        space = findViewById(R.id.space);
        CardView txt_space = findViewById(R.id.txt_space);
        ViewGroup.LayoutParams params4 = space.getLayoutParams();
        // A fifth of the saved screen height with integer truncation; for example, 2400 gives 480.
        params4.height = Tok_SplashScreenActivity.screenHeight / 5;
        params4.width = ViewGroup.LayoutParams.MATCH_PARENT;
        space.setLayoutParams(params4);

        /*Ads section*/
        if (AppConstants.isOnline(this)) {
            // Online, one native ad request is sent, and the placeholder is passed to both the ad
            // callback and the listener.
            layTempBig.setVisibility(View.VISIBLE);

            String adUnitId = AppConstants.nativeAdId;
            Context context = Tok_Setting_Activity.this;

            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this, frameLayout);

            SettingAdListener adListener = new SettingAdListener(this, frameLayout);
            AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(nativeAdListener)
                    .withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            layTempBig.setVisibility(View.VISIBLE);

        }

        /*Ads section Ended*/

        //download folder path Started
        String str = AppConstants.saveDirectory;
        // File.mkdir creates only the last path element and returns false if the folder already
        // exists or its parent is missing; either outcome is only printed, and setup goes on.
        File file = new File(str);

        try {
            boolean success = file.mkdir();
            if (success) {
                Log.d("aaaaa", "" + str);
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //download folder path Ended

        //find view Started
        img_back = (ImageView) findViewById(R.id.img_back);
        txt_location = (TextView) findViewById(R.id.txt_location);
        lin_rate = (LinearLayout) findViewById(R.id.lin_rate);
        lin_share = (LinearLayout) findViewById(R.id.lin_share);
        //find view Ended

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Shows the configured path string as given, whether or not the mkdir above succeeded.
        String des_location = AppConstants.saveDirectory;
        txt_location.setText(des_location);

        lin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SEND with text/plain puts the app name plus a newline in the subject
                    // and a store link built from getPackageName in the body. Any failure, such as
                    // no app accepting the share, is ignored.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    String appname = AppConstants.appName + "\n";
                    String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + link);
                    intent.putExtra(Intent.EXTRA_SUBJECT, appname);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        lin_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String appPackageName = getPackageName();
                // A market URI opens the installed store app directly at this package.
                Uri uri = Uri.parse("market://details?id=" + appPackageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store off the back stack once left, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task in recents.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no activity handles the market scheme; the same package id is
                    // opened as a web page in a browser, without the flags above.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
