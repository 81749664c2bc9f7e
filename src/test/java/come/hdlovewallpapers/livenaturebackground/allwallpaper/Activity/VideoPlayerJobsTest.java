/*
 * Robolectric tests that drive Tok_VideoPlayerActivity against TestServer. Each test serves
 * numbered mp4 files, builds the category grid, taps a row, and starts the player with the intent
 * that tap produced. openPlayer and tapInGrid perform that setup, and visible returns the view at
 * the player's currentPosition, so button clicks act on the video on screen. The tests then check
 * playback wiring, end-of-list paging through isLoading and currentPage, files written under
 * AppConstants.videoFolder by download and share, and recovery after server.misbehave followed by
 * server.recover. A new server is started before each test and closed after it.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import config.AppConstants;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The video player opened from the grid: its feed, paging, playback and the per-video buttons. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobsTest {
    /**
     * Created in setUp and closed in tearDown, so each test gets its own served files and its own
     * misbehaviour settings.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Each index gets distinct content, so comparing a saved file with bytes(i) shows which video
     * was fetched; for example, bytes(2) is the body of love02.mp4.
     */
    private static byte[] bytes(int i) {
        return ("mp4 love" + i).getBytes();
    }

    /** Serves love01.mp4 … in one category, opens the grid and taps the video at `tapped`. */
    static Tok_VideoPlayerActivity openPlayer(TestServer server, int videos, int tapped) throws Exception {
        Tok_VideoPlayerActivity player = Robolectric.buildActivity(Tok_VideoPlayerActivity.class, tapInGrid(server, videos, tapped)).setup().get();
        TestServer.idleUntil(() -> player.currentPosition == tapped && player.adapter.getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /** The player's intent from a tap on row `tapped` of the grid over love01.mp4 … */
    private static Intent tapInGrid(TestServer server, int videos, int tapped) throws Exception {
        // %02d pads the index to two digits, so i = 4 gives love04.mp4, matching the titles the
        // tests assert.
        for (int i = 1; i <= videos; i++) {
            server.file(String.format("videos/Love/love%02d.mp4", i), bytes(i));
        }
        // The grid loads asynchronously, so the wait must see the RecyclerView and at least one
        // child; getChildAt(tapped) also needs that row to be laid out.
        Tok_Video_status_Main_category_Activity screen = Robolectric.buildActivity(Tok_Video_status_Main_category_Activity.class).setup().get();
        TestServer.idleUntil(() -> screen.findViewById(R.id.onlinesong) != null && ((RecyclerView) screen.findViewById(R.id.onlinesong)).getChildCount() > 0);
        ((RecyclerView) screen.findViewById(R.id.onlinesong)).getChildAt(tapped).findViewById(R.id.cardview).performClick();
        // The intent is returned instead of launched, so a caller can change conditions such as
        // connectivity before building the player.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * findViewByPosition returns null when the current position has no attached view, so callers
     * use this only after the player has settled.
     */
    static View visible(Tok_VideoPlayerActivity player) {
        return player.layoutManager.findViewByPosition(player.currentPosition);
    }

    /**
     * The path the player's download, share and lin_wp actions write to for a given title.
     */
    private static File saved(String title) {
        return new File(AppConstants.videoFolder + title + ".mp4");
    }

    @Test
    public void playerStartsAtTappedVideoPlaysTheVisibleOneAndPagesAtTheEnd() throws Exception {
        // Cleared so the one-time hint appears; the test later checks that the player set it back
        // to true.
        App.helpShown = false;
        Tok_VideoPlayerActivity player = openPlayer(server, 25, 3);

        // The grid's 20 videos, the tapped one on screen.
        assertEquals(20, player.adapter.getItemCount());
        // Row 3 of the grid maps to adapter position 3, i.e. love04.
        assertEquals(3, player.currentPosition);
        View item = visible(player);
        assertEquals("love04", ((TextView) item.findViewById(R.id.category_name)).getText().toString());
        // The item's PlayerView holds the activity's single current ExoPlayer, read through its
        // private "player" field.
        assertSame(player.player, ReflectionHelpers.getField(item.findViewById(R.id.playerview), "player"));
        // Reads the uri of the player's current media source by reflection, to prove it plays
        // videoList entry 3.
        Uri source = ReflectionHelpers.getField(ReflectionHelpers.getField(player.player, "mediaSource"), "uri");
        assertEquals(player.videoList.get(3).video, source.toString());
        // Ready: spinner hidden, the one-time hint shown for 3 s.
        assertEquals(View.GONE, item.findViewById(R.id.lottie_progress).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.lottie_progress1).getVisibility());
        // Advances the clock by the hint's 3 seconds so its delayed hide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, item.findViewById(R.id.lottie_progress1).getVisibility());
        assertTrue(App.helpShown);

        // Scrolling on: a new player for the new item, spinner while buffering, hidden when ready.
        SimpleExoPlayer first = player.player;
        // The player switch happens during the scroll call itself, before any looper idle, which
        // is why assertNotSame can follow directly.
        player.recyclerView.scrollToPosition(4);
        assertNotSame(first, player.player);
        View spinner = visible(player).findViewById(R.id.lottie_progress);
        // The listener is attached before idling, so it records the buffering-then-ready sequence
        // and the spinner's visibility at each state change.
        List<String> seen = new ArrayList<>();
        player.player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                seen.add(state + (spinner.getVisibility() == View.VISIBLE ? " spinner" : " no spinner"));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Player.STATE_BUFFERING + " spinner", Player.STATE_READY + " no spinner"), seen);
        assertSame(player.player, ReflectionHelpers.getField(visible(player).findViewById(R.id.playerview), "player"));

        // At the end of the list the next page is appended: every video of the category, once.
        player.recyclerView.scrollToPosition(19);
        // Reaching row 19 requests page 2, which appends love21 to love25 to the 20 items already
        // shown.
        TestServer.idleUntil(() -> player.adapter.getItemCount() == 25);
        // Collecting titles into a set shows that none of the 25 items is duplicated.
        Set<String> titles = new HashSet<>();
        player.videoList.forEach(video -> titles.add(video.title));
        assertEquals(25, titles.size());
    }

    @Test
    public void downloadSavesTheVisibleVideo() throws Exception {
        // With tapped = 1, the visible video is love02.
        Tok_VideoPlayerActivity player = openPlayer(server, 2, 1);

        visible(player).findViewById(R.id.button_download_video_activity).performClick();
        assertTrue(player.downloadDialog.isShowing());
        // The download runs off the main thread, so the test waits for the success toast before
        // reading the file.
        TestServer.idleUntil(() -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must equal what the server sent for love02.
        assertArrayEquals(bytes(2), Files.readAllBytes(saved("love02").toPath()));
        assertFalse(player.downloadDialog.isShowing());

        // A second tap finds the file already saved and answers with a toast instead of
        // downloading again.
        visible(player).findViewById(R.id.button_download_video_activity).performClick();
        assertEquals("Already video Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheVisibleVideoToTheChooser() throws Exception {
        Tok_VideoPlayerActivity player = openPlayer(server, 2, 0);

        visible(player).findViewById(R.id.button_share_video_activity).performClick();
        // peek leaves the intent queued, so getNextStartedActivity can still consume it for the
        // check.
        TestServer.idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        VideoJobsTest.assertSharedVideo(shadowOf(player).getNextStartedActivity(), saved("love01"));
        // Sharing first downloaded the missing file, so its bytes are checked as well.
        assertArrayEquals(bytes(1), Files.readAllBytes(saved("love01").toPath()));

        // Now the file exists, so the chooser starts at once, with no wait.
        visible(player).findViewById(R.id.button_share_video_activity).performClick();
        VideoJobsTest.assertSharedVideo(shadowOf(player).getNextStartedActivity(), saved("love01"));
    }

    @Test
    public void whatsAppGetsTheVideoOnlyWhenInstalled() throws Exception {
        Tok_VideoPlayerActivity player = openPlayer(server, 2, 0);
        View whatsApp = visible(player).findViewById(R.id.lin_wp);

        // Before installWhatsApp, a tap only shows a toast: nothing is downloaded and no activity
        // starts.
        whatsApp.performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(saved("love01").exists());
        assertNull(shadowOf(player).getNextStartedActivity());

        TestServer.installWhatsApp();
        // Once the target package is installed, the tap downloads the video and then starts the
        // send intent asynchronously.
        whatsApp.performClick();
        TestServer.idleUntil(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertSentToWhatsApp(shadowOf(player).getNextStartedActivity(), saved("love01"));
        assertArrayEquals(bytes(1), Files.readAllBytes(saved("love01").toPath()));

        // The second tap reuses the saved file and sends immediately.
        whatsApp.performClick();
        assertSentToWhatsApp(shadowOf(player).getNextStartedActivity(), saved("love01"));
    }

    /**
     * Checks a direct SEND of an mp4 to one package, whose stream path is the saved file.
     */
    private static void assertSentToWhatsApp(Intent send, File file) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("video/mp4", send.getType());
        assertEquals(file.getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void aFailedEndOfFeedLoadIsAskedForAgainAtTheNextEnd() throws Exception {
        // 25 videos make a second page exist, so reaching the end has something to load.
        Tok_VideoPlayerActivity player = openPlayer(server, 25, 3);
        // Connections dropped; the token refused; the URL list refused.
        for (int[] trouble : new int[][]{{0, 200}, {500, 200}, {200, 500}}) {
            // The first two codes shape the token and URL-list replies as the comment above lists
            // them, where 0 drops the connection.
            server.misbehave(trouble[0], trouble[1], 500);
            // Scrolling away first makes the arrival at the last row a new position change in
            // every round.
            player.recyclerView.scrollToPosition(18);
            player.recyclerView.scrollToPosition(19);
            // isLoading is set synchronously when the end is reached.
            assertTrue(player.isLoading);
            TestServer.idleUntil(() -> !player.isLoading);
            // A failed load leaves currentPage at 1, so the next end asks for page 2 again.
            assertEquals(1, player.currentPage);
        }

        server.recover();
        player.recyclerView.scrollToPosition(19);
        TestServer.idleUntil(() -> player.adapter.getItemCount() == 25);
        // Only a successful load advances the page counter.
        assertEquals(2, player.currentPage);
    }

    @Test
    public void reloadOnceOnlineFillsTheFeedOfAScreenOpenedOffline() throws Exception {
        // The intent is taken while online, then goOffline returns the online NetworkInfo so it
        // can be restored later.
        Intent intent = tapInGrid(server, 5, 2);
        NetworkInfo online = TestServer.goOffline();
        // Built offline, the player shows its error layout instead of loading.
        Tok_VideoPlayerActivity player = Robolectric.buildActivity(Tok_VideoPlayerActivity.class, intent).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        View reload = player.findViewById(R.id.lin_reload);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_error_layout).getVisibility());

        // Back online while the server drops connections: the tap's load fails.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Both the token and the URL-list connections are dropped.
        server.misbehave(0, 0);
        reload.performClick();
        assertTrue(player.isLoading);
        TestServer.idleUntil(() -> !player.isLoading);
        // The failed load leaves the feed empty.
        assertEquals(0, player.adapter.getItemCount());

        // Offline again the tap shows the error layout; online once more, the tap loads.
        TestServer.goOffline();
        // While offline, the reload tap only shows the error layout again.
        reload.performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rl_error_layout).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        server.recover();
        reload.performClick();
        // All 5 served videos fill the feed once the server recovers.
        TestServer.idleUntil(() -> player.adapter.getItemCount() == 5);
        assertEquals(View.GONE, player.findViewById(R.id.rl_error_layout).getVisibility());
        assertEquals(View.VISIBLE, player.recyclerView.getVisibility());
    }

    @Test
    public void aFailedDownloadClosesItsDialog() throws Exception {
        Tok_VideoPlayerActivity player = openPlayer(server, 2, 0);
        // Installed first so the lin_wp button goes on to download instead of stopping at the
        // not-installed toast.
        TestServer.installWhatsApp();
        // Removing love01 from the server makes every download attempt fail.
        assertTrue(new File(server.dir, "videos/Love/love01.mp4").delete());

        for (int button : new int[]{R.id.lin_wp, R.id.button_share_video_activity, R.id.button_download_video_activity}) {
            // Cleared each round, so the wait matches only this button's failure toast.
            ShadowToast.reset();
            visible(player).findViewById(button).performClick();
            assertTrue(player.downloadDialog.isShowing());
            TestServer.idleUntil(() -> "failure".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(player.downloadDialog.isShowing());
            // A failed download must leave no partial file behind.
            assertFalse(saved("love01").exists());
        }
    }
}
