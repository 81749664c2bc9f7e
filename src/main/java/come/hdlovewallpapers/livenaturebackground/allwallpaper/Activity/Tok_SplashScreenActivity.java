/*
 * Runs the splash screen: the main image zooms in, a progress bar runs for five seconds, and three
 * seconds later a start button replaces it. In the background it fetches remote config, whose
 * result goes to SplashInitCallback, and, when online, requests an app list into the static
 * appList through AppListCallback. Tapping the button asks for storage write permission. A grant,
 * or an API level below 23, leads to openNextScreen. That method either shows the ad loading
 * dialog and stores a SplashTimerTask when the static interstitial is loaded, or starts
 * Tok_MainActivity. timerSplash is cancelled in onPause and rebuilt in onResume.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.APIClient;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.APIInterface;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;


import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBarUtils;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ads.AppListCallback;
import ads.SplashInitCallback;
import ads.SplashTimerTask;

import config.AppConstants;


public class Tok_SplashScreenActivity extends AppCompatActivity {
    public Button startButton;
    public ImageView mainImage;
    public Dialog progressDialog, adLoadingDialog;
    /**
     * Created while the activity is constructed on the main thread, so it uses that thread's
     * looper and its posted runnables may touch views.
     */
    public Handler handler = new Handler();
    public boolean adShown;
    /**
     * Replaced in every onResume, because a Timer cannot schedule again once onPause has cancelled
     * it.
     */
    public Timer timerSplash = new Timer();
    /**
     * Serves as a flag as well as a task: it is null until openNextScreen sets it, and only after
     * that does onResume schedule anything.
     */
    public TimerTask timerTask;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Static and never assigned in this class; openNextScreen treats null, or not loaded, as no
     * ad.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Reset to an empty list on every onCreate before the app-list request is queued.
     */
    public static List<AppList.DATum> appList;
    /**
     * Height of the default display in pixels, set near the end of onCreate and read by the start
     * button's handler.
     */
    public static int screenHeight;
    public APIInterface apiService;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_splash_screen);
        // Logs the stack frames at indexes 2 to 4 under a fixed tag; a stack with fewer than five
        // frames would throw ArrayIndexOutOfBoundsException.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", i + " : " + stackTraceElements[i].toString());
        }

        // Remote config without a minimum fetch interval, then fetch and activate
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build());

        // fetch only downloads values. Binding the completion listener to this activity drops it
        // when the activity stops, so SplashInitCallback never runs against a stopped splash.
        remoteConfig.fetch()
                .addOnCompleteListener(this, new SplashInitCallback(this));

        apiService = APIClient.getClient().create(APIInterface.class);
        appList = new ArrayList<>();

        // When offline the request is skipped and appList stays empty.
        if (isOnline()) {

            // Retrofit runs the call off the main thread and delivers the response or failure to
            // AppListCallback on the main thread.
            apiService.doGetAppList("ac").enqueue(new AppListCallback(Tok_SplashScreenActivity.this));
        }


        startButton = (Button) findViewById(R.id.btn_start);

        final SmoothProgressBar mSmoothProgressBar = (SmoothProgressBar) findViewById(R.id.circularButton1);
        SmoothProgressDrawable.Builder builder = new SmoothProgressDrawable.Builder(this, false);
        builder.interpolator(new AccelerateInterpolator());

        float sweepSpeed = 1;

        builder.speed(sweepSpeed);

        builder.color(Color.parseColor("#48DB1D"));
        // Replaces the bar's indeterminate drawable with one that sweeps at speed 1 with the
        // accelerate interpolator and a single colour.
        mSmoothProgressBar.setIndeterminateDrawable(builder.build());


        // The timeline runs from onCreate. At 5000 ms the bar gets a multi-colour background and a
        // progressive stop. At 8000 ms the nested runnable hides the bar, animates the button in
        // and attaches its click handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] colors = getResources().getIntArray(R.array.gplus_colors);
                mSmoothProgressBar.setSmoothProgressDrawableBackgroundDrawable(
                        SmoothProgressBarUtils.generateDrawableWithColors(colors, ((SmoothProgressDrawable) mSmoothProgressBar.getIndeterminateDrawable()).getStrokeWidth()));


                mSmoothProgressBar.setScrollBarFadeDuration(5000);

                // progressiveStop lets the current sweep finish instead of cutting the animation
                // off.
                mSmoothProgressBar.progressiveStop();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startButton.setVisibility(View.VISIBLE);
                        mSmoothProgressBar.setVisibility(View.GONE);

                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.more_item_animation);

                        startButton.startAnimation(animation);
                        // The listener is attached only here, so a tap before the 8 s mark does
                        // nothing. Either branch starts the permission request.
                        startButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (screenHeight > 1300) {
                                    Tok_SplashScreenActivity.requestStoragePermission(Tok_SplashScreenActivity.this);

                                } else {
                                    Tok_SplashScreenActivity.requestStoragePermission(Tok_SplashScreenActivity.this);

                                }

                            }
                        });
                    }
                }, 3000);


                // Runs at once in this runnable, while the nested one is only queued, so the
                // button stays hidden and the bar visible for the next 3000 ms.
                if (screenHeight > 1300)
                    startButton.setVisibility(View.GONE);
                else
                    startButton.setVisibility(View.GONE);
                mSmoothProgressBar.setVisibility(View.VISIBLE);
            }
        }, 5000);

        mainImage = (ImageView) findViewById(R.id.img_main);
        // Cannot be cancelled, and has a transparent window so only the ads_progress layout shows.
        // openNextScreen shows it when an ad is ready.
        adLoadingDialog = new Dialog(Tok_SplashScreenActivity.this);
        adLoadingDialog.setContentView(R.layout.ads_progress);
        adLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adLoadingDialog.setCancelable(false);

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

        mainImage.startAnimation(animation);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Set before either posted runnable can run, since onCreate finishes first on the main
        // thread, so the click handler always sees the measured height.
        screenHeight = metrics.heightPixels;

        // progressDialog starts null on each new instance, so this builds it once per activity
        // with the same setup as adLoadingDialog.
        if (progressDialog == null) {
            progressDialog = new Dialog(Tok_SplashScreenActivity.this);
            progressDialog.setContentView(R.layout.ads_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Returns true only when an active network exists and reports both connected and available.
     * With no active network, netInfo is null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        return false;
    }


    /**
     * The ad path needs two checks: AppConstants.isNetworkAvailable, then a non-null, loaded
     * interstitial. It shows adLoadingDialog, stores a new SplashTimerTask and returns without
     * finishing. The inner else branches start Tok_MainActivity and finish only when isOnline
     * disagrees with isNetworkAvailable. Both outer failures start Tok_MainActivity and reach the
     * finish at the end.
     */
    public void openNextScreen() {
        if (AppConstants.isNetworkAvailable(this)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {

                if (isOnline()) {
                    if (interstitialAd != null) {

                        if (interstitialAd.isLoaded()) {
                            Log.e("splash--", "startact_Timer_fb: mInterstitialAd.isLoaded()   ");
                            adLoadingDialog.show();
                            // The task is only stored here. Scheduling happens in onResume, which
                            // runs a fresh SplashTimerTask on timerSplash after 500 ms and then
                            // every 1000 ms.
                            timerTask = new SplashTimerTask(Tok_SplashScreenActivity.this);
                        } else {
                            Log.e("splash--", "startact_Timer_fb: else.............   ");

                            startActivity(new Intent(Tok_SplashScreenActivity.this, Tok_MainActivity.class));
                            finish();
                        }
                    } else {
                        Log.e("splash--", "startact_Timer_fb: else............. main  ");

                        startActivity(new Intent(Tok_SplashScreenActivity.this, Tok_MainActivity.class));
                        finish();
                    }
                } else {
                    Log.e("splash--", "startact_Timer_fb: !isOnline    ");
                    startActivity(new Intent(Tok_SplashScreenActivity.this, Tok_MainActivity.class));
                    finish();

                }

                Log.e("splash--", "interstitialAd load");
                // On the ad path this return keeps the splash open under the dialog. The inner
                // fallbacks have already called finish.
                return;
            } else {
                Log.e("splash--", "interstitialAd not loaded");
                startActivity(new Intent(Tok_SplashScreenActivity.this, Tok_MainActivity.class));
            }
        } else {
            Log.e("ads_log", "device offline");
            startActivity(new Intent(Tok_SplashScreenActivity.this, Tok_MainActivity.class));
        }
        // Reached by both no-ad paths, so the splash leaves the back stack once the main screen
        // starts.
        finish();
    }

    /**
     * The empty body swallows the back key, so the splash cannot be left that way.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel drops every scheduled task and ends the Timer's thread; purge then removes
        // cancelled tasks from its queue.
        timerSplash.cancel();
        timerSplash.purge();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is built on every resume, including the first, when onPause has not yet run.
        timerSplash = new Timer();
        // A TimerTask can be scheduled only once, so each resume replaces the stored task with a
        // new SplashTimerTask before scheduling it.
        if (timerTask != null) {
            timerTask = new SplashTimerTask(Tok_SplashScreenActivity.this);
            timerSplash.schedule(timerTask, 500, 1000);
        }
    }

    /**
     * Static, but it needs the activity to ask. Request code 1 matches the check in
     * onRequestPermissionsResult, where the result arrives on API 23 and above.
     */
    public static void requestStoragePermission(Tok_SplashScreenActivity splashActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            splashActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // Below API 23 storage is granted at install, so the next screen opens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            splashActivity.openNextScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // If the request is interrupted, grantResults is empty. Reading index 0 then throws,
            // the empty catch absorbs it, and no dialog or navigation follows.
            if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openNextScreen();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                // shouldShowRequestPermissionRationale returns false once the user has blocked
                // further prompts. In that case the dialog points to the app's settings page;
                // otherwise its OK button asks again.
                if (Build.VERSION.SDK_INT >= 23 && !shouldShowRequestPermissionRationale(permissions[0])) {
                    alertDialog.setTitle("Required Permission");
                    alertDialog.setMessage("This app required permission to use awesome feature.Grant them in app settings.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "TAKE ME TO SETTINGS", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.addCategory("android.intent.category.DEFAULT");
                            // A package: URI carrying this app's package name selects this app's
                            // details page in system settings.
                            intent.setData(Uri.parse("package:" + Tok_SplashScreenActivity.this.getPackageName()));
                            // NEW_TASK starts settings in its own task. NO_HISTORY and
                            // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents
                            // list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            Tok_SplashScreenActivity.this.startActivity(intent);
                        }
                    });
                } else {
                    alertDialog.setTitle("Required Permission");
                    alertDialog.setMessage("Give permission to access folder.");
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Asking again leads back to this method, so each denial shows this
                            // dialog again until permission is granted or further prompts are
                            // blocked.
                            Tok_SplashScreenActivity.requestStoragePermission(Tok_SplashScreenActivity.this);
                        }
                    });
                }
                alertDialog.show();
            }
        } catch (Exception e) {
        }
    }
}
