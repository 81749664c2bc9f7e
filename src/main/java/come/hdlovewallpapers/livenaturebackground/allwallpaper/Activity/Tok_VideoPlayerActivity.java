/*
 * A full-screen, vertically paged video player: one video fills the screen, and the visible one
 * plays in ExoPlayer through a shared cache. onCreate reads the starting list from
 * SharedPreferences as Gson JSON and asks for the first page of videos. It also builds the
 * download dialog and the adapter, whose buttons download, share or send the current video. The
 * scroll listener is the hub: it decides when to call loadVideos and, each time the index on
 * screen changes, releases the old player and builds one for that item's PlayerView. loadVideos
 * chains a token call, a URL call and fetchVideoPage, and loadFailed undoes its page bump; results
 * go to VideoListCallback.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;


import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIClient;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.APIInterface;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Token;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.Url_Response;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.bizs.DLManager;

import androidx.appcompat.app.AppCompatActivity;




import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import retrofit2.Response;

import ads.DownloadCompleteListener;
import ads.VideoListCallback;
import ads.VideoPlayerAdListener;
import ads.VideoPlayerDismissListener;
import ads.VideoPlayerVisibilityListener;
import ads.VideoShareListener;
import ads.WhatsAppShareListener;

import app.wallpaper.VideoAdapter2;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;

import config.AppConstants;

import com.google.android.exoplayer2.util.Util;

import util.StringUtils;

import okhttp3.OkHttpClient;

import downloader.DownloadRequest;
import downloader.Priority;

/**
 * The activity is itself the Player.EventListener: each player built in onScrolled adds it, and
 * the player being replaced removes it before release, so state callbacks come from only the
 * newest player.
 */
@SuppressLint("WrongConstant")
public class Tok_VideoPlayerActivity extends AppCompatActivity implements Player.EventListener, View.OnClickListener {

    /**
     * These start as the activity-level views and are reassigned to the visible item's views in
     * onScrolled, so onPlayerStateChanged toggles the animations of the item that is playing.
     */
    public LottieAnimationView progressLottie, loadingLottie;
    /**
     * Rebuilt on every change of the visible index, reading through App.videoCache before the
     * network.
     */
    public CacheDataSourceFactory  mediaSourceFactory;
    /**
     * The newest player; after setup lastPlayer holds the same object, and the next index change
     * or onDestroy releases it.
     */
    public SimpleExoPlayer player;
    /**
     * Indexed by the same positions as the adapter and currentPosition; replaced by the JSON list
     * from SharedPreferences when the intent has extras.
     */
    public List<UserList_video.Example> videoList;
    public List<UserList_video.Example> pendingVideos = new ArrayList<>();
    public List<UserList_video.Example> cachedVideos = new ArrayList<>();
    public VideoAdapter2 adapter;
    /**
     * Taken from the intent extra "position", 0 when absent.
     */
    public int position;

    public Context context;

    /**
     * Built from two different APIClient clients: apiService serves the token and the list pages,
     * urlApiService the link lookup in between.
     */
    public APIInterface apiService, urlApiService;
    /**
     * From the intent extra "cat_id"; fetchVideoPage calls equals on it, so it must be set before
     * any load, and "1" is sent to the server as "0".
     */
    public String categoryId;
    /**
     * Set to 20 in onCreate; onScrolled asks for more only once the adapter holds at least this
     * many items.
     */
    public int pageSize;
    /**
     * Compared with videoList.size() in onScrolled and unboxed there, so it must hold a value
     * before a scroll can reach the paging check.
     */
    public Integer totalRecords;
    public LinearLayoutManager layoutManager;
    /**
     * Set by loadVideos and cleared by loadFailed; while true, onScrolled starts no further load.
     */
    public boolean isLoading;
    /**
     * Recomputed on every scroll; if it is true when a video ends, the activity leaves through
     * onBackPressed.
     */
    public boolean atLastItem;

    /**
     * Binds the four asset views by id first, because the getters below return what was bound. It
     * then fills their texts and registers the ad last, once every view it tracks is in place.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd1, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd1.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd1.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd1.getCallToAction());

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // ads with and without icons.
        if (nativeAd1.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd1.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Registers the native ad object with the view.
        adView.setNativeAd(nativeAd1);
    }

    /**
     * Starts at -1, so the first onScrolled, which computes index 0 from offset 0, counts as a
     * change and builds the first player.
     */
    public int currentPosition = -1;

