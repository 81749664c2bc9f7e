/*
 * Shows the exit screen: a yes/no choice, a rate link, an optional native ad when a network is
 * available, and a three-column grid of other apps taken from a static list kept by the splash
 * screen. It also writes the screen height into that splash screen's static field and uses it to
 * size a spacer. Back presses are ignored, so the screen is left only through its buttons.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import ads.ExitAdCallback;
import ads.ExitNativeAdLoader;

import app.wallpaper.AppListAdapter;

import config.AppConstants;

public class Tok_ExitActivity extends AppCompatActivity {
    public LinearLayout noButton, yesButton, rateUsLayout;

    public UnifiedNativeAd nativeAd;

    public RecyclerView recyclerView;

    public FrameLayout mainFrame;

    public FrameLayout tempBigLayout;

    public Space spacer;
    public CardView mainCard;
    public TextView moreText;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_exit);

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int j = 2; j < 5; j++) {
            Log.d(">>>>>.....", j + " : " + stackTraceElements[j].toString());
        }

        AppConstants.applyWindowFlags(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stored in a static field that another screen reads; it must be set before the spacer
        // height is computed below.
        Tok_SplashScreenActivity.screenHeight = displayMetrics.heightPixels;

        noButton = findViewById(R.id.btn_no);
        yesButton = findViewById(R.id.btn_yes);
        TextView yesText = findViewById(R.id.txt_yes);
        TextView noText = findViewById(R.id.txt_no);
        rateUsLayout = findViewById(R.id.lin_rate_us);
        tempBigLayout = findViewById(R.id.lytTempBig);
        mainFrame = findViewById(R.id.fram_main);
        spacer = findViewById(R.id.space);
        CardView googleAdCard = findViewById(R.id.card_google);

        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        // The spacer takes a fifth of the screen height; a 1920-pixel screen gives 384 pixels.
        params.height = Tok_SplashScreenActivity.screenHeight / 5;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);

        // If the connectivity service call throws, activeNetworkInfo stays null and the screen
        // behaves as offline.
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // tempBigLayout is shown in both branches; only the online branch loads a native ad, whose
        // listeners get the placeholder frame.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            tempBigLayout.setVisibility(View.VISIBLE);
            FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
            AdLoader adLoader = new AdLoader.Builder(this, AppConstants.nativeExitAdId)
                    .forUnifiedNativeAd(new ExitNativeAdLoader(this, adPlaceholder))
                    .withAdListener(new ExitAdCallback(this, adPlaceholder))
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            tempBigLayout.setVisibility(View.VISIBLE);
        }

        mainCard = findViewById(R.id.card_main);
        moreText = findViewById(R.id.txt_more);
        recyclerView = findViewById(R.id.recycler_view);
        // When the shared app list is empty, the "more" text is shown and the grid gets no
        // adapter.
        if (Tok_SplashScreenActivity.appList.isEmpty() || Tok_SplashScreenActivity.appList.isEmpty()) {
            mainCard.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.VISIBLE);
        } else {
            mainCard.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.GONE);
            recyclerView = findViewById(R.id.recycler_view);
            RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(new AppListAdapter(this, Tok_SplashScreenActivity.appList));
        }
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the main screen as a new activity and closes this one.
                Intent back = new Intent(Tok_ExitActivity.this, Tok_MainActivity.class);
                startActivity(back);
                finish();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and those below it in the task that share its affinity,
                // which closes the app's screens.
                finishAffinity();
            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tries the store app through the market scheme first and falls back to the web
                // page when no activity handles that scheme.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoRate = new Intent("android.intent.action.VIEW", uri);
                // NO_HISTORY keeps the store page out of the back stack after it is left;
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate document task.
                gotoRate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(gotoRate);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }

    /**
     * Left empty so the system back action does nothing; the user must pick yes or no.
     */
    @Override
    public void onBackPressed() {
    }
}
