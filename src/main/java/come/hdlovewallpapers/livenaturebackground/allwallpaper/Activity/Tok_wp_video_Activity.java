/*
 * Shows a vertically paged list of full-screen videos and plays the one on screen with a single
 * player; the user can save the video, share it, or send it to one fixed messaging app. onCreate
 * reads the list and start index from the launching intent, sets up the ad area, and installs an
 * adapter whose button callback handles save and share. A scroll listener turns the scroll offset
 * into a page index and swaps in a new player whenever that index changes. currentPosition and
 * activePlayer are shared by the scroll listener, the player callbacks and the lifecycle methods,
 * which pause or release whichever player is active. Saving copies the file into the save
 * directory and may then show a rating dialog, whose outcome is kept in preferences and in App
 * fields.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import androidx.appcompat.app.AppCompatActivity;




import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Random;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import ads.WpVideoNativeAdLoader;
import ads.WallpaperVideoAdListener;

import app.wallpaper.VideoAdapter;

import config.AppConstants;

import model.VideoItem;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;


/**
 * The activity registers itself on each new player, so playback state changes come back to
 * onPlayerStateChanged and onTracksChanged here.
 */
@SuppressLint({"WrongConstant"})
public class Tok_wp_video_Activity extends AppCompatActivity implements Player.EventListener, View.OnClickListener {
    public VideoAdapter adapter;
    public Context context;
    public ArrayList<VideoItem> videoItems;
    public LinearLayoutManager layoutManager;
    // Holds the most recently built player; after each page change it points at the same object as
    // activePlayer.
    public SimpleExoPlayer player;
    // The player that lifecycle methods pause or release, and that the scroll listener releases
    // before building the next one.
    public SimpleExoPlayer activePlayer;
    public RecyclerView recyclerView;
    public CacheDataSourceFactory dataSourceFactory;
    public NativeAdLayout bannerAdLayout;
    public TextView bannerText;
    public FrameLayout googleAdFrame;
    // Starts at -1 so the first computed page index, which is 0 or more, always counts as a change
    // and starts playback.
    public int currentPosition = -1;
    // Incremented once for each player the scroll listener starts.
    public int playCount = 0;
    // Set from AppConstants.videoSaveDir in onCreate; copyVideo uses it as the target directory.
    public String saveDir = "";

