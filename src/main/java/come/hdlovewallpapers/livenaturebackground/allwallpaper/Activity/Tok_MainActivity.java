/*
 * Home screen that shows six animated tiles and sends each tap to a category, download, settings
 * or more-apps screen. onCreate builds the exit and progress dialogs and sizes a spacer from the
 * height stored by the splash screen. Only when AppConstants.isOnline reports a connection does it
 * show the ad area, request one native ad into fl_adplaceholder and, if the shared app list is
 * non-empty, fill a horizontal list with it. Back press uses the exit dialog built in onCreate, so
 * that dialog must exist before any back press. The Timer is rebuilt on each resume and cancelled
 * on each pause, so anything scheduled on it stops while the screen is not in the foreground.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.MainAdCallback;
import ads.MainDismissListener;
import ads.MainFinishListener;
import ads.MainNativeAdLoader;
import ads.MainRateListener;
import ads.MainUiTimerTask;

import app.wallpaper.AppListAdapter3;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;




import java.util.Timer;
import java.util.TimerTask;

import config.AppConstants;

public class Tok_MainActivity extends AppCompatActivity {

    public static final int MyVersion = 0;
    public static int timerTicks;

    public LinearLayout lin_wallpaper,lin_video,lin_whatsapp,lin_download,lin_setting,lin_moreapp;
    public  LinearLayout  lin_main;


    public FrameLayout frame_layout,layTempBig;
    public UnifiedNativeAd nativeAd;


    public Space space;
    public Dialog dialog,dialog_more_app;


    public TimerTask secondsTimerTask;
    /**
     * Replaced with a fresh Timer in every onResume because onPause cancels it, and a cancelled
     * java.util.Timer rejects any further schedule call.
     */
    public Timer ExtraTounchTimer = new Timer();
    public int varr;
    public Dialog myDialog;
    public RecyclerView recycler_view;
    public CardView card_main;
    public TextView txt_more;

    @Override
    public void onBackPressed() {

        // Online, the exit screen replaces this one and finish() drops it from the back stack.
        // Offline, the prepared exit dialog is shown instead, and its three listeners are set
        // again on every press, replacing the previous ones.
        if (AppConstants.isOnline(this)){
            Intent i = new Intent(Tok_MainActivity.this, Tok_ExitActivity.class);
            startActivity(i);
            finish();

        }else {
            Button dialogBtn_cancel = (Button)myDialog.findViewById(R.id.btn_no);
            LinearLayout lin_rate_us = (LinearLayout)myDialog.findViewById(R.id.lin_rate_us);
            Button btn_yes = (Button)myDialog.findViewById(R.id.btn_yes);

            myDialog.show();
            dialogBtn_cancel.setOnClickListener(new MainDismissListener(Tok_MainActivity.this));
            btn_yes.setOnClickListener(new MainFinishListener(Tok_MainActivity.this));
            lin_rate_us.setOnClickListener(new MainRateListener(Tok_MainActivity.this));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_main);
        // Logs stack frames 2 to 4 of the current thread under a fixed tag; the first two frames
        // are skipped.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        for (int i = 2, l = 5; i < l; i++) {
            Log.d(">>>>>.....", i + " : " + ste[i].toString());
        }
        AppConstants.initialize(this);
        lin_main = findViewById(R.id.lin_main);

        // Exit dialog with a transparent window background, so only the dialog_exit layout is
        // visible; onBackPressed reads btn_no, btn_yes and lin_rate_us from it.
        myDialog = new Dialog(this,R.style.AppTheme);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        myDialog.setContentView(R.layout.dialog_exit);
        // Non-cancelable progress dialog: back press and outside taps cannot dismiss it, so
        // whatever shows it must also dismiss it.
        dialog =new Dialog(this);
        dialog.setContentView(R.layout.ads_progress);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        // The guard keeps any dialog already assigned and builds one only when the field is still
        // null.
        if (dialog_more_app == null) {
            dialog_more_app = new Dialog(this);
            dialog_more_app.setContentView(R.layout.ads_progress);
            dialog_more_app.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog_more_app.setCancelable(false);
        }
        layTempBig = this.findViewById(R.id.lytTempBig);
        frame_layout = findViewById(R.id.fram_main);

        space = findViewById(R.id.space);
        CardView txt_space = findViewById(R.id.txt_space);
        ViewGroup.LayoutParams params4 = space.getLayoutParams();
        // A fifth of the height saved by the splash screen, using integer division: 1920 gives
        // 384, and 1001 gives 200. If that static was never set, it is 0 and the spacer gets no
        // height.
        params4.height = Tok_SplashScreenActivity.screenHeight / 5;
        params4.width = ViewGroup.LayoutParams.MATCH_PARENT;
        space.setLayoutParams(params4);


        // The white background and visible ad container are used only when online; offline, the
        // container is removed from layout and the drawable background shows instead.
        if (AppConstants.isOnline(this)) {
            layTempBig.setVisibility(View.VISIBLE);
            lin_main.setBackgroundColor(Color.parseColor("#ffffff"));

            String adUnitId = AppConstants.nativeAdId;
            Context context = Tok_MainActivity.this;

            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
            // The same frameLayout goes to both the native-ad callback and the ad listener, so
            // both work on one placeholder; one AdRequest is sent per onCreate.
            MainNativeAdLoader nativeAdListener = new MainNativeAdLoader(this, frameLayout);

            MainAdCallback adListener = new MainAdCallback(this, frameLayout);
            AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(nativeAdListener)
                    .withAdListener(adListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            layTempBig.setVisibility(View.GONE);
            lin_main.setBackgroundResource(R.drawable.t_main_bg);
        }

        txt_more = (TextView) findViewById(R.id.txt_more);
        card_main = findViewById(R.id.card_main);
        recycler_view = findViewById(R.id.recycler_view);

        // The card stays visible whenever online. An empty list shows txt_more in it, and a
        // non-empty one hides txt_more and shows the list.
        if (AppConstants.isOnline(this)) {
            card_main.setVisibility(View.VISIBLE);
            if (Tok_SplashScreenActivity.appList.isEmpty() || Tok_SplashScreenActivity.appList.isEmpty()) {
                card_main.setVisibility(View.VISIBLE);
                txt_more.setVisibility(View.VISIBLE);

            } else {
                card_main.setVisibility(View.VISIBLE);
                txt_more.setVisibility(View.GONE);
                recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
                // Horizontal, non-reversed layout, so the apps scroll sideways in list order.
                LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                recycler_view.setLayoutManager(manager);
                recycler_view.setAdapter(new AppListAdapter3(this, Tok_SplashScreenActivity.appList));

            }

        } else {
            card_main.setVisibility(View.GONE);
        }


        lin_video = (LinearLayout) findViewById(R.id.lin_video);
        lin_wallpaper = (LinearLayout) findViewById(R.id.lin_wallpaper);
        lin_whatsapp = (LinearLayout) findViewById(R.id.lin_whatsapp);
        lin_download = (LinearLayout) findViewById(R.id.lin_download);
        lin_setting = (LinearLayout) findViewById(R.id.lin_setting);
        lin_moreapp = (LinearLayout) findViewById(R.id.lin_moreapp);


        // The three slide_up animations are used in turn over the six tiles, and each tile gets
        // its own Animation instance.
        final Animation push_down_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_1);
        lin_video.startAnimation(push_down_in);

        final Animation slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up_2);
        lin_wallpaper.startAnimation(slide_up);

        final Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_up_3);
        lin_whatsapp.startAnimation(slide);

        final Animation slide1 = AnimationUtils.loadAnimation(this, R.anim.slide_up_1);
        lin_download.startAnimation(slide1);

        final Animation slide2 = AnimationUtils.loadAnimation(this, R.anim.slide_up_2);
        lin_setting.startAnimation(slide2);

        final Animation slide3 = AnimationUtils.loadAnimation(this, R.anim.slide_up_3);
        lin_moreapp.startAnimation(slide3);

        // Each tile tap plays push_down_in on the tapped tile and then navigates; the animation
        // does not delay the screen change.
        lin_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation push_down_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
                lin_video.startAnimation(push_down_in);

                startCategory(1);

            }
        });

        lin_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation push_down_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
                lin_wallpaper.startAnimation(push_down_in);

                startCategory(2);

            }
        });

        lin_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation push_down_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
                lin_whatsapp.startAnimation(push_down_in);

                startCategory(3);

            }
        });

        lin_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation push_down_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
                lin_download.startAnimation(push_down_in);

                startCategory(4);

            }
        });

        // Settings and more-apps open their activities directly instead of going through
        // startCategory.
        lin_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation push_down_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
                lin_setting.startAnimation(push_down_in);

                Intent i = new Intent(Tok_MainActivity.this, Tok_Setting_Activity.class);
                startActivity(i);

            }
        });


        lin_moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Animation push_down_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_down_in);
                lin_moreapp.startAnimation(push_down_in);

                Intent i = new Intent(Tok_MainActivity.this, Tok_MoreAppActivity.class);
                startActivity(i);

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        ExtraTounchTimer = new Timer();

        // A new task is created and scheduled only when the field is already non-null; it then
        // runs on the Timer thread after 500 ms and every 1000 ms after that.
        if (secondsTimerTask != null) {

            secondsTimerTask = new MainUiTimerTask(this);
            ExtraTounchTimer.schedule(secondsTimerTask, 500, 1000);
        }
    }



    private final Handler handler = new Handler();

    /**
     * Maps 1 to video status, 2 to wallpaper, 3 to the WhatsApp screen and 4 to downloads. Any
     * other value starts nothing but is still stored in the varr field.
     */
    public void startCategory(int varr) {
        Log.e("main_screen", "startact_Timer_fb: varr"+"    "+varr );
        this.varr = varr;
        if (varr == 1) {
            Intent intent_next_screen = new Intent(Tok_MainActivity.this, Tok_Video_status_Main_category_Activity.class);
            startActivity(intent_next_screen);
        }
        else if (varr == 2) {
            Intent intent_next_screen = new Intent(Tok_MainActivity.this, Tok_wallpaper_main_category_Activity.class);
            startActivity(intent_next_screen);
        }
        else if (varr == 3) {
            Intent intent_next_screen = new Intent(Tok_MainActivity.this, Tok_Whatsapp_Activity.class);
            startActivity(intent_next_screen);
        }
        else if (varr == 4) {
            Intent intent_next_screen = new Intent(Tok_MainActivity.this,Tok_Download_Activity.class);
            startActivity(intent_next_screen);
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // Cancel stops future runs of every task on this Timer, and purge removes the cancelled
        // tasks from its queue.
        ExtraTounchTimer.cancel();
        ExtraTounchTimer.purge();

    }


}
