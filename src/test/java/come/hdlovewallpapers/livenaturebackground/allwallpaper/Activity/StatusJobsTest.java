/*
 * Robolectric tests that drive the status-saver screen, Tok_Whatsapp_Activity, together with the
 * image viewer and video player it starts, over real files written under the emulated external
 * storage's WhatsApp/Media/.Statuses folder. Each test writes its status files with status()
 * first, then opens the screen with openStatuses() or an ActivityController, switches tabs by
 * clicking children of the tab strip, and finds grid rows by their title text. An activity the
 * screen starts is taken from the screen's shadow and built with Robolectric, so the viewer or
 * player runs on exactly the intent the grid sent. The main looper is idled after clicks and
 * lifecycle steps so that posted work, such as reloads and page changes, has run before anything
 * is asserted. Saved copies are compared byte for byte under the AppConstants save folders.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import config.AppConstants;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import model.VideoItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30–J34: the WhatsApp status saver over files written into WhatsApp/Media/.Statuses/. */
@RunWith(RobolectricTestRunner.class)
public class StatusJobsTest {
    /**
     * The status folder all helpers write into. It is resolved again in setUp against the current
     * emulated storage root, and it is only created when status() first runs, so a test that
     * writes no status sees no folder at all.
     */
    private File statuses;

    @Before
    public void setUp() {
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /**
     * Creates the folder if needed, since mkdirs does nothing when it already exists. It then
     * writes the bytes, replacing any file of the same name, and returns the file so tests can
     * compare its path or its contents with what the screens produce.
     */
    private File status(String name, byte[] bytes) throws IOException {
        statuses.mkdirs();
        File file = new File(statuses, name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * Encodes an 8x8 bitmap filled with one colour as a JPEG at quality 90 and returns the encoded
     * bytes, so image statuses hold real JPEG data while video statuses hold a few raw bytes.
     */
    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Runs every task queued on the main looper now. Without it, work the screens post, such as a
     * reload after resume or a save notice, would still be pending when the assertions run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards lets the
     * first tab's grid fill before the caller inspects it.
     */
    private static Tok_Whatsapp_Activity openStatuses() {
        Tok_Whatsapp_Activity screen = Robolectric.buildActivity(Tok_Whatsapp_Activity.class).setup().get();
        idle();
        return screen;
    }

    /**
     * The TabLayout's first child is the strip that holds one view per tab. Index 0 is the Videos
     * tab and index 1 the Images tab, as statusScreenShowsVideosAndImagesTabs asserts, and
     * clicking the returned view selects that tab.
     */
    private static TextView tab(Tok_Whatsapp_Activity screen, int index) {
        return (TextView) ((ViewGroup) screen.tabLayout.getChildAt(0)).getChildAt(index);
    }

    /** The grid of the tab now shown (the pager holds only the current page). */
    private static RecyclerView grid(Tok_Whatsapp_Activity screen) {
        // The search is limited to the pager's descendants, so it finds the grid on the attached
        // page. It returns null if that page has no grid.
        return screen.viewPager.findViewById(R.id.rv_status);
    }

    /**
     * Only attached child views are scanned, and the txt_title text must match the name exactly.
     * It returns null when no attached row has that title, which tests use to show that a file is
     * absent from a tab.
     */
    private static View row(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txt_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * A saved row replaces its download button with a share button. Both visibilities are checked,
     * so a row that shows both buttons, or neither, fails.
     */
    private static void assertSaved(View row) {
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_btn_share).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_btn_download).getVisibility());
    }

    /**
     * The opposite of assertSaved: download is shown and share is hidden for a file that has no
     * saved copy yet.
     */
    private static void assertNotSaved(View row) {
        assertEquals(View.GONE, row.findViewById(R.id.img_btn_share).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_btn_download).getVisibility());
    }

    /** A finger pulled down the status grid. */
    private static void pullDown(Tok_Whatsapp_Activity screen) {
        View swipe = screen.viewPager.findViewById(R.id.contentView);
        // All three events share one down time. The move drags from y=10 to y=400, a 390-pixel
        // pull straight down, which the tests rely on to start a refresh; the final idle runs the
        // reload it triggers.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 400, 0));
        idle();
    }