    /**
     * Target of the auto-advance when a video ends, one past currentPosition.
     */
    public int nextPosition;
    /**
     * Counts the players built in onScrolled.
     */
    public int playCount = 0;

    public LinearLayout errorLayout, reloadLayout;
    public RecyclerView recyclerView;
    /**
     * Cleared in onCreate; it gates paging in onScrolled together with isLoading.
     */
    public boolean isBusy;
    public Integer totalPages;

    /**
     * Holds the id the queue returned for the latest request; each of the three download methods
     * overwrites it.
     */
    public int downloadId;
    /**
     * Built once in onCreate and not cancelable, so only its cancel row, wired to
     * VideoPlayerDismissListener, closes it; each download method shows it.
     */
    public Dialog downloadDialog;

    public TextView dialogText;
    public ProgressDialog progressDialog;

    /**
     * The player to pause on pause, stop and back, release on destroy, and release before the next
     * one is built.
     */
    public SimpleExoPlayer lastPlayer;
    public FrameLayout googleAdFrame;
    public NativeAdLayout facebookAdLayout;
    public TextView facebookAdText;

    /**
     * Reacts only to the four numbered playback states; every other callback below is left empty
     * or passed to the default.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 1: // idle
                Log.e("llll....", "...................STATE_IDLE..........................");
                break;
            // Shows the current item's spinner until the ready state hides it again.
            case 2: // buffering
                progressLottie.setVisibility(View.VISIBLE);
                break;
            // The hint animation appears once per process: App.helpShown is set only after the
            // 3000 ms delay hides it. onScrollStateChanged can hide it sooner.
            case 3: // ready
                getSharedPreferences("my_pref1", 0);

                if(!App.helpShown)
                {
                    Log.d("aaaaaaaaa111","false----------false");
                    loadingLottie.setVisibility(View.VISIBLE);
                    float time=3000;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingLottie.setVisibility(View.GONE);
                            App.helpShown=true;
                            Log.d("aaaaaaa2222","false----------true");
                        }
                    }, (long) (time));
                }
                progressLottie.setVisibility(View.GONE);
                Log.e("llll....","...................STATE_READY..........................");
                break;
            // Auto-advance: the smooth scroll fires onScrolled, which builds the next player. For
            // example, with 10 items and currentPosition 4, last_pos is 9, so the list scrolls to
            // 5; at 9 it stays put.
            case 4: // ended
                Log.e("xxxxxxxxxx.....","......nextplay..........pos :: "+currentPosition);
                int last_pos=adapter.getItemCount()-1;
                if (last_pos != currentPosition) {
                    Log.e("xxxxxxxxxx.....","......nextplay..........last_pos :: "+last_pos);
                    nextPosition = currentPosition + 1;
                    recyclerView.smoothScrollToPosition(nextPosition);
                    Log.e("xxxxxxxxxx","scroll====="+nextPosition);
                }
                Log.e("vvvvvvvvv....",".....Last page....."+(videoList.size()-1));
                Log.e("vvvvvvvvv....",".....Last page111....."+currentPosition);
                // atLastItem comes from the latest onScrolled, so ending the last visible video
                // closes the screen.
                if (atLastItem) onBackPressed();
                break;
        }
    }

    /**
     * Order matters: load state and videoList must be in place before loadVideos runs, and the
     * layout manager must be set before the scroll listener reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tok_activity_videoplayer);


        // Logs stack frames 2 to 4, the calls that led into onCreate.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++){
            Log.d( ">>>>>.....",i + " : " + stack[i].toString() );
        }

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookAdText = findViewById(R.id.text_view_facebook_native_banner);

        googleAdFrame = findViewById(R.id.frame_layout_google);

        // Both branches hide the Google frame and the Facebook layout and show the text view. Only
        // the enabled branch asks AdMob for a native ad. The loaded ad goes to
        // VideoPlayerAdListener and ad events go to VideoPlayerVisibilityListener. Any exception
        // is swallowed, so the player works without ads.
        if(AppConstants.isAdsEnabled(getApplicationContext())){
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);

            /* For ad */
            try {
                Context context =getApplicationContext();
                String adUnitId =AppConstants.nativeAdId;



                AdLoader adLoader1 = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(new VideoPlayerAdListener(this))
                        .withAdListener(new VideoPlayerVisibilityListener(this)).build();

                adLoader1.loadAd(new AdRequest.Builder().build());

            } catch (Exception ignored) {
            }
        }
        else{
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookAdText.setVisibility(View.VISIBLE);
        }

        // The activity itself, used by the adapter and by the WhatsApp share path.
        context = Tok_VideoPlayerActivity.this;

        progressLottie = findViewById(R.id.lottie_progress);
        loadingLottie = findViewById(R.id.lottie_progress1);

        apiService = APIClient.getClient_video().create(APIInterface.class);
        urlApiService = APIClient.getClient1_video().create(APIInterface.class);

        context = Tok_VideoPlayerActivity.this;
        ProgressBar p_bar = findViewById(R.id.p_bar);
        errorLayout = findViewById(R.id.rl_error_layout);
        recyclerView = findViewById(R.id.recylerview);
        videoList = new ArrayList<>();

        reloadLayout = findViewById(R.id.lin_reload);

        // Resets paging state so that the first loadVideos asks for page 1.
        currentPage = 0;
        isLoading = false;
        isBusy = false;
        loadStarted = false;
        pageSize = 20;

        // Without extras, videoList stays the empty list made above; with them, it is replaced by
        // the JSON list stored under "MyObject" in "yourPrefsKey".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position", 0);
            categoryId = extras.getString("cat_id");
            String s = extras.getString("frag");

            Type type = new com.google.gson.reflect.TypeToken<ArrayList<UserList_video.Example>>() {
            }.getType();
            SharedPreferences mPrefs = getSharedPreferences("yourPrefsKey", 0);
            videoList = new com.google.gson.Gson().fromJson(mPrefs.getString("MyObject", ""), type);
            Log.d("dddddddddd",""+"======" + videoList.size());
        }

        // The first page is requested only when online; loadStarted stops a second first load from
        // starting here.
        if (App.isNetworkAvailable(Tok_VideoPlayerActivity.this) && !loadStarted) loadVideos(true);

        // Offline, the list is hidden behind the error layout until the reload row is tapped.
        if (App.isNetworkAvailable(Tok_VideoPlayerActivity.this)) {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        // Tapping reload checks the network again and swaps the error layout and the list to
        // match.
        reloadLayout.setOnClickListener(v -> {
            if (!App.isNetworkAvailable(Tok_VideoPlayerActivity.this)) {
                errorLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                errorLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Loads the first page when none has come yet, e.g. the screen was opened offline.
                if (currentPage == 0) loadVideos(true);
            }
        });

        // mkdir creates only the last path segment and returns false when the folder already
        // exists, so the false branch is normal on later launches.
        File sd = new File(AppConstants.videoFolder);
        try {
            if (sd.mkdir()) {
                Log.d("aaaaa",""+ AppConstants.videoFolder);
                System.out.println("Directory created");
            } else {
                System.out.println("Directory is not created");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        /* Download Dialog */
        downloadDialog = new Dialog(Tok_VideoPlayerActivity.this, R.style.DialogTheme);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = getLayoutInflater().inflate(R.layout.dialog_download, null);
        downloadDialog.setContentView(mView);
        downloadDialog.setCancelable(false);
        dialogText = downloadDialog.findViewById(R.id.tvDialogText);
        dialogText.setText("Please Wait");

        LinearLayout tvDialogCancel = downloadDialog.findViewById(R.id.tvDialogCancel);
        tvDialogCancel.setOnClickListener(new VideoPlayerDismissListener(this));


        // The vertical layout with PagerSnapHelper makes every fling settle on one whole item,
        // which the offset-divided-by-height index in onScrolled relies on.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false); // vertical
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // The callback gets the tapped item's index, the item and the clicked view. The switch
        // dispatches on the view id, and all three cases build the local file path from the title
        // at currentPosition.
        adapter = new VideoAdapter2(context, ( itemIndex, item, view ) -> {
            switch (view.getId()) {
                // Download: playback pauses first, then the video is fetched only when no file
                // with that name exists yet; otherwise a toast reports it.
                case R.id.button_download_video_activity:
                    Tok_VideoPlayerActivity.this.onPause();
                    String pos = videoFilePath(videoList.get(currentPosition).title);
                    File Outputfile=new File(pos);
                    Log.d("xxxxxxxxxx", "pos===" + pos);
                    if (!Outputfile.exists()) {
                        String vdo_url = videoList.get(itemIndex).video;

                        this.downloadFileWithRetrofit(vdo_url);
                        adapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(getApplicationContext(), "Already video Download", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Share: an existing file is offered through a FileProvider content URI in the
                // system chooser; a missing one is downloaded first, and VideoShareListener takes
                // over when it completes.
                case R.id.button_share_video_activity:
                    Tok_VideoPlayerActivity.this.onPause();
                    Log.d("bbbbbbbbbbbb1111",""+ videoFilePath(videoList.get(currentPosition).title));
                    String pos_video = videoFilePath(videoList.get(currentPosition).title);
                    File Outputfile1=new File(pos_video);
                    Log.d("xxxxxxxxxx", "" + Outputfile1.getPath());
                    if (Outputfile1.exists() ) {

                        // The authority string must match the FileProvider the app declares, or
                        // getUriForFile throws.
                        Uri v_Url = FileProvider.getUriForFile( Tok_VideoPlayerActivity.this,
                                "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider",
                                new File(videoFilePath(videoList.get(currentPosition).title)));
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/mp4");
                        String appPackageName = getPackageName();
                        String  share_app=AppConstants.appName;
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + appPackageName);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, share_app);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, v_Url);
                        Log.d("bbbbbbbbbbbb222222",""+ v_Url);
                        startActivity(Intent.createChooser(shareIntent, "Share Video"));

                    } else {

                        String vdo_url1 = videoList.get(itemIndex).video;

                        this.downloadFileForShare(vdo_url1);
                    }

                    break;

                // WhatsApp share: setPackage limits the intent to com.whatsapp, and
                // ActivityNotFoundException turns into a toast when nothing handles it.
                case R.id.lin_wp:
                    Tok_VideoPlayerActivity.this.onPause();
                    String s_video = videoFilePath(videoList.get(currentPosition).title);

                    File Outputfile2=new File(s_video);
                    Log.d("xxxxxxxxxx", "pos===" + s_video);
                    if (Outputfile2.exists()) {

                        Uri v_Url = FileProvider.getUriForFile( Tok_VideoPlayerActivity.this.context,
                                "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider",
                                new File(videoFilePath(videoList.get(currentPosition).title)));
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/mp4");
                        share.setPackage("com.whatsapp");

                        String appPackageName = getPackageName();
                        String  share_app=AppConstants.appName;
                        share.putExtra(Intent.EXTRA_TEXT,"Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + appPackageName);
                        share.putExtra(Intent.EXTRA_SUBJECT,
                                share_app);
                        share.putExtra(Intent.EXTRA_STREAM, v_Url);
                        try {
                            context.startActivity(share);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // When the file is missing, the com.whatsapp package is checked before
                        // downloading, so nothing is fetched if that app is not installed.
                        PackageManager pm = context.getPackageManager();
                        boolean app_installed;
                        try {
                            pm.getPackageInfo("com.whatsapp", 0);
                            app_installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            app_installed = false;
                        }
                        if (app_installed) {

                            String vdo_url2 = videoList.get(itemIndex).video;

                            this.downloadFileForShare_Whatsapp(vdo_url2);

                        } else {
                            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }

                    }

                    break;
            }
        });

        // setHasStableIds must come before setAdapter, because it throws once the adapter has
        // registered observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                SharedPreferences pref = getSharedPreferences("my_pref1", 0);
                SharedPreferences.Editor editor_verify = pref.edit();
                editor_verify.putBoolean("help", true);
                Log.d("aaaaaaaaa111","true-------true");
                editor_verify.commit();
                editor_verify.apply();

                loadingLottie.setVisibility(View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging check, for example: 1 child, first visible 19 and 20 items give 1 + 19 >=
                // 20, so the end is reached. With 20 >= pageSize, no load running, at least 20
                // videos, totalPages >= currentPage and totalRecords 45 > 20, page 2 is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItem = layoutManager.findFirstVisibleItemPosition();

                boolean doActualWork = !isLoading && !isBusy;
                boolean endHasBeenReached = visibleItemCount + pastVisibleItem >= totalItemCount;
                atLastItem = visibleItemCount + pastVisibleItem >= totalItemCount;
                boolean b1 = pastVisibleItem >= 0;
                boolean b2 = totalItemCount >= pageSize;
                if ((b1 && endHasBeenReached && b2 && doActualWork)) {
                    if (videoList.size() >= 20) {
                        Log.d("vvvvvvvvv","userlist.size()---------"+videoList.size());
                        if (totalPages >= currentPage) {
                            Log.d("vvvvvvvvv","totalpage11---------"+totalPages);
                            if (totalRecords > videoList.size()) {
                                Log.d("vvvvvvvvv","totalRecords---------"+totalRecords);
                                loadVideos(false);
                            }
                        }
                    }
                }

                // One item fills the screen, so the scroll offset gives the visible index
                int newPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // Runs only when the index on screen changes, so a drag within one item keeps its
                // player. For example, offset 3840 on a 1920-pixel view gives index 2. The old
                // player is detached and released first, so at most one player holds a decoder.
                if(newPosition != currentPosition) {
                    currentPosition = newPosition;
                    if(lastPlayer != null) {
                        lastPlayer.removeListener(Tok_VideoPlayerActivity.this);
                        lastPlayer.release();
                    }

                    // Reads the same index from videoList, so the list must be at least as long as
                    // the adapter's item count.
                    UserList_video.Example item = videoList.get(newPosition);

                    // Reads through App.videoCache and falls back to the default HTTP source with
                    // a user agent built from the app name.
                    mediaSourceFactory =
                            new CacheDataSourceFactory(App.videoCache,
                                    new DefaultDataSourceFactory(Tok_VideoPlayerActivity.this,
                                            Util.getUserAgent(Tok_VideoPlayerActivity.this, AppConstants.appName)),2);


                    player = new SimpleExoPlayer.Builder( Tok_VideoPlayerActivity.this).build();

                    player.prepare(new ProgressiveMediaSource.Factory(mediaSourceFactory).createMediaSource(
                            Uri.parse(item.video)));

                    player.addListener(Tok_VideoPlayerActivity.this);
                    // The view now at that index supplies the PlayerView, the title and the
                    // animations for this player.
                    View itemView = layoutManager.findViewByPosition(currentPosition);

                    PlayerView mPlayerView = itemView.findViewById(R.id.playerview);
                    mPlayerView.setResizeMode(0); // fit

                    player.setRepeatMode(1); // repeat the current item

                    TextView categoryNameTV = itemView.findViewById(R.id.category_name);
                    // Repointing the animation fields here lets the state callbacks drive the
                    // visible item's views rather than those of the item before.
                    progressLottie = itemView.findViewById(R.id.lottie_progress);
                    loadingLottie = itemView.findViewById(R.id.lottie_progress1);
                    categoryNameTV.setText("");
                    categoryNameTV.setText(item.title.trim());

                    // The player is attached to the view before playback starts, then saved as
                    // lastPlayer for release on the next change.
                    mPlayerView.setPlayer(player);
                    player.setPlayWhenReady(true);
                    lastPlayer = player;

                    playCount++;

                    Log.d("xxxxxxxxxx11",""+dx);
                    Log.d("xxxxxxxxxx1111",""+dy);
                    Log.d("qqqqqq",""+currentPosition);
                }
            }
        });

        // The back arrow goes through onBackPressed, so playback is paused the same way as with
        // the system back key.
        findViewById(R.id.Goback).setOnClickListener(v -> onBackPressed());

    }

    /**
     * Replaces '/' and the platform separator with '_' so a title becomes one file name; for
     * example "a/b" becomes videoFolder + "a_b.mp4". The folder string is joined as it is, with no
     * separator added.
     */
    private static String videoFilePath(String title) {
        String name = title.replace('/', '_').replace(File.separatorChar, '_');
        return AppConstants.videoFolder + name + ".mp4";
    }

    /**
     * Starts the URL in DLManager, then queues the same URL on a three-thread DownloadQueue backed
     * by an OkHttp HttpDownloader, saving to the current title's path. The two share variants
     * below follow the same steps and differ only in the completion listener.
     */
    private void downloadFileWithRetrofit(String url) {

        downloader.DownloadQueue.Builder builder = new downloader.DownloadQueue.Builder();
        builder.context = Tok_VideoPlayerActivity.this;
        builder.downloader = new downloader.HttpDownloader(new OkHttpClient.Builder().build());
        builder.threadCount = 3;
        downloader.DownloadQueue requestManager = new downloader.DownloadQueue(builder);
        DLManager.getInstance(this).dlStart(url,null);
        // The dialog is skipped while finishing, and a BadTokenException from a window already
        // gone is only logged.
        if (!isFinishing()) {
            try {
                if (downloadDialog != null) downloadDialog.show();
            }catch (WindowManager.BadTokenException badTokenException){
                Log.e("WindowManagerBad ",badTokenException.toString());
            }
        }
        String file_url =videoFilePath(videoList.get(currentPosition).title);
        // Timeouts of 2 s to connect and 1 s to read, high priority and 3 retries;
        // DownloadCompleteListener reacts when the file is in place.
        DownloadRequest.Builder request = StringUtils.createDownloadRequest(url, 5);
        request.connectTimeout(2, TimeUnit.SECONDS);
        request.readTimeout(1, TimeUnit.SECONDS);
        request.priority = Priority.HIGH;
        request.retryCount = 3; //Tries
        request.destinationPath(file_url);
        request.listener = new DownloadCompleteListener(Tok_VideoPlayerActivity.this);
        downloadId = requestManager.add(request.build());


    }


    /**
     * Same download as downloadFileWithRetrofit, but VideoShareListener handles completion so the
     * finished file can be shared.
     */
    private void downloadFileForShare(String url) {
        downloader.DownloadQueue.Builder builder = new downloader.DownloadQueue.Builder();
        builder.context = Tok_VideoPlayerActivity.this;
        builder.downloader = new downloader.HttpDownloader(new OkHttpClient.Builder().build());
        builder.threadCount = 3;
        downloader.DownloadQueue requestManager = new downloader.DownloadQueue(builder);
        DLManager.getInstance(this).dlStart(url,null);
        if (!isFinishing()) {
            try {
                if (downloadDialog != null) downloadDialog.show();
            }catch (WindowManager.BadTokenException badTokenException){
                Log.e("WindowManagerBad ",badTokenException.toString());
            }
        }
        String file_url =videoFilePath(videoList.get(currentPosition).title);
        DownloadRequest.Builder request = StringUtils.createDownloadRequest(url, 5);

        request.connectTimeout(2, TimeUnit.SECONDS);
        request.readTimeout(1, TimeUnit.SECONDS);
        request.priority = Priority.HIGH;
        request.retryCount = 3; //Tries
        request.destinationPath(file_url);

        request.listener = new VideoShareListener(Tok_VideoPlayerActivity.this);

        downloadId = requestManager.add(request.build());
    }

    /**
     * Same download again, finished by WhatsAppShareListener for the WhatsApp send.
     */
    private void downloadFileForShare_Whatsapp(String url) {
        downloader.DownloadQueue.Builder builder = new downloader.DownloadQueue.Builder();
        builder.context = Tok_VideoPlayerActivity.this;
        builder.downloader = new downloader.HttpDownloader(new OkHttpClient.Builder().build());
        builder.threadCount = 3;
        downloader.DownloadQueue requestManager = new downloader.DownloadQueue(builder);

        DLManager.getInstance(this).dlStart(url,null);
        if (!isFinishing()) {
            try {
                if (downloadDialog != null) downloadDialog.show();
            }catch (WindowManager.BadTokenException badTokenException){
                Log.e("WindowManagerBad ",badTokenException.toString());
            }
        }
        String file_url =videoFilePath(videoList.get(currentPosition).title);
        DownloadRequest.Builder request = StringUtils.createDownloadRequest(url, 5);

        request.connectTimeout(2, TimeUnit.SECONDS);
        request.readTimeout(1, TimeUnit.SECONDS);
        request.priority = Priority.HIGH;
        request.retryCount = 3; //Tries
        request.destinationPath(file_url);

        request.listener = new WhatsAppShareListener(Tok_VideoPlayerActivity.this);

        downloadId = requestManager.add(request.build());
    }


    /**
     * The last page requested, 1-based after the first load; 0 means no page has been asked for,
     * which the reload row tests.
     */
    public int currentPage = 0;

    /**
     * Set by the first loadVideos and never cleared, so onCreate's guard cannot start a second
     * first load.
     */
    public boolean loadStarted = false;

    /**
     * Bumps currentPage before any network call, then chains token, link lookup and page request.
     * Every failure path calls loadFailed. For example, page 2 whose token call fails leaves
     * currentPage at 1 and isLoading false.
     */
    public void loadVideos(boolean isFirstPage) {
        loadStarted = true;
        isLoading = true;

        currentPage++;

        apiService.getToken_video().enqueue(new retrofit2.Callback<Token>() {
            @Override
            public void onFailure(retrofit2.Call<Token> call, Throwable t) {
                loadFailed();
            }

            @Override
            public void onResponse(retrofit2.Call<Token> call, Response<Token> response) {
                if (response.code() == 200) {
                    Token token = response.body();
                    // The token is sent as a Bearer authorization value on the list request.
                    String Tokenstr = "Bearer " + token.token;
                    Log.e("llll.....", ".........Load_data....Tokenstr received");
                    urlApiService.get_url_video().enqueue(new retrofit2.Callback<Url_Response>() {
                        @Override
                        public void onFailure(retrofit2.Call<Url_Response> call, Throwable t) {

                            Log.i("llll.....", "onFailure: "+t.getMessage());
                            loadFailed();

                        }

                        @Override
                        public void onResponse(retrofit2.Call<Url_Response> call, Response<Url_Response> response) {
                            // A 200 response with a body leads to fetchVideoPage; the second test
                            // covers every other outcome, so exactly one of the two runs.
                            if (response.code() == 200) {
                                Url_Response user_predata_response = response.body();
                                if (user_predata_response != null) {
                                    String api_url = user_predata_response.aPIlinks.get(0).videoStatusAPI;
                                    fetchVideoPage(Tokenstr, isFirstPage);
                                }
                            }
                            if (response.code() != 200 || response.body() == null) {
                                loadFailed();
                            }
                        }


                    });

                } else {
                    Log.e("llll.....", "..frg..token...response :: " + response.message());
                    loadFailed();
                }
            }
        });
    }


    /** Ends a load that brought no page: the next load asks for the same page again. */
    public void loadFailed() {
        // Clearing isLoading reopens the paging gate in onScrolled and the reload path.
        isLoading = false;
        currentPage--;
    }

    /**
     * Category "1" is requested as "0"; the page number is currentPage as a string.
     * VideoListCallback gets the token and the first-page flag to handle the reply.
     */
    public void fetchVideoPage(String Tokenstr, boolean isFirstPage) {
        retrofit2.Call<UserList_video> apiCall;
        if(categoryId.equals("1")){
            apiCall = apiService.getliastData_video(Tokenstr,  "0", String.valueOf(currentPage));
            Log.d("aaaaaaaaa","mCurrentPage22--------"+currentPage);
        }
        else{
            apiCall = apiService.getliastData_video(Tokenstr,  categoryId, String.valueOf(currentPage));

            Log.d("aaaaaaaaa","mCurrentPage22111--------"+currentPage);

        }
        apiCall.enqueue(new VideoListCallback(Tok_VideoPlayerActivity.this,  Tokenstr,  isFirstPage));

    }

    /**
     * The player events from here on need no handling: empty bodies ignore them and the super
     * calls keep the interface defaults.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        Player.EventListener.super.onIsPlayingChanged(b);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffle) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters trackGroups) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int selectedTrack) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException playbackParameters) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {

    }

    /**
     * super.onBackPressed finishes the activity, and playback pauses at once instead of running
     * until onDestroy.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(lastPlayer!= null) {
            lastPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Pauses without releasing, so returning to the screen can resume the same player; the adapter
     * buttons also call it to halt playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(lastPlayer!= null) {
            lastPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(lastPlayer!= null) {
            lastPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Releases only the newest player; each earlier one was released in onScrolled when replaced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(lastPlayer!= null) {
            lastPlayer.release();

        }
    }

    /**
     * Dialog id 0 builds, shows and returns a horizontal progress dialog from 0 to 100; every
     * other id gets null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Downloading file…");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                return null;
        }

    }
}
