/*
 * Robolectric tests of the wallpaper viewer as reached from the category grid, each starting a
 * fresh local server in setUp and closing it in tearDown. openViewer taps a grid row, builds the
 * viewer activity from the Intent that click recorded, and waits for its first load. The tests
 * then press the viewer's buttons or move its ViewPager, and check toasts, progress and wallpaper
 * dialogs, saved files, started intents and the bitmaps handed to WallpaperManager. Results that
 * arrive from network threads are awaited with waitFor before any assertion that depends on them.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.grid;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.recordTexts;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.saved;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.scanned;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.served;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.sharedThroughChooser;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.title;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.waitFor;
import static come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.WallpaperJobsTest.width;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import config.AppConstants;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J16-J20: the wallpaper viewer opened from the grid, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperViewerJobsTest {
    /**
     * A new server for each test; the paging tests also switch it into and out of its failing mode
     * through misbehave and recover.
     */
    private TestServer server;
    /**
     * Title of the row openViewer clicked, kept so tests can check that the viewer opens on that
     * same wallpaper.
     */
    private String tapped;

    @Before
    public void setUp() throws Exception {
        server = WallpaperJobsTest.startServer();
    }

    @After
    public void tearDown() {
        // TestServer.close stops whichever servers are running: the ApiServer when no misbehave
        // servers exist, otherwise only the misbehave HttpServers, because misbehave already
        // stopped the ApiServer.
        server.close();
    }

    /** Opens the categories, picks the tab, taps the row and starts the viewer with the Intent the grid sent. */
    private Tok_WallpaperActivity openViewer(int tab, int row) {
        Tok_wallpaper_main_category_Activity categories = WallpaperJobsTest.startCategories();
        WallpaperJobsTest.selectTab(categories, tab);
        RecyclerView grid = grid(categories, 22);
        // The title is read before the click, from the very row view that is clicked.
        tapped = title(grid.getChildAt(row));
        grid.getChildAt(row).findViewById(R.id.cardview).performClick();
        // Robolectric only records the started activity, so the viewer is built by hand from that
        // recorded Intent, with whatever extras the grid put in it.
        Intent intent = shadowOf(categories).getNextStartedActivity();
        Tok_WallpaperActivity viewer = Robolectric.buildActivity(Tok_WallpaperActivity.class, intent).setup().get();
        // Blocks until totalPages is non-null; every test reads the adapter and current page only
        // after this.
        waitFor(() -> viewer.totalPages != null);
        return viewer;
    }

    /**
     * The title the viewer shows for the current page.
     */
    private static String shownTitle(Tok_WallpaperActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.txt_name)).getText().toString();
    }

    /** Swipes page by page up to the target. */
    private static void swipeTo(Tok_WallpaperActivity viewer, int target) {
        // Moves one page at a time from the current item, so each page on the way is selected as
        // in a real swipe; nothing happens when target is not past the current item.
        for (int i = viewer.viewPager.getCurrentItem() + 1; i <= target; i++) {
            viewer.viewPager.setCurrentItem(i);
        }
    }

    private static void waitForToast(String text) {
        // Only the most recent toast is compared, so a later toast hides an earlier match.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void viewerOpensAtTheTappedWallpaperAndPagesOnInItsCategory() {
        Tok_WallpaperActivity viewer = openViewer(1, 3);
        // The viewer opens on the tapped row's position, 3, and shows that row's title.
        assertEquals(3, viewer.viewPager.getCurrentItem());
        assertEquals(tapped, shownTitle(viewer));
        // At first only one page of 20 items is loaded.
        assertEquals(20, viewer.adapter.getCount());

        // Reaching item 18 of 20 brings in the second page (20 to 40); reaching 38 of 40 brings in
        // a third page that has only 2 items, giving 42.
        swipeTo(viewer, 18);
        waitFor(() -> viewer.adapter.getCount() == 40);
        swipeTo(viewer, 38);
        waitFor(() -> viewer.adapter.getCount() == 42);

        // All 42 titles are distinct and start with "love", so no page was added twice and paging
        // stayed in the tapped category.
        Set<String> titles = new HashSet<>();
        for (UserList.Example item : viewer.adapter.items) {
            assertTrue(item.title, item.title.startsWith("love"));
            titles.add(item.title);
        }
        assertEquals(42, titles.size());
        // After the swipes the shown title follows the pager to item 38.
        assertEquals(viewer.adapter.items.get(38).title, shownTitle(viewer));
    }

    @Test
    public void downloadSavesTheShownWallpaperOnce() throws IOException {
        Tok_WallpaperActivity viewer = openViewer(0, 0);
        String title = shownTitle(viewer);

        viewer.findViewById(R.id.lin_download).performClick();
        // The progress dialog is already showing right after the click, before any bytes arrive.
        Dialog progress = viewer.adapter.downloadDialog;
        assertTrue(progress.isShowing());
        // Collects what the progress text shows while the download runs, so the "100%" step can be
        // checked after it ends.
        List<String> texts = recordTexts(viewer.adapter.dialogText);
        waitForToast("Download Successfully");

        // The saved file must hold exactly the bytes the server serves for this title.
        assertArrayEquals(served(server, title), Files.readAllBytes(saved(title).toPath()));
        assertTrue(texts.toString(), texts.contains("100%"));
        assertFalse(progress.isShowing());
        assertTrue(scanned(saved(title)));

        // With the file now saved, a second click toasts at once, with no wait, and starts no new
        // download.
        viewer.findViewById(R.id.lin_download).performClick();
        assertEquals("Already Wallpaper Download", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDownloadsFirstThenSendsTheImageThroughTheChooser() throws IOException {
        Tok_WallpaperActivity viewer = openViewer(0, 0);
        String title = shownTitle(viewer);

        viewer.findViewById(R.id.lin_share).performClick();
        // Nothing is started straight after the click, since the image is downloaded before the
        // chooser is opened.
        assertNull(shadowOf(viewer).getNextStartedActivity());
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent send = sharedThroughChooser(shadowOf(viewer).getNextStartedActivity());
        assertEquals("image/jpg", send.getType());
        // The SEND inside the chooser streams a Uri whose path is the saved file's absolute path.
        assertEquals(saved(title).getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertArrayEquals(served(server, title), Files.readAllBytes(saved(title).toPath()));
        assertTrue(scanned(saved(title)));

        // The second share finds the file saved and opens the chooser at once, with no wait.
        viewer.findViewById(R.id.lin_share).performClick();
        send = sharedThroughChooser(shadowOf(viewer).getNextStartedActivity());
        assertEquals("image/jpg", send.getType());
        assertEquals(saved(title).getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void setWallpaperOnHomeLockOrBoth() throws IOException {
        Tok_WallpaperActivity viewer = openViewer(0, 0);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(viewer);

        // Missing: downloaded first, then the dialog; home only.
        String home = shownTitle(viewer);
        viewer.findViewById(R.id.lin_wallpaper).performClick();
        // The dialog appears only after the download, so the test waits for it.
        waitFor(() -> viewer.adapter.wallpaperDialog != null && viewer.adapter.wallpaperDialog.isShowing());
        Dialog dialog = viewer.adapter.wallpaperDialog;
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lin_lock).getVisibility());
        dialog.findViewById(R.id.lin_home).performClick();
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The bitmap set for the home screen is identified by its width, compared with
        // width(home).
        assertEquals(width(home), shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertTrue(scanned(saved(home)));

        // Already saved: the dialog at once; lock only.
        viewer.viewPager.setCurrentItem(1);
        String lock = shownTitle(viewer);
        // Writing the served bytes to the save path beforehand makes the viewer treat the image as
        // downloaded, so the dialog can be used right after the click.
        Files.write(saved(lock).toPath(), served(server, lock));
        viewer.findViewById(R.id.lin_wallpaper).performClick();
        viewer.adapter.wallpaperDialog.findViewById(R.id.lin_lock).performClick();
        assertEquals(width(lock), shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        // Setting the lock screen alone leaves the home bitmap from the first step in place.
        assertEquals(width(home), shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        // Both.
        viewer.viewPager.setCurrentItem(2);
        String both = shownTitle(viewer);
        Files.write(saved(both).toPath(), served(server, both));
        viewer.findViewById(R.id.lin_wallpaper).performClick();
        viewer.adapter.wallpaperDialog.findViewById(R.id.lin_home_lock).performClick();
        assertEquals(width(both), shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(width(both), shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertFalse(viewer.adapter.wallpaperDialog.isShowing());
    }

    @Test
    public void whatsAppShareNeedsWhatsAppAndDownloadsFirst() throws IOException {
        Tok_WallpaperActivity viewer = openViewer(0, 0);
        String title = shownTitle(viewer);

        viewer.findViewById(R.id.lin_wp).performClick();
        // Without a package named com.whatsapp the viewer only toasts: no download dialog and no
        // started activity.
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.adapter.downloadDialog.isShowing());
        assertNull(shadowOf(viewer).getNextStartedActivity());

        // Registers a PackageInfo for com.whatsapp with the shadow package manager, so the next
        // click downloads and sends.
        TestServer.installWhatsApp();
        viewer.findViewById(R.id.lin_wp).performClick();
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        assertSentToWhatsApp(shadowOf(viewer).getNextStartedActivity(), title);
        assertArrayEquals(served(server, title), Files.readAllBytes(saved(title).toPath()));
        assertTrue(scanned(saved(title)));

        // Saved now: straight to WhatsApp.
        viewer.findViewById(R.id.lin_wp).performClick();
        assertSentToWhatsApp(shadowOf(viewer).getNextStartedActivity(), title);
    }

    /**
     * A direct SEND aimed at the com.whatsapp package, not wrapped in a chooser, streaming the
     * saved file's path.
     */
    private static void assertSentToWhatsApp(Intent send, String title) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/jpg", send.getType());
        assertEquals(saved(title).getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void revisitingTheNextToLastPageWhileItLoadsAsksForItOnce() throws IOException {
        WallpaperJobsTest.aurora(server, 30);
        Tok_WallpaperActivity viewer = openViewer(1, 0);

        // No idling in between, so the answer cannot come before the second visit.
        viewer.viewPager.setCurrentItem(18);
        viewer.viewPager.setCurrentItem(17);
        viewer.viewPager.setCurrentItem(18);
        waitFor(() -> viewer.adapter.getCount() == 30);

        // currentPage 2 and 30 distinct titles show the second page was added exactly once.
        assertEquals(2, viewer.currentPage);
        Set<String> titles = new HashSet<>();
        for (UserList.Example item : viewer.adapter.items) {
            titles.add(item.title);
        }
        assertEquals(30, titles.size());
    }

    @Test
    public void aFailedPageRequestEndsTheLoadAndGivesThePageBack() throws IOException {
        WallpaperJobsTest.aurora(server, 30);
        Tok_WallpaperActivity viewer = openViewer(1, 0);

        // Token dropped (1 request), token refused (1), URL list refused (2), page request dropped (3), page refused (3).
        int[][] troubles = {{0, 200, 0, 1}, {500, 200, 500, 2}, {200, 500, 500, 4}, {200, 200, 0, 7}, {200, 200, 401, 10}};
        for (int[] trouble : troubles) {
            // misbehave stops the server and answers on ports 1545, 1452 and 1133 in its place,
            // with the statuses of this row.
            server.misbehave(trouble[0], trouble[1], trouble[2]);
            // Going to 17 and back to 18 enters the page that triggers the next load again.
            viewer.viewPager.setCurrentItem(17);
            viewer.viewPager.setCurrentItem(18);
            server.idleUntilAnswered(trouble[3]);
            // After each failure loading is false and currentPage is still 1, so the next visit
            // can ask for page 2 again.
            assertFalse(viewer.loading);
            assertEquals(1, viewer.currentPage);
        }

        // recover stops the failing servers and starts a new ApiServer over the same folder; the
        // next visit then loads page 2.
        server.recover();
        viewer.viewPager.setCurrentItem(17);
        viewer.viewPager.setCurrentItem(18);
        waitFor(() -> viewer.adapter.getCount() == 30);
        assertEquals(2, viewer.currentPage);
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() {
        Tok_WallpaperActivity viewer = openViewer(0, 0);
        String title = shownTitle(viewer);
        String category = title.startsWith("love") ? "Love" : "Nature";
        // Deleting the image from the server's folder under its category makes every download of
        // it fail.
        assertTrue(new File(server.dir, "wallpapers/" + category + "/" + title + ".jpg").delete());
        // With WhatsApp installed, lin_wp goes to the download step rather than to the
        // not-installed toast.
        TestServer.installWhatsApp();

        for (int button : new int[]{R.id.lin_download, R.id.lin_share, R.id.lin_wallpaper, R.id.lin_wp}) {
            // The toast count taken before the click lets the wait look for a new toast, not an
            // earlier "failure".
            int toasts = ShadowToast.shownToastCount();
            viewer.findViewById(button).performClick();
            assertTrue(viewer.adapter.downloadDialog.isShowing());
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("failure", ShadowToast.getTextOfLatestToast());
            assertFalse(viewer.adapter.downloadDialog.isShowing());
        }
        // After four failed attempts there is no file at the save path.
        assertFalse(saved(title).exists());
    }

    @Test
    public void viewerOpensWhenTheSaveFolderCannotBeListed() throws IOException {
        // A save folder that exists but cannot be listed
        File folder = new File(AppConstants.downloadPath);
        // The delete succeeds only if the folder existed and was empty; a one-byte regular file
        // then takes its place, and File.listFiles returns null for a path that is not a
        // directory.
        assertTrue(folder.delete());
        Files.write(folder.toPath(), new byte[]{1});

        Tok_WallpaperActivity viewer = openViewer(0, 2);
        // The viewer still opens on the tapped row despite the unlistable folder.
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(tapped, shownTitle(viewer));
    }
}