    /**
     * Clicks the row at the given child index, then builds the player from the intent the screen
     * recorded. The player therefore receives the list and position the grid sent, and the idle
     * lets it lay out its pages and start a player.
     */
    private static Tok_wp_video_Activity openPlayer(Tok_Whatsapp_Activity screen, int row) {
        grid(screen).getChildAt(row).performClick();
        Tok_wp_video_Activity player = Robolectric.buildActivity(Tok_wp_video_Activity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        return player;
    }

    @Test
    public void statusAddedWhileTheUserIsAwayShowsWhenTheScreenResumes() throws IOException {
        status("pic.jpg", jpeg(Color.RED));
        ActivityController<Tok_Whatsapp_Activity> controller = Robolectric.buildActivity(Tok_Whatsapp_Activity.class).setup();
        // Selects Images before pausing, since both files are JPEGs and would not appear on the
        // Videos tab.
        tab(controller.get(), 1).performClick();
        controller.pause();
        // The file is written between pause and resume, so it can only reach the grid if resuming
        // lists the folder again.
        status("later.jpg", jpeg(Color.BLUE));
        controller.resume();
        idle();

        assertNotNull(row(grid(controller.get()), "later.jpg"));
    }

    @Test
    public void statusScreenShowsVideosAndImagesTabs() throws IOException {
        // One video and one image, so each tab has exactly one file that belongs to it and one
        // that must stay off it.
        status("clip.mp4", new byte[]{1, 2, 3});
        status("pic.jpg", jpeg(Color.RED));
        Tok_Whatsapp_Activity screen = openStatuses();

        // The status directory named in AppConstants exists as a directory once the screen has
        // opened.
        assertTrue(new File(AppConstants.statusDirectory).isDirectory());
        assertEquals(2, screen.tabLayout.getTabCount());
        // Both tab labels end with a trailing space, and the comparison includes it.
        assertEquals("Videos ", tab(screen, 0).getText().toString());
        assertEquals("Images ", tab(screen, 1).getText().toString());
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertNotNull(row(grid(screen), "clip.mp4"));
        assertNull(row(grid(screen), "pic.jpg"));

        tab(screen, 1).performClick();
        idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertNotNull(row(grid(screen), "pic.jpg"));
        assertNull(row(grid(screen), "clip.mp4"));

        // The back arrow finishes the screen instead of going to another page.
        screen.backImage.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noStatusFolderShowsEmptyTextOnBothTabs() {
        Tok_Whatsapp_Activity screen = openStatuses();
        String empty = "No Status Available \n Check Out some Status & come back again...";
        assertEquals(empty, ((TextView) screen.viewPager.findViewById(R.id.textView)).getText().toString());
        assertEquals(0, grid(screen).getChildCount());

        tab(screen, 1).performClick();
        idle();
        assertEquals(empty, ((TextView) screen.viewPager.findViewById(R.id.textView)).getText().toString());
        assertEquals(0, grid(screen).getChildCount());
    }

    @Test
    public void imagesGridSavesSharesOpensAndRefreshes() throws IOException {
        byte[] sunBytes = jpeg(Color.YELLOW);
        File sun = status("sun.jpg", sunBytes);
        status("clip.mp4", new byte[]{1, 2, 3});
        // A .txt file is neither an image nor a video, so the Images tab must show just one row.
        status("notes.txt", new byte[]{4});
        Tok_Whatsapp_Activity screen = openStatuses();
        tab(screen, 1).performClick();
        idle();

        assertEquals(1, grid(screen).getChildCount());
        View row = row(grid(screen), "sun.jpg");
        assertEquals(View.GONE, screen.viewPager.findViewById(R.id.textView).getVisibility());
        assertNotSaved(row);

        // Downloading copies the status under its own name into AppConstants.folderPath. The
        // copy's bytes must equal the original's.
        row.findViewById(R.id.img_btn_download).performClick();
        File saved = new File(AppConstants.folderPath, "sun.jpg");
        assertArrayEquals(sunBytes, Files.readAllBytes(saved.toPath()));
        assertEquals("Image Saved successfully", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after the save because the grid may have bound a new view for
        // it.
        row = row(grid(screen), "sun.jpg");
        assertSaved(row);

        // The share stream is the provider URI of the original status file, not of the saved copy.
        row.findViewById(R.id.img_btn_share).performClick();
        Intent send = TestServer.chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals(TestServer.providerUri(sun), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Tapping the picture, rather than its buttons, opens the image viewer. The extras carry
        // grid position 0, the absolute path, type "0" and atype "1".
        row.findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Tok_Wp_image_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, open.getIntExtra("positionnn", -1));
        assertEquals(sun.getAbsolutePath(), open.getStringExtra("image"));
        assertEquals("0", open.getStringExtra("type"));
        assertEquals("1", open.getStringExtra("atype"));

        // A new image followed by a pull-down must add a row that is not yet saved. The earlier
        // save must survive the reload.
        status("moon.jpg", jpeg(Color.BLUE));
        pullDown(screen);
        assertEquals(2, grid(screen).getChildCount());
        assertNotSaved(row(grid(screen), "moon.jpg"));
        assertSaved(row(grid(screen), "sun.jpg"));
    }

    @Test
    public void imageViewerOpensAtTappedImageSetsWallpaperSharesAndSaves() throws IOException {
        status("a.jpg", jpeg(Color.RED));
        // The test reads the tapped row's title instead of assuming a.jpg or b.jpg, so it does not
        // depend on the grid's sort order.
        status("b.jpg", jpeg(Color.GREEN));
        Tok_Whatsapp_Activity screen = openStatuses();
        tab(screen, 1).performClick();
        idle();
        View tapped = grid(screen).getChildAt(1);
        String name = title(tapped);
        tapped.findViewById(R.id.imageView).performClick();
        Tok_Wp_image_Activity viewer = Robolectric.buildActivity(Tok_Wp_image_Activity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();

        // The viewer opens on item 1. Its counter is 1-based, so it shows "2" out of a total of
        // "2".
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals("2", viewer.countText.getText().toString());
        assertEquals("2", viewer.totalCountText.getText().toString());
        // The pager's first attached child is used as the page now shown.
        View page = viewer.viewPager.getChildAt(0);
        assertEquals(name, ((TextView) page.findViewById(R.id.txt_name)).getText().toString());
        File shown = new File(statuses, name);

        // Choosing home from the wallpaper dialog sets the system wallpaper bitmap, shows the
        // success toast and dismisses the dialog.
        page.findViewById(R.id.lin_wallpaper).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.lin_home).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(choice.isShowing());

        // The first WhatsApp tap toasts that WhatsApp is missing. After installWhatsApp, the same
        // tap starts a SEND that targets the com.whatsapp package directly.
        page.findViewById(R.id.lin_wp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        TestServer.installWhatsApp();
        page.findViewById(R.id.lin_wp).performClick();
        Intent whatsApp = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("image/jpg", whatsApp.getType());
        assertEquals(TestServer.providerUri(shown), whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));

        page.findViewById(R.id.img_btn_share).performClick();
        Intent send = TestServer.chosen(viewer);
        assertEquals("image/jpg", send.getType());
        assertEquals(TestServer.providerUri(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The viewer's save goes to the same folderPath as the grid's, but its toast text is
        // different.
        page.findViewById(R.id.img_btn_download).performClick();
        assertArrayEquals(Files.readAllBytes(shown.toPath()), Files.readAllBytes(new File(AppConstants.folderPath, name).toPath()));
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        // After idling, the status screen's row shows as saved, so a save made in the viewer
        // reaches the grid underneath.
        idle();
        assertSaved(row(grid(screen), name));
        // A second save of the same file only toasts that the image is already saved.
        page.findViewById(R.id.img_btn_download).performClick();
        assertEquals("Already Image Saved", ShadowToast.getTextOfLatestToast());

        // Moving the pager back to item 0 updates the counter to "1".
        viewer.viewPager.setCurrentItem(0);
        assertEquals("1", viewer.countText.getText().toString());
    }

    @Test
    public void videosGridSavesSharesOpensAndRefreshes() throws IOException {
        // Four raw bytes are enough, because only the file extension puts a status on the Videos
        // tab, and the saved copy is compared byte for byte.
        byte[] danceBytes = {7, 7, 7, 7};
        File dance = status("dance.mp4", danceBytes);
        status("pic.jpg", jpeg(Color.RED));
        Tok_Whatsapp_Activity screen = openStatuses();

        assertEquals(1, grid(screen).getChildCount());
        View row = row(grid(screen), "dance.mp4");
        assertNotSaved(row);

        // Video saves go to AppConstants.basePath, not to folderPath like the image saves.
        row.findViewById(R.id.img_btn_download).performClick();
        assertArrayEquals(danceBytes, Files.readAllBytes(new File(AppConstants.basePath, "dance.mp4").toPath()));
        assertEquals("Video Saved successfully", ShadowToast.getTextOfLatestToast());
        row = row(grid(screen), "dance.mp4");
        assertSaved(row);

        row.findViewById(R.id.img_btn_share).performClick();
        Intent send = TestServer.chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(TestServer.providerUri(dance), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Clicking the whole row opens the player. The list handed over holds only dance.mp4
        // because pic.jpg is not a video, and the start position is 0.
        row.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Tok_wp_video_Activity.class.getName(), open.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<VideoItem> list = (List<VideoItem>) open.getSerializableExtra("arraylist2");
        assertEquals(1, list.size());
        assertEquals(dance.getAbsolutePath(), list.get(0).path);
        assertEquals(0, open.getIntExtra("pos", -1));
        assertEquals(dance.getAbsolutePath(), open.getStringExtra("video"));
        assertEquals("0", open.getStringExtra("type"));
        assertEquals("1", open.getStringExtra("atype"));

        // One more video followed by a pull-down gives two rows, and the new one is not saved.
        status("song.mp4", new byte[]{9});
        pullDown(screen);
        assertEquals(2, grid(screen).getChildCount());
        assertNotSaved(row(grid(screen), "song.mp4"));
    }

    @Test
    public void videoPlayerPlaysTappedVideoSavesSharesAndSendsToWhatsApp() throws IOException {
        status("one.mp4", new byte[]{1, 1});
        status("two.mp4", new byte[]{2, 2, 2});
        Tok_Whatsapp_Activity screen = openStatuses();
        // The second row is tapped, so the player must open on position 1 rather than the first
        // page.
        View tapped = grid(screen).getChildAt(1);
        String name = title(tapped);
        File video = new File(statuses, name);
        tapped.performClick();
        Tok_wp_video_Activity player = Robolectric.buildActivity(Tok_wp_video_Activity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();

        assertEquals(1, player.currentPosition);
        assertNotNull(player.activePlayer);
        // The player's pages are read through its layout manager by adapter position, not by child
        // index.
        View page = player.layoutManager.findViewByPosition(1);
        assertEquals(name, ((TextView) page.findViewById(R.id.category_name)).getText().toString());

        // The player saves to AppConstants.videoSaveDir. Once the looper is idled, the status grid
        // marks that file as saved.
        page.findViewById(R.id.button_download_video_activity).performClick();
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(AppConstants.videoSaveDir, name).toPath()));
        assertEquals("Video Saved successfully", ShadowToast.getTextOfLatestToast());
        idle();
        assertSaved(row(grid(screen), name));
        // The page is fetched again before the second tap, since the idle may have rebound it. The
        // second tap only toasts that the video is already saved.
        page = player.layoutManager.findViewByPosition(1);
        page.findViewById(R.id.button_download_video_activity).performClick();
        assertEquals("Already video Saved", ShadowToast.getTextOfLatestToast());

        // The player starts the SEND directly, whereas the grid's share goes through
        // TestServer.chosen.
        page.findViewById(R.id.button_share_video_activity).performClick();
        Intent send = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(TestServer.providerUri(video), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The same WhatsApp check as in the image viewer: a toast while WhatsApp is absent, then a
        // SEND of video/mp4 aimed at com.whatsapp.
        page.findViewById(R.id.lin_wp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        TestServer.installWhatsApp();
        page.findViewById(R.id.lin_wp).performClick();
        Intent whatsApp = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("video/mp4", whatsApp.getType());
        assertEquals(TestServer.providerUri(video), whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aSaveReloadsEachTabOnceAfterTheScreenWasPausedAndResumed() throws IOException {
        status("one.mp4", new byte[]{1});
        status("two.mp4", new byte[]{2});
        status("pic.jpg", jpeg(Color.RED));
        ActivityController<Tok_Whatsapp_Activity> controller = Robolectric.buildActivity(Tok_Whatsapp_Activity.class).setup();
        Tok_Whatsapp_Activity screen = controller.get();
        // Three extra pause/resume cycles. If each resume hooked up another reload, one save would
        // reload the grid several times.
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        idle();

        // Videos tab: a save in the player reloads the grid once.
        int[] added = TestServer.rowsAdded(grid(screen));
        Tok_wp_video_Activity player = openPlayer(screen, 0);
        String first = title(grid(screen).getChildAt(0));
        player.layoutManager.findViewByPosition(0).findViewById(R.id.button_download_video_activity).performClick();
        idle();
        assertEquals(2, added[0]);
        assertSaved(row(grid(screen), first));

        // A save made while the player covers the screen shows once the screen is back.
        controller.pause();
        String second = title(grid(screen).getChildAt(1));
        player.layoutManager.findViewByPosition(1).findViewById(R.id.button_download_video_activity).performClick();
        idle();
        controller.resume();
        idle();
        assertSaved(row(grid(screen), second));

        // Images tab: a save in the viewer reloads the grid once.
        tab(screen, 1).performClick();
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        idle();
        added = TestServer.rowsAdded(grid(screen));
        grid(screen).getChildAt(0).findViewById(R.id.imageView).performClick();
        Tok_Wp_image_Activity viewer = Robolectric.buildActivity(Tok_Wp_image_Activity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        viewer.viewPager.getChildAt(0).findViewById(R.id.img_btn_download).performClick();
        assertEquals("Image Save Successfully", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(1, added[0]);
        assertSaved(row(grid(screen), "pic.jpg"));
    }

    @Test
    public void foldersThatCannotBeListedShowEmptyListsAndThePlayerStillOpens() throws IOException {
        // A status folder that exists but cannot be listed
        statuses.getParentFile().mkdirs();
        // A regular file is written where the status folder should be, so a folder by that name
        // exists but cannot be listed. The Images tab then shows the empty text and no rows.
        Files.write(statuses.toPath(), new byte[]{1});
        Tok_Whatsapp_Activity screen = openStatuses();
        String empty = "No Status Available \n Check Out some Status & come back again...";
        tab(screen, 1).performClick();
        idle();
        assertEquals(empty, ((TextView) screen.viewPager.findViewById(R.id.textView)).getText().toString());
        assertEquals(0, grid(screen).getChildCount());

        // A save folder that exists but cannot be listed
        assertTrue(statuses.delete());
        File clip = status("clip.mp4", new byte[]{1});
        File saveFolder = new File(AppConstants.SAVE_PATH);
        saveFolder.delete();
        Files.write(saveFolder.toPath(), new byte[]{1});
        tab(screen, 0).performClick();
        idle();
        // The player must still open with an active player and show the clip's name even though
        // the save folder cannot be read.
        Tok_wp_video_Activity player = openPlayer(screen, 0);
        assertNotNull(player.activePlayer);
        View page = player.layoutManager.findViewByPosition(0);
        assertEquals(clip.getName(), ((TextView) page.findViewById(R.id.category_name)).getText().toString());
    }

    @Test
    public void settingAStatusThatIsGoneAsWallpaperDoesNotReportSuccess() throws IOException {
        // Decoding fails on a missing file as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File gone = status("gone.jpg", jpeg(Color.RED));
        Tok_Whatsapp_Activity screen = openStatuses();
        tab(screen, 1).performClick();
        idle();
        grid(screen).getChildAt(0).findViewById(R.id.imageView).performClick();
        Tok_Wp_image_Activity viewer = Robolectric.buildActivity(Tok_Wp_image_Activity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The file is deleted after the viewer has built its page, so only decoding at wallpaper
        // time fails.
        assertTrue(gone.delete());

        viewer.viewPager.getChildAt(0).findViewById(R.id.lin_wallpaper).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // The home-and-lock option must not toast success, must leave the dialog open and must set
        // no system wallpaper.
        choice.findViewById(R.id.lin_home_lock).performClick();
        assertFalse("Wallpaper set Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(choice.isShowing());
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void rateNowWithFourStarsAfterAStatusVideoSaveOpensTheStore() throws IOException {
        // The static flag is cleared so the rating prompt is allowed to show in this run.
        App.dontAskAgain = false;
        // Twenty videos give enough rows to keep saving until the prompt appears. The loop stops
        // at the first showing dialog that contains tvRateNow.
        for (int i = 0; i < 20; i++) {
            status("v" + i + ".mp4", new byte[]{(byte) i});
        }
        Tok_Whatsapp_Activity screen = openStatuses();
        Dialog prompt = null;
        for (int i = 0; i < 20 && prompt == null; i++) {
            grid(screen).getChildAt(i).findViewById(R.id.img_btn_download).performClick();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.tvRateNow) != null) {
                prompt = latest;
            }
        }
        assertNotNull(prompt);
        ((RatingBar) prompt.findViewById(R.id.dialogRatingBar)).setRating(4);
        prompt.findViewById(R.id.tvRateNow).performClick();

        assertEquals("Thanks For Good Rating", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aScrollThatStaysOnAPageKeepsItsPlayer() throws IOException {
        status("one.mp4", new byte[]{1});
        status("two.mp4", new byte[]{2});
        status("three.mp4", new byte[]{3});
        Tok_wp_video_Activity player = openPlayer(openStatuses(), 0);
        // The first scroll to position 2 sets a baseline player and play count. The second scroll
        // to the same page must start no new playback and keep the same player.
        player.recyclerView.scrollToPosition(2);
        idle();
        SimpleExoPlayer shown = player.activePlayer;
        int plays = player.playCount;

        // A scroll that ends on the page already shown
        player.recyclerView.scrollToPosition(2);
        idle();
        assertEquals(plays, player.playCount);
        assertSame(shown, player.activePlayer);
        assertEquals(2, player.currentPosition);
    }
}
