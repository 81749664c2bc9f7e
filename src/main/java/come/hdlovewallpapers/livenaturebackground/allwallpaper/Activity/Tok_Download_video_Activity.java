/*
 * Plays a vertical, page-snapping list of locally stored videos passed in through the launching
 * Intent, one full-screen page at a time, and lets the user delete a video or share it to any app
 * or to WhatsApp. Scroll callbacks work out which page is showing, release the previous
 * SimpleExoPlayer and build a new cache-backed one for that page through initializePlayer, so at
 * most one player is kept in activePlayer. Player end events advance to the next page or leave the
 * screen after the last one. A small native ad is requested when a network is available. Leaving
 * through onBackPressed broadcasts a refresh event to listeners elsewhere in the app.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.util.ArrayList;

import ads.DownloadUiCallback;
import ads.DownloadVideoAdListener;

import app.wallpaper.DownloadAdapter;

import model.VideoItem;

import config.AppConstants;

@SuppressLint("WrongConstant")
public class Tok_Download_video_Activity extends AppCompatActivity implements View.OnClickListener, Player.EventListener {

    /**
     * Starts at -1 so the first onScrolled call, whatever index it computes, counts as a page
     * change and starts playback.
     */
    public int currentPosition = -1;
    /**
     * Holds playCount + 1 on each page change; the count is only written to the log.
     */
    public int nextPlayCount;
    public int playCount = 0;

    public LinearLayoutManager layoutManager;
    public Context context;
    public RecyclerView recyclerView;
    public DownloadAdapter adapter;

    public ArrayList<VideoItem> videoList;
    /**
     * Rebuilt on every initializePlayer call; it reads through App.simpleCache and falls back to a
     * default data source.
     */
    public CacheDataSourceFactory mediaSource;


    /**
     * Player just built by initializePlayer; it becomes activePlayer once it is attached to the
     * visible page's PlayerView.
     */
    public SimpleExoPlayer newPlayer;
    /**
     * The only player this activity releases, on a page change or in onDestroy, so each new player
     * must be copied here or it is never released.
     */
    public SimpleExoPlayer activePlayer;

    public FrameLayout googleAdFrame;
    public TextView facebookBannerText;
    public NativeAdLayout facebookAdLayout;


    /**
     * Binds the headline, body, call-to-action and icon views of the ad layout, fills them from
     * the loaded ad, and calls setNativeAd last so the ad is attached to views that are already
     * filled.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));

        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when an
        // ad has no icon.
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                Log.e("llll....", "...................STATE_IDLE..........................");
                break;
            case Player.STATE_BUFFERING:
                break;
            case Player.STATE_READY:
                Log.e("llll....", "...................STATE_READY..........................");
                break;
            // At the end of a video, scroll to the next page, which fires onScrolled and starts
            // its player. With 5 items and currentPosition 3, last_pos is 4 and the list scrolls
            // to page 4; at position 4 there is no scroll and the screen closes.
            case Player.STATE_ENDED:
                Log.e("vvvv.....", "......nextplay..........pos :: " + currentPosition);
                int last_pos = adapter.getItemCount() - 1;
                Log.e("vvvv.....", "......nextplay..........last_pos :: " + last_pos);
                if (last_pos != currentPosition) {
                    recyclerView.smoothScrollToPosition(currentPosition + 1);
                }
                // Compares against videoList while the line above uses the adapter count, so both
                // must hold the same number of items for the last-page check to match.
                if (currentPosition == (videoList.size() - 1)) {
                    onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tok_activity_download_video);

        // Logs stack frames 2 to 4, the callers leading into onCreate; an index past the end of
        // the trace would throw.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int j = 2; j < 5; j++) {
            Log.d(">>>>>.....", j + " : " + stackTraceElements[j].toString());
        }

        AppConstants.applyWindowFlags(this);

        facebookAdLayout = findViewById(R.id.native_banner_ad_layout_facebook);
        facebookBannerText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = findViewById(R.id.frame_layout_google);

        // Both branches hide the Google frame and the Facebook layout and show the text view; only
        // the online branch also asks for a native ad, with listeners that get this activity.
        if (AppConstants.isNetworkAvailable(getApplicationContext())) {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
            try {
                AdLoader adLoader = new AdLoader.Builder(getApplicationContext(), AppConstants.smallNativeAdId)
                        .forUnifiedNativeAd(new DownloadVideoAdListener(this))
                        .withAdListener(new DownloadUiCallback(this))
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
            }
        } else {
            googleAdFrame.setVisibility(View.GONE);
            facebookAdLayout.setVisibility(View.GONE);
            facebookBannerText.setVisibility(View.VISIBLE);
        }

        videoList = new ArrayList<>();


        context = this;

        Intent intent = getIntent();
        String itemId = intent.getStringExtra("video");
        String type = intent.getStringExtra("type");
        String atype = intent.getStringExtra("atype");
        // Replaces the empty list made above with the serialized list from the Intent; if the
        // extra is missing, videoList is null and the adapter and scroll code that follow would
        // fail.
        videoList = (ArrayList<VideoItem>) intent.getSerializableExtra("arraylist1");
        int position1 = intent.getIntExtra("positionnn1", 0);
        String request_from = intent.getStringExtra("frag");

        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // this is the helper that will "steal" the fling from the RecyclerView.OnFlingListener()
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new DownloadAdapter(context, videoList, new DownloadAdapter.DownloadItemListener() {
            @Override
            public void onItemClick(final int position, VideoItem videoItem, View v) {
                switch (v.getId()) {
                    case R.id.button_download_video_activity:
                        // Each button first pauses the current player by calling onPause directly,
                        // so playback stops while the dialog, chooser or other app is shown.
                        onPause();
                        boolean hasPermission = true;
                        // From API 23 on, storage permission is checked at run time; when it is
                        // missing, the request is sent and the dialog is not shown, so the user
                        // must tap again after granting it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && Tok_Download_video_Activity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            Tok_Download_video_Activity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            hasPermission = false;
                        }
                        if (hasPermission) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Tok_Download_video_Activity.this);
                            builder.setTitle("Delete entry");
                            builder.setMessage("Are you sure you want to delete video?");
                            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // deleteFile removes the item from videoList only if the file
                                    // is deleted; the screen then closes either way.
                                    deleteFile(videoList.get(position).path, position);
                                    adapter.notifyDataSetChanged();
                                    onBackPressed();
                                }
                            });
                            builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                            builder.show();
                        }
                        break;
                    case R.id.button_share_video_activity:
                        onPause();
                        // Only paths ending in ".mp4" are shared, matching the video/mp4 type set
                        // in shareVideo.
                        if (videoList.get(position).path.endsWith(".mp4")) {
                            shareVideo(videoList.get(position).path);
                        }
                        break;
                    case R.id.button_wp:
                        onPause();
                        boolean whatsappInstall = false;
                        PackageManager pm = context.getPackageManager();
                        boolean isWhatsappInstalled = false;
                        try {
                            // getPackageInfo throws NameNotFoundException when the package is
                            // absent, which is how installation is detected here.
                            pm.getPackageInfo("com.whatsapp", 0);
                            isWhatsappInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isWhatsappInstalled = false;
                        }
                        if (isWhatsappInstalled) {
                            whatsappInstall = true;
                            // The authority string must match a FileProvider declared in the
                            // manifest, or getUriForFile throws IllegalArgumentException.
                            Uri imageUri = FileProvider.getUriForFile(context, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(videoList.get(position).path));
                            Intent waIntent = new Intent(Intent.ACTION_SEND);
                            waIntent.setType("video/mp4");

                            // Limiting the Intent to the WhatsApp package skips the chooser; if no
                            // activity there accepts it, the catch below turns it into the toast.
                            waIntent.setPackage("com.whatsapp");
                            String shareBody = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                            String shareSub = AppConstants.appName;
                            waIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            waIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            try {
                                context.startActivity(waIntent);
                            } catch (ActivityNotFoundException ex) {
                                whatsappInstall = false;
                            }
                        } else {
                            whatsappInstall = false;
                        }
                        if (!whatsappInstall) {
                            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Stable IDs need the adapter's getItemId to return a fixed ID per item.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //get the position of views which are visible in screen
                int visiblePosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                if (visiblePosition != currentPosition) {
                    currentPosition = visiblePosition;
                    // The old player stops listening before release, so its final state changes do
                    // not reach onPlayerStateChanged with the new currentPosition.
                    if (activePlayer != null) {
                        activePlayer.removeListener(Tok_Download_video_Activity.this);
                        activePlayer.release();
                    }
                    //initialize a new player and start playing the current video
                    initializePlayer(currentPosition);
                    newPlayer.addListener(Tok_Download_video_Activity.this);

                    // findViewByPosition returns null if the page is not laid out yet, and the
                    // findViewById calls below would then throw.
                    View view = layoutManager.findViewByPosition(currentPosition);
                    PlayerView playerView = view.findViewById(R.id.playerview);
                    playerView.setResizeMode(0);
                    newPlayer.setRepeatMode(1);
                    TextView textView = view.findViewById(R.id.category_name);
                    textView.setText("");
                    textView.setText(videoList.get(currentPosition).categoryName.trim());

                    playerView.setPlayer(newPlayer);
                    newPlayer.setPlayWhenReady(true);

                    activePlayer = newPlayer;


                    nextPlayCount = (playCount + 1);
                    Log.d("bbbb", "" + nextPlayCount);
                    playCount = nextPlayCount;

                    Log.d("nnn", "" + currentPosition);
                }
            }
        });

        // Jumping to the requested start page triggers onScrolled after layout, which creates the
        // first player; without it, playback would begin at page 0.
        recyclerView.scrollToPosition(position1);

        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The broadcast is sent after the activity starts finishing, so receivers such as a list
        // screen can reload after a delete.
        super.onBackPressed();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("TAG_REFRESH"));
    }

    /**
     * Builds, but does not start, a player for the item at playIndex; the caller attaches it to a
     * view and sets playWhenReady. The item path goes through Uri.parse, so a plain file path
     * resolves through the default data source.
     */
    private void initializePlayer(int playIndex) {
        VideoItem item = videoList.get(playIndex);
        SimpleCache cache = (SimpleCache) App.simpleCache;
        String user_agent = Util.getUserAgent(Tok_Download_video_Activity.this, AppConstants.appName);
        mediaSource = new CacheDataSourceFactory(cache,
                new DefaultDataSourceFactory(Tok_Download_video_Activity.this, user_agent)
                , 2);

        newPlayer = new SimpleExoPlayer.Builder(this).build();
        // This is the MediaSource representing the media to be played.
        MediaSource videoSource = new ProgressiveMediaSource.Factory(mediaSource).createMediaSource(Uri.parse(item.path));
        // Prepare the player with the source.
        newPlayer.prepare(videoSource);
    }

    /**
     * Resumes only the current player; a player created while paused is started by onScrolled
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activePlayer != null) {
            activePlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activePlayer != null) {
            activePlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (activePlayer != null) {
            activePlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Releases only activePlayer; players are not reused after release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activePlayer != null) {
            activePlayer.release();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * A missing file gives no toast and leaves the list unchanged; on success the list shrinks by
     * one, so later indices shift down.
     */
    protected void deleteFile(String path, int position) {
        File f = new File(path);
        if (f.exists()) {
            if (f.delete()) {
                videoList.remove(position);
                Toast.makeText(context, "Delete Successfully", Toast.LENGTH_SHORT).show();
                System.out.println("file Deleted :" + path);

            } else {
                Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
                System.out.println("file not Deleted :" + path);
            }
        }
    }

    /**
     * Shares the video through the system chooser with the store link as text; FileProvider grants
     * the target app access to the file URI.
     */
    protected void shareVideo(String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        String shareBody = "Let me recommend you this application\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareSub = AppConstants.appName;
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        share.setType("video/mp4");
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(path)));

        startActivity(Intent.createChooser(share, "Share via"));
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

}
