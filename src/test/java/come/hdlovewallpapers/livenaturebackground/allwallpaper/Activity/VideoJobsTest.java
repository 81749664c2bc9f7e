/*
 * Robolectric tests of the online video status screen, Tok_Video_status_Main_category_Activity,
 * run against a local TestServer that is started before each test and closed after it. videos()
 * places files under videos/<Category>/ on the server, and the screen builds its category tabs and
 * paged grid from the server's answers. Because those loads are asynchronous, tests poll with
 * TestServer.idleUntil for a condition instead of idling a fixed amount. Ad rows have no
 * txt_title, which is how titles() leaves them out. Faults are injected with misbehave and cleared
 * with recover, and a grid's fragment is reached through the RecyclerView's private adapter field
 * so its paging state can be checked.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.media.ui.VideoCategoryFragment;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import config.AppConstants;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The online video statuses: category tabs, the grid, and a grid item's open, download and share. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * A fresh server for each test. setUp starts it and tearDown closes it, so no files or faults
     * carry over between tests.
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

    /** Serves videos/<Category>/<category>01.mp4 … as small fake videos. */
    private void videos(String category, int count) throws Exception {
        // For category "Love" with i = 3, the format gives videos/Love/love03.mp4, served with the
        // bytes of "mp4 Love3".
        for (int i = 1; i <= count; i++) {
            server.file(String.format("videos/%s/%s%02d.mp4", category, category.toLowerCase(), i), bytes(category, i));
        }
    }

    private static byte[] bytes(String category, int i) {
        // The content embeds the category and the index, so each file differs and a saved copy can
        // be matched to the one expected.
        return ("mp4 " + category + i).getBytes();
    }

    private Tok_Video_status_Main_category_Activity open() {
        Tok_Video_status_Main_category_Activity screen = Robolectric.buildActivity(Tok_Video_status_Main_category_Activity.class).setup().get();
        // The grid is looked up again on every poll, because it only exists once the category
        // request has answered and a page has been made.
        TestServer.idleUntil(() -> grid(screen) != null && grid(screen).getChildCount() > 0);
        return screen;
    }

    private static RecyclerView grid(Tok_Video_status_Main_category_Activity screen) {
        return screen.findViewById(R.id.onlinesong);
    }

    /** The titles of the video rows (a long list has an ad row after every eight videos). */
    private static List<String> titles(RecyclerView grid) {
        // Only attached children are read, in layout order. A child without txt_title, such as an
        // ad row, is skipped, so the list holds video titles only.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.txt_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static VideoCategoryFragment fragment(RecyclerView grid) {
        // RecyclerView keeps its adapter in a private field, which is read by reflection. The
        // adapter exposes the fragment that owns its paging state.
        return ((VideoCategoryFragment.VideoAdapter) ReflectionHelpers.getField(grid, "adapter")).fragment;
    }

    /** Once the grid is laid out, a scroll to its last row starts the next page's load at once. */
    private static void scrollToEnd(RecyclerView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.scrollToPosition(grid.getChildCount() - 1);
    }

    private static File saved(String title) {
        // The title is appended to VIDEO_PATH with no separator added, so title love03 maps to
        // VIDEO_PATH + "love03.mp4".
        return new File(AppConstants.VIDEO_PATH + title + ".mp4");
    }

    /** A chooser titled "Share Video" around a SEND of the saved file as video/mp4. */
    static void assertSharedVideo(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(AppConstants.appName, send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's path must equal the file's absolute path, so the shared URI points at the
        // saved copy under the app's provider authority.
        assertEquals("come.hdlovewallpapers.livenaturebackground.allwallpaper.provider", stream.getAuthority());
        assertEquals(file.getAbsolutePath(), stream.getPath());
    }

    @Test
    public void categoryTabsAndSearchBar() throws Exception {
        videos("Funny", 2);
        videos("Love", 3);
        Tok_Video_status_Main_category_Activity screen = open();

        ViewGroup strip = (ViewGroup) screen.tabLayout.getChildAt(0);
        assertEquals("Funny", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("Love", ((TextView) strip.getChildAt(1)).getText().toString());
        // The first tab (id 1) asks for category 0, i.e. every video.
        assertEquals(Arrays.asList("funny01", "funny02", "love01", "love02", "love03"), titles(grid(screen)));

        strip.getChildAt(1).performClick();
        // Selecting the Love tab must narrow the grid to that category's three videos, and the
        // pager moves to item 1.
        TestServer.idleUntil(() -> titles(grid(screen)).equals(Arrays.asList("love01", "love02", "love03")));
        assertEquals(1, screen.viewPager.getCurrentItem());

        // Back on the first tab its view is built again: a search lists each match once.
        strip.getChildAt(0).performClick();
        TestServer.idleUntil(() -> titles(grid(screen)).size() == 5);
        // searchEditText is static and filters the grid straight away; the titles are read with no
        // idle in between.
        Tok_Video_status_Main_category_Activity.searchEditText.setText("love");
        assertEquals(Arrays.asList("love01", "love02", "love03"), titles(grid(screen)));

        View bar = screen.findViewById(R.id.lin_edit_status);
        // The search icon opens the bar and hides both the title and the icon itself.
        screen.findViewById(R.id.img_search).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_status).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.img_search).getVisibility());

        Tok_Video_status_Main_category_Activity.searchEditText.setText("rain");
        // The first close tap only clears text that is not empty and keeps the bar open. The
        // second tap, with the text already empty, hides the bar and brings back the title and
        // icon.
        screen.findViewById(R.id.img_colse).performClick();
        assertEquals("", Tok_Video_status_Main_category_Activity.searchEditText.getText().toString());
        assertEquals(View.VISIBLE, bar.getVisibility());
        screen.findViewById(R.id.img_colse).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_status).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_search).getVisibility());
    }

    @Test
    public void offlineScreenRetriedOnlineBuildsItsTabsOnce() throws Exception {
        videos("Funny", 2);
        videos("Love", 3);
        // goOffline returns the network info it replaced, and that value is restored before the
        // retry.
        NetworkInfo online = TestServer.goOffline();
        Tok_Video_status_Main_category_Activity screen = Robolectric.buildActivity(Tok_Video_status_Main_category_Activity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_error_layout).getVisibility());
        // Even offline, a pager adapter gets set while the error layout is visible.
        TestServer.idleUntil(() -> screen.pagerAdapter != null);

        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        // Keeping the first adapter lets the wait detect when the reload has replaced it. After
        // that, exactly two tabs must exist, not a second set added to the first.
        Tok_Video_status_Main_category_Activity.CategoryPagerAdapter first = screen.pagerAdapter;
        screen.findViewById(R.id.lin_reload).performClick();
        TestServer.idleUntil(() -> screen.pagerAdapter != first);

        assertEquals(View.GONE, screen.findViewById(R.id.lin_error_layout).getVisibility());
        assertEquals(2, screen.tabLayout.getTabCount());
    }

    @Test
    public void gridPagesOnScrollFiltersAndMarksSavedVideos() throws Exception {
        videos("Love", 25);
        saved("love03").getParentFile().mkdirs();
        Files.write(saved("love03").toPath(), bytes("Love", 3));
        Tok_Video_status_Main_category_Activity screen = open();
        RecyclerView grid = grid(screen);

        // The first page holds 20 videos, and an ad row follows every eight of them, after the 8th
        // and the 16th, which gives 22 children. love03 was saved beforehand, so row 2 shows share
        // while row 0 shows download.
        assertEquals(22, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.iv_share).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iv_share).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_download).getVisibility());

        // Scrolling to 19 loads the second page: 25 videos plus 3 ad rows (after the 8th, 16th and
        // 24th videos) gives 28 children, and the 25th title is love25.
        grid.scrollToPosition(19);
        TestServer.idleUntil(() -> grid.getChildCount() == 28);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertEquals("love25", titles(grid).get(24));

        // The match ignores case and the trailing space: "LOVE2 " keeps love20 through love25 but
        // not love02. Clearing the text restores all 28 rows.
        Tok_Video_status_Main_category_Activity.searchEditText.setText("LOVE2 ");
        assertEquals(Arrays.asList("love20", "love21", "love22", "love23", "love24", "love25"), titles(grid));
        Tok_Video_status_Main_category_Activity.searchEditText.setText("");
        assertEquals(28, grid.getChildCount());
    }

    @Test
    public void failedPageLoadsCloseTheirDialogAndTheNextScrollAsksAgain() throws Exception {
        videos("Love", 30);
        RecyclerView grid = grid(open());
        VideoCategoryFragment fragment = fragment(grid);

        // Connections dropped; the token refused; the URL list refused; token and URL answered but the list's
        // connection dropped, or the list refused.
        for (int[] trouble : new int[][]{{0, 200, 0}, {500, 200, 500}, {200, 500, 500}, {200, 200, 0}, {200, 200, 401}}) {
            server.misbehave(trouble[0], trouble[1], trouble[2]);
            scrollToEnd(grid);
            assertTrue(fragment.loadingDialog.isShowing());
            TestServer.idleUntil(() -> !fragment.loadingDialog.isShowing());
            assertFalse(fragment.loading);
            assertEquals(1, fragment.currentPage);
        }

        // Once the server is back to normal, one more scroll loads the second page, giving all 30
        // titles, and the dialog closes.
        server.recover();
        scrollToEnd(grid);
        TestServer.idleUntil(() -> titles(grid).size() == 30);
        assertFalse(fragment.loadingDialog.isShowing());
    }

    @Test
    public void anEmptyPageClosesTheLoadingDialog() throws Exception {
        videos("Love", 25);
        RecyclerView grid = grid(open());
        VideoCategoryFragment fragment = fragment(grid);
        // With love21 through love25 removed, the second page comes back empty. The dialog still
        // closes, loading resets and the grid keeps its 20 titles.
        for (int i = 21; i <= 25; i++) {
            assertTrue(new File(server.dir, String.format("videos/Love/love%02d.mp4", i)).delete());
        }

        scrollToEnd(grid);
        assertTrue(fragment.loadingDialog.isShowing());
        TestServer.idleUntil(() -> !fragment.loadingDialog.isShowing());
        assertFalse(fragment.loading);
        assertEquals(20, titles(grid).size());
    }

    @Test
    public void serverErrorsLeaveTheTabsUnbuiltWithoutACrash() throws Exception {
        videos("Love", 2);
        // Both server faults must leave no tabs and no crash. idleUntilAnswered waits for the
        // server's answers before the tab count is checked.
        server.misbehave(500, 500);
        Tok_Video_status_Main_category_Activity refused = Robolectric.buildActivity(Tok_Video_status_Main_category_Activity.class).setup().get();
        server.idleUntilAnswered(1);
        assertEquals(0, refused.tabLayout.getTabCount());

        server.misbehave(200, 401);
        Tok_Video_status_Main_category_Activity unauthorized = Robolectric.buildActivity(Tok_Video_status_Main_category_Activity.class).setup().get();
        server.idleUntilAnswered(3);
        assertEquals(0, unauthorized.tabLayout.getTabCount());
    }

    @Test
    public void aDeliveredAdFillsTheNinthRowAndNoAdShowsTheSpace() throws Exception {
        // A single ad is queued for delivery. It fills the first ad slot at child 8, the ninth
        // row, and hides that row's space view. The next slot, at child 17 after eight more
        // videos, gets no ad, so its placeholder is hidden and its space is shown.
        AdLoader.deliverNextAd(new UnifiedNativeAd("Try Notes", "Write things down", "Install", null));
        videos("Love", 20);
        RecyclerView grid = grid(open());

        FrameLayout placeholder = grid.getChildAt(8).findViewById(R.id.fl_adplaceholder);
        assertEquals("Try Notes", ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.GONE, grid.getChildAt(8).findViewById(R.id.tvSpace).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(17).findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(17).findViewById(R.id.tvSpace).getVisibility());
    }

    @Test
    public void everyVideoHasARowAndTheOneAfterAnAdOpensInThePlayer() throws Exception {
        videos("Love", 20);
        Tok_Video_status_Main_category_Activity screen = open();
        RecyclerView grid = grid(screen);

        List<String> all = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            all.add(String.format("love%02d", i));
        }
        assertEquals(all, titles(grid));
        // Twenty videos plus ad rows after the 8th and 16th make 22 children, while titles() still
        // lists all 20 videos in order.
        assertEquals(22, grid.getChildCount());

        // Row 9 follows the ad row 8.
        assertEquals("love09", ((TextView) grid.getChildAt(9).findViewById(R.id.txt_title)).getText().toString());
        grid.getChildAt(9).findViewById(R.id.cardview).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The "position" extra counts videos only. Child 9 sits after one ad row, so love09 goes
        // to the player as position 8, and the player must open on love09.
        assertEquals(8, intent.getIntExtra("position", -1));
        Tok_VideoPlayerActivity player = Robolectric.buildActivity(Tok_VideoPlayerActivity.class, intent).setup().get();
        TestServer.idleUntil(() -> player.adapter.getItemCount() > 0 && player.currentPosition == 8);
        assertEquals("love09", ((TextView) VideoPlayerJobsTest.visible(player).findViewById(R.id.category_name)).getText().toString());
    }

    @Test
    public void tappedVideoOpensPlayerWithTheShownList() throws Exception {
        videos("Funny", 2);
        videos("Love", 2);
        Tok_Video_status_Main_category_Activity screen = open();
        // Filtering first means the tapped child 1 is love02, and position 1 refers to the
        // filtered list.
        Tok_Video_status_Main_category_Activity.searchEditText.setText("love");

        grid(screen).getChildAt(1).findViewById(R.id.cardview).performClick();

        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Tok_VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("1", intent.getStringExtra("cat_id"));
        assertEquals("user", intent.getStringExtra("frag"));
        // The shown list reaches the player through shared preferences as JSON. It holds the two
        // filtered videos, not all four.
        String json = screen.getSharedPreferences("yourPrefsKey", 0).getString("MyObject", "");
        UserList_video.Example[] handed = new Gson().fromJson(json, UserList_video.Example[].class);
        assertEquals(2, handed.length);
        assertEquals("love01", handed[0].title);
        assertEquals("love02", handed[1].title);
    }

    @Test
    public void gridDownloadSavesVideoThenOffersShare() throws Exception {
        videos("Funny", 2);
        Tok_Video_status_Main_category_Activity screen = open();
        RecyclerView grid = grid(screen);

        // Downloading shows a progress dialog until the success toast. The saved copy must match
        // the server's bytes.
        grid.getChildAt(1).findViewById(R.id.iv_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        TestServer.idleUntil(() -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertArrayEquals(bytes("Funny", 2), Files.readAllBytes(saved("funny02").toPath()));
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iv_share).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.iv_download).getVisibility());
        // The first broadcast the application sent is a media-scanner request for the saved file's
        // URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved("funny02")), scan.getData());

        // A second tap on download for a saved video only toasts that it is already downloaded.
        grid.getChildAt(1).findViewById(R.id.iv_download).performClick();
        assertEquals("Already Video Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridShareSendsSavedVideoAndFetchesAMissingOne() throws Exception {
        videos("Funny", 1);
        File file = saved("funny01");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes("Funny", 1));
        Tok_Video_status_Main_category_Activity screen = open();
        View share = grid(screen).getChildAt(0).findViewById(R.id.iv_share);

        // The file already exists, so share goes straight to the chooser without a download.
        share.performClick();
        assertSharedVideo(shadowOf(screen).getNextStartedActivity(), file);

        // Deleted since the row was drawn: fetched again (its dialog can be closed), then shared.
        file.delete();
        // Cancelling the fetch dialog closes it, but the video is still fetched and then shared.
        // The file's bytes are restored from the server.
        share.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.findViewById(R.id.tvDialogCancel).performClick();
        assertFalse(progress.isShowing());
        TestServer.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertSharedVideo(shadowOf(screen).getNextStartedActivity(), file);
        assertArrayEquals(bytes("Funny", 1), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFailedGridDownloadOrShareClosesItsDialog() throws Exception {
        videos("Funny", 2);
        File file = saved("funny01");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes("Funny", 1));
        RecyclerView grid = grid(open());
        // Gone from the server since the grid came; funny01 also gone from the phone since its row was drawn.
        assertTrue(new File(server.dir, "videos/Funny/funny01.mp4").delete());
        assertTrue(new File(server.dir, "videos/Funny/funny02.mp4").delete());
        file.delete();

        for (View button : new View[]{grid.getChildAt(0).findViewById(R.id.iv_share), grid.getChildAt(1).findViewById(R.id.iv_download)}) {
            // The toast log is cleared on each pass so the wait sees this tap's "failure" toast,
            // not the previous one.
            ShadowToast.reset();
            button.performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            TestServer.idleUntil(() -> "failure".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(progress.isShowing());
        }
        // A failed fetch must leave no partial file behind for either video.
        assertFalse(saved("funny01").exists());
        assertFalse(saved("funny02").exists());
    }
}