    // Binds view ids inside an inflated ad layout to headline, body, call-to-action and icon
    // roles, fills them from the ad, and hides the icon when the ad has none.
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.appinstall_headline1));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.appinstall_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.appinstall_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.appinstall_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            // 4 is View.INVISIBLE, so the icon slot keeps its space in the layout.
            unifiedNativeAdView.getIconView().setVisibility(4);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            // 0 is View.VISIBLE; the icon is shown whenever the ad supplies one.
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        // Called last, after every asset view is bound and filled, so the ad is attached to a
        // fully populated view.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    // Creates missing parent directories and an empty target, then copies the whole source through
    // file channels. On success it toasts, refreshes the adapter, sends the local
    // "TAG_REFRESH_video" broadcast and may offer the rating dialog.
    @SuppressLint({"WrongConstant"})
    public void copyFile(File file, File file2) {
        try {
            if (!file2.getParentFile().exists()) {
                file2.getParentFile().mkdirs();
            }
            if (!file2.exists()) {
                file2.createNewFile();
            }
        } catch (IOException e) {
            // rethrow lets the IOException escape without a throws clause; the leading throw
            // satisfies the compiler, because rethrow never returns normally.
            throw rethrow(e);
        }
        FileChannel channel = null;
        try {
            channel = new FileInputStream(file).getChannel();
            FileChannel chanall = new FileOutputStream(file2).getChannel();
            // Transfers from target position 0 for channel.size() bytes in a single call.
            chanall.transferFrom(channel, 0L, channel.size());
            Toast.makeText(getApplicationContext(), "Video Saved successfully", 0).show();
            adapter.notifyDataSetChanged();
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("TAG_REFRESH_video"));

            // Yields 0 to 20; 11 of these 21 values are even, so the dialog is offered on about
            // 52% of saves.
            int nextInt = new Random().nextInt(21) + 0;
            SharedPreferences sharedPref1 = getSharedPreferences("my_pref", 0);
            // The dialog is offered only if the user has not rated before (pref "rate") and has
            // not cancelled it earlier in this process.
            if (nextInt % 2 == 0 && !sharedPref1.getBoolean("rate", false) && !App.rateDialogCancelled) {
                showRateDialog();
            }

            channel.close();
            chanall.close();
        } catch (Throwable th) {
            try {
                if (channel != null) {
                    channel.close();
                }
                th.printStackTrace();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        Player.EventListener.super.onIsPlayingChanged(z);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tok_fragment_watchvideo);
        // Logs frames 2 to 4 of the current stack, which show the callers of onCreate; this needs
        // at least five frames.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            Log.d(">>>>>.....", i + " : " + stackTrace[i].toString());
        }

        bannerAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_layout_facebook);
        bannerText = (TextView) findViewById(R.id.text_view_facebook_native_banner);

        googleAdFrame = (FrameLayout) findViewById(R.id.frame_layout_google);
        // Both branches hide the native banner and the ad frame and show the text view; only this
        // branch requests an ad.
        if (AppConstants.canLoadAds(getApplicationContext())) {
            googleAdFrame.setVisibility(View.GONE);
            bannerAdLayout.setVisibility(View.GONE);
            bannerText.setVisibility(View.VISIBLE);

            try {
                Context context1 = getApplicationContext();


                WpVideoNativeAdLoader wpVideoNativeAdLoader = new WpVideoNativeAdLoader(this);

                WallpaperVideoAdListener wallpaperVideoAdListener = new WallpaperVideoAdListener(this);
                // The loader object handles a loaded ad and the listener handles ad events, both
                // bound to this activity. Any exception here is swallowed, so an ad failure does
                // not stop the screen from being set up.
                AdLoader adLoader = new AdLoader.Builder(context1, AppConstants.smallNativeAdId).forUnifiedNativeAd(wpVideoNativeAdLoader)
                        .withAdListener(wallpaperVideoAdListener).build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } catch (Exception exception) {
            }
        } else {
            googleAdFrame.setVisibility(View.GONE);
            bannerAdLayout.setVisibility(View.GONE);
            bannerText.setVisibility(View.VISIBLE);
        }

        // The empty list is replaced at the "arraylist2" step below; context is the activity
        // itself, so FileProvider lookups and startActivity calls run against it.
        this.videoItems = new ArrayList<>();
        this.context = this;
        Intent intent = getIntent();
        intent.getStringExtra("video");
        intent.getStringExtra("type");
        intent.getStringExtra("atype");
        // Unchecked cast of the serializable extra; the result is null when the extra is missing.
        this.videoItems = (ArrayList) intent.getSerializableExtra("arraylist2");
        // Index of the page to show first; it defaults to 0.
        int intExtra = intent.getIntExtra("pos", 0);
        intent.getStringExtra("frag");

        saveDir = AppConstants.videoSaveDir;

        this.recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        // Vertical list with a PagerSnapHelper, so every fling settles on exactly one item, which
        // the page arithmetic in onScrolled depends on.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(false);

        new PagerSnapHelper().attachToRecyclerView(this.recyclerView);

        // The adapter reports the item position, the item and the clicked view; the action is
        // chosen by the view's id.
        VideoAdapter videoAdapter = new VideoAdapter(this.context, this.videoItems, new VideoAdapter.VideoActionListener() {
            @Override
            public void onVideoAction(int i, VideoItem item, View view) {

                switch (view.getId()) {
                    case R.id.button_download_video_activity:
                        // Stops the active player before saving or sharing.
                        onPause();
                        // For example, for path "/a/b/clip.mp4", lastIndexOf gives 4 and the
                        // substring gives "clip.mp4".
                        int positionBackslash = Tok_wp_video_Activity.this.videoItems.get(i).path.lastIndexOf("/");
                        String substring = Tok_wp_video_Activity.this.videoItems.get(i).path.substring(positionBackslash + 1);
                        // Built by string concatenation, so videoSaveDir must end with a separator
                        // to name the same file that copyVideo creates through File(dir, name).
                        String lastName = AppConstants.videoSaveDir + Tok_wp_video_Activity.this.videoItems.get(i).path.substring(positionBackslash + 1);
                        File file1 = new File(lastName);
                        if (file1.exists()) {
                            Toast.makeText(Tok_wp_video_Activity.this.context, "Already video Saved", 0).show();
                            return;
                        } else {
                            // Copies into saveDir, the same directory checked above, and refreshes
                            // the list after the copy.
                            copyVideo(Tok_wp_video_Activity.this.videoItems.get(i).path, Tok_wp_video_Activity.this.saveDir);
                            Tok_wp_video_Activity.this.adapter.notifyDataSetChanged();
                            return;
                        }
                    case R.id.button_share_video_activity: //share
                        onPause();
                        String lastName2 = Tok_wp_video_Activity.this.videoItems.get(i).path;
                        // Only paths ending in ".mp4" are shared; any other path returns without
                        // feedback.
                        if (lastName2.endsWith(".mp4")) {
                            Intent shareVideoIntent = new Intent(Intent.ACTION_SEND);
                            String subject = AppConstants.appName;
                            shareVideoIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Let me recommend you this application\n"
                                            + "https://play.google.com/store/apps/details?id="
                                            + Tok_wp_video_Activity.this.getPackageName());
                            shareVideoIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            shareVideoIntent.setType("video/mp4");
                            // getUriForFile throws IllegalArgumentException unless the authority
                            // matches a declared provider and the file lies under a path that
                            // provider exposes.
                            shareVideoIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Tok_wp_video_Activity.this, "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", new File(lastName2)));
                            Tok_wp_video_Activity.this.startActivity(shareVideoIntent);
                            return;
                        }
                        return;
                    case R.id.lin_wp:
                        // The package is treated as installed when getPackageInfo succeeds;
                        // NameNotFoundException means it is absent.
                        PackageManager packageManager = context.getPackageManager();
                        boolean isWhatsAppInstalled = false;
                        try {
                            packageManager.getPackageInfo("com.whatsapp", 0);
                            isWhatsAppInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isWhatsAppInstalled = false;
                        }

                        if (isWhatsAppInstalled) {

                            VideoItem videoItem = videoItems.get(i);
                            Uri imageUri = FileProvider.getUriForFile(context,
                                    "come.hdlovewallpapers.livenaturebackground.allwallpaper.provider",
                                    new File(videoItem.path));
                            Intent shareIntent = new Intent(
                                    Intent.ACTION_SEND);

                            shareIntent.setType("video/mp4");
                            // setPackage limits the intent to that one app, so no chooser is
                            // shown.
                            shareIntent
                                    .setPackage("com.whatsapp");
                            String shareBody = AppConstants.appName;
                            shareIntent.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Let me recommend you this application\n"
                                            + "https://play.google.com/store/apps/details?id="
                                            + context.getPackageName());
                            shareIntent.putExtra(
                                    Intent.EXTRA_SUBJECT,
                                    shareBody);
                            shareIntent.putExtra(
                                    Intent.EXTRA_STREAM, imageUri);
                            // Covers the case where the package exists but has no activity for
                            // this intent.
                            try {
                                context.startActivity(shareIntent);
                            } catch (ActivityNotFoundException anfe) {
                                Toast.makeText(
                                        context,
                                        "Whatsapp have not been installed.",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(context,
                                    "Whatsapp have not been installed.",
                                    Toast.LENGTH_SHORT).show();

                        }

                        break;

                    default:
                        break;
                }
            }

        });
        this.adapter = videoAdapter;
        // Must come before setAdapter; RecyclerView rejects a change to stable ids once the
        // adapter has observers registered.
        videoAdapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            }

            // Runs for every scroll step and also after layout passes with zero deltas, so the
            // first page gets a player without any user scroll.
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // Each page fills the list, so the scroll offset gives the visible page
                int pagePosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // A new player is built only when the page index changes, not for every scroll
                // step within a page.
                if (pagePosition != Tok_wp_video_Activity.this.currentPosition) {
                    Tok_wp_video_Activity.this.currentPosition = pagePosition;
                    SimpleExoPlayer previousPlayer = Tok_wp_video_Activity.this.activePlayer;
                    // Removes this listener before release, so the old player's callbacks no
                    // longer reach this activity.
                    if (previousPlayer != null) {
                        previousPlayer.removeListener(Tok_wp_video_Activity.this);
                        Tok_wp_video_Activity.this.activePlayer.release();
                    }
                    int newPosition = Tok_wp_video_Activity.this.currentPosition;
                    VideoItem videoItem = Tok_wp_video_Activity.this.videoItems.get(newPosition);
                    // Builds a new cache-backed factory for each page on App.videoCache, wrapping
                    // a default source that sends the app's user agent; 2 is the cache flags
                    // argument.
                    Tok_wp_video_Activity.this.dataSourceFactory = new CacheDataSourceFactory(App.videoCache, new DefaultDataSourceFactory(Tok_wp_video_Activity.this, Util.getUserAgent(Tok_wp_video_Activity.this, AppConstants.appName)), 2);
                    Tok_wp_video_Activity.this.player = new SimpleExoPlayer.Builder(Tok_wp_video_Activity.this).build();
                    // Prepares a progressive source built from the item's path.
                    Tok_wp_video_Activity.this.player.prepare(new ProgressiveMediaSource.Factory(Tok_wp_video_Activity.this.dataSourceFactory).createMediaSource(Uri.parse(videoItem.path)));
                    Tok_wp_video_Activity.this.player.addListener(Tok_wp_video_Activity.this);
                    // Looks up the page's laid-out view so the new player can be attached to its
                    // PlayerView and its category label can be filled.
                    View itemView = Tok_wp_video_Activity.this.layoutManager.findViewByPosition(newPosition);
                    PlayerView playerView = (PlayerView) itemView.findViewById(R.id.playerview);
                    playerView.setResizeMode(0);
                    // 1 is Player.REPEAT_MODE_ONE, so the current item loops.
                    Tok_wp_video_Activity.this.player.setRepeatMode(1);
                    TextView textView = (TextView) itemView.findViewById(R.id.category_name);
                    textView.setText("");
                    textView.setText(videoItem.categoryName.trim());
                    playerView.setPlayer(Tok_wp_video_Activity.this.player);
                    // Playback starts as soon as the player is ready; activePlayer is updated
                    // right after, so later pauses and releases reach this player.
                    Tok_wp_video_Activity.this.player.setPlayWhenReady(true);
                    Tok_wp_video_Activity.this.activePlayer = Tok_wp_video_Activity.this.player;
                    Tok_wp_video_Activity.this.playCount++;
                    Log.d("nnn", Tok_wp_video_Activity.this.currentPosition + "");
                }
            }
        });
        // The jump causes a layout pass and a zero-delta onScrolled call, and that call starts
        // playback of the start page.
        this.recyclerView.scrollToPosition(intExtra);
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSeekProcessed() {
    }

    // Copies the file at path str into directory str2. For a directory it recurses into each
    // child, using a same-named subdirectory of str2 as the target. A null from list() raises a
    // NullPointerException, which the outer catch prints.
    public void copyVideo(String str, String str2) {
        try {
            File file = new File(str);
            File file2 = new File(str2, file.getName());
            if (file.isDirectory()) {
                for (String str3 : file.list()) {
                    copyVideo(new File(file, str3).getPath(), file2.getPath());
                }
                return;
            }
            copyFile(file, file2);
            try {
                // Asks the media scanner to index the new copy so other apps can see it.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onRepeatModeChanged(int i) {
        Player.EventListener.super.onRepeatModeChanged(i);
    }

    // On playback end, scrolls to the next video or leaves after the last one
    @Override
    public void onPlayerStateChanged(boolean z, int i) {
        // Player states: 1 (idle) and 3 (ready) are only logged; 4 (ended) goes on to advance;
        // other values return.
        if (i == 1) {
            Log.e("llll....", "...................STATE_IDLE..........................");
            return;
        } else if (i == 3) {
            Log.e("llll....", "...................STATE_READY..........................");
            return;
        } else if (i != 4) {
            return;
        }
        Log.e("vvvv.....", "......nextplay..........pos :: " + this.currentPosition);
        int lastPosition = adapter.getItemCount() - 1;
        Log.e("vvvv.....", "......nextplay..........last_pos :: " + lastPosition);
        // For example, with 5 items and currentPosition 2, it scrolls smoothly to page 3; the
        // scroll listener then builds that page's player.
        if (lastPosition != this.currentPosition) {
            this.recyclerView.smoothScrollToPosition(this.currentPosition + 1);
        }
        // On the last item (currentPosition 4 of 5), no scroll happens and the screen closes.
        if (this.currentPosition == this.videoItems.size() - 1) {
            onBackPressed();
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object obj, int i) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the active player when the activity is destroyed; the null check covers a list
        // on which no page was ever shown.
        SimpleExoPlayer currentPlayer = this.activePlayer;
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback but keeps the player, so it can be resumed later.
        SimpleExoPlayer currentPlayer = this.activePlayer;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback also stops when the activity is no longer visible.
        SimpleExoPlayer currentPlayer = this.activePlayer;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        Player.EventListener.super.onTimelineChanged(timeline, i);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Resyncs currentPosition with the page shown on track changes, so the next scroll is compared
        // against that value.
        this.currentPosition = this.recyclerView.computeVerticalScrollOffset() / this.recyclerView.getHeight();
    }

    @Override
    public void onLoadingChanged(boolean z) {
    }

    // Builds a rate-us dialog on a transparent background. The rating bar stores its value in
    // App.userRating, and the rate button reads that value to choose between opening the store
    // listing and a plain thank-you.
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_rate_us);
        SharedPreferences sharedPref = getSharedPreferences("my_pref", 0);
        final SharedPreferences.Editor editor = sharedPref.edit();
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.dialogRatingBar);
        ratingBar.setNumStars(5);
        // Not cancelable, so only the two buttons can close it.
        dialog.setCancelable(false);
        dialog.show();
        Button dialogButton = (Button) dialog.findViewById(R.id.tvRateNow);
        Button dialogCancel = (Button) dialog.findViewById(R.id.tvRateCancel);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving "rate" true keeps copyFile from offering the dialog again, whatever
                // rating was chosen.
                editor.putBoolean("rate", true);
                editor.commit();
                // For example, 4 stars opens the store listing, while 3 stars only shows the
                // thank-you toast.
                if (App.userRating > 3) {
                    Toast.makeText(Tok_wp_video_Activity.this.getApplicationContext(), "Thanks For Good Rating", Toast.LENGTH_SHORT).show();
                    // Tries the store app's market scheme first; if no activity handles it, the
                    // catch opens the web listing instead.
                    Uri uri = Uri.parse("market://details?id=" + Tok_wp_video_Activity.this.getPackageName());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        Tok_wp_video_Activity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Tok_wp_video_Activity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + Tok_wp_video_Activity.this.getPackageName())));
                    }
                    dialog.cancel();
                }

                if (App.userRating <= 3) {
                    Toast.makeText(Tok_wp_video_Activity.this.getApplicationContext(), "Thanks For Rating", Toast.LENGTH_SHORT).show();
                    dialog.cancel();
                }
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Process-wide flag that copyFile checks, so the dialog is not offered again until
                // the process restarts.
                App.rateDialogCancelled = true;
                dialog.cancel();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar2, float v, boolean b) {
                // The cast truncates the float rating, so 3.5 becomes 3.
                App.userRating = (int) ratingBar2.getRating();
            }
        });
        dialog.show();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
