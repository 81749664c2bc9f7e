/*
 * Drives the Downloads screen, its saved image viewer and its video player through Robolectric, on
 * files written into the save folder with chosen modification times so that row order is fixed.
 * The helpers write files, drain the main looper, open a tab by clicking its tab view, pick a
 * popup menu item on a row, and answer the delete dialog. Most checks read row text, started
 * intents, toasts and the fragments' static empty views. TestServer supplies the chooser's send
 * intent, provider URIs, a com.whatsapp install and an adapter row counter. The first test expects
 * no save folder before the screen opens.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.media.ui.ImageListFragment;
import app.media.ui.VideoListFragment;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import config.AppConstants;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** J35–J39: the Downloads screen, its two tabs and the saved image viewer and video player, on files in the save folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobsTest {

    /**
     * Writes a real 4x4 JPEG even for .mp4 names so image decoding works. It then sets the
     * modification time, and the later checks rely on that time to order rows newest first.
     */
    private static File save(String name, long modified) throws IOException {
        File file = new File(AppConstants.savePath, name);
        // mkdirs lets the first save in a test create the save folder itself.
        file.getParentFile().mkdirs();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(file.toPath(), jpeg.toByteArray());
        // The time, not the name, fixes the order: 2_000_000 sorts above 1_000_000.
        file.setLastModified(modified);
        return file;
    }

    /**
     * Runs every task posted to the main looper, so posted reloads and click results finish before
     * a check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the screen through resume. The TabLayout's first child is its strip of tab
     * views, where index 0 is Videos and index 1 is Images, as the first test checks.
     */
    private static Tok_Download_Activity openDownloads(int tab) {
        Tok_Download_Activity downloads = Robolectric.buildActivity(Tok_Download_Activity.class).setup().get();
        ((ViewGroup) downloads.tabLayout.getChildAt(0)).getChildAt(tab).performClick();
        idle();
        return downloads;
    }

    /**
     * The list in either tab is found by this one id.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_status);
    }



    /**
     * Reads a TextView by id anywhere under a row or a page.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Opens the row's overflow popup and fires the menu item by id as a tap would, then drains
     * posted work.
     */
    private static void menu(RecyclerView list, int row, int item) {
        list.getChildAt(row).findViewById(R.id.img_btn_more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Checks that the latest alert is the delete confirmation before pressing. Button is a
     * DialogInterface constant: negative keeps the file and positive deletes it.
     */
    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete entry", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Opening the screen creates the folder and selects Videos first. The Images tab shows its
     * empty view when it has no files, and back finishes the screen.
     */
    @Test
    public void downloadsScreenMakesTheFolderAndShowsVideosAndImagesTabs() {
        // This precondition makes the isDirectory check after setup prove that the screen made the
        // folder.
        assertFalse(new File(AppConstants.folderPath).exists());
        Tok_Download_Activity downloads = Robolectric.buildActivity(Tok_Download_Activity.class).setup().get();

        assertTrue(new File(AppConstants.folderPath).isDirectory());
        ViewGroup strip = (ViewGroup) downloads.tabLayout.getChildAt(0);
        // Each tab label has one space on each side.
        assertEquals(" Videos ", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals(" Images ", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(0, downloads.viewPager.getCurrentItem());
        // emptyView is static, so it is read from the fragment class rather than an instance.
        assertEquals("Video List Empty.....", VideoListFragment.emptyView.getText().toString());

        // No idle is needed here: the tab click changes the pager's item at once.
        strip.getChildAt(1).performClick();
        assertEquals(1, downloads.viewPager.getCurrentItem());
        assertEquals("Image List Empty.....", ImageListFragment.emptyView.getText().toString());
        assertEquals(View.VISIBLE, ImageListFragment.emptyView.getVisibility());

        downloads.findViewById(R.id.img_back).performClick();
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void savedImagesTabListsOpensSharesAndDeletesAfterConfirming() throws IOException {
        // Two images and a video. The video is newest but must not appear in the Images tab.
        File older = save("older.jpg", 1_000_000L);
        File newer = save("newer.jpg", 2_000_000L);
        save("clip.mp4", 3_000_000L);
        Tok_Download_Activity downloads = openDownloads(1);
        RecyclerView list = list(downloads);
        // Only the two .jpg files become rows, with newer.jpg above older.jpg.
        assertEquals(2, list.getChildCount());
        assertEquals("newer.jpg", text(list.getChildAt(0), R.id.txt_title));
        assertEquals("older.jpg", text(list.getChildAt(1), R.id.txt_title));

        // Tapping row 1's image starts the viewer with that row's position, its file path and type
        // "0".
        list.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Tok_Download_image_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("positionnn", -1));
        assertEquals(older.getPath(), open.getStringExtra("image"));
        assertEquals("0", open.getStringExtra("atype"));

        // menu_play on row 0 starts the viewer at position 0.
        menu(list, 0, R.id.menu_play);
        assertEquals(0, shadowOf(downloads).getNextStartedActivity().getIntExtra("positionnn", -1));
        menu(list, 0, R.id.menu_share);
        // The chooser's send intent carries the row's file as a provider URI with the subject set
        // to appSubject.
        Intent send = TestServer.chosen(downloads);
        assertEquals("image/jpg", send.getType());
        assertEquals(TestServer.providerUri(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(AppConstants.appSubject, send.getStringExtra(Intent.EXTRA_SUBJECT));

        // Negative leaves newer.jpg in place. A positive answer deletes it, toasts, and removes
        // the row, so older.jpg moves to row 0.
        menu(list, 0, R.id.menu_delete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        menu(list, 0, R.id.menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getChildCount());
        assertEquals("older.jpg", text(list.getChildAt(0), R.id.txt_title));

        // Deleting the last row empties the list and shows the empty view again.
        menu(list, 0, R.id.menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, ImageListFragment.emptyView.getVisibility());
        assertEquals("Image List Empty.....", ImageListFragment.emptyView.getText().toString());
    }

    @Test
    public void savedImageViewerCountsPagesSetsWallpaperSharesAndDeletes() throws IOException {
        // first is newer, so it is row 0 and second is row 1.
        File first = save("first.jpg", 2_000_000L);
        File second = save("second.jpg", 1_000_000L);
        Tok_Download_Activity downloads = openDownloads(1);
        // Opening from row 1 starts the viewer on page 2 of 2, as the counters below show.
        list(downloads).getChildAt(1).findViewById(R.id.imageView).performClick();
        // Robolectric records started activities instead of launching them, so the intent is fed
        // to a freshly built viewer.
        Tok_Download_image_Activity viewer = Robolectric.buildActivity(Tok_Download_image_Activity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();

        assertEquals("2", viewer.countText.getText().toString());
        assertEquals("2", viewer.totalText.getText().toString());
        assertEquals("second.jpg", text(viewer.viewPager, R.id.txt_name));
        // Moving the pager to page 0 updates the counter to 1 and the shown file name.
        viewer.viewPager.setCurrentItem(0);
        assertEquals("1", viewer.countText.getText().toString());
        assertEquals("first.jpg", text(viewer.viewPager, R.id.txt_name));

        // The wallpaper button opens a choice dialog. Home sets the system wallpaper, toasts
        // success and closes the dialog.
        viewer.viewPager.findViewById(R.id.img_wallapaper).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.lin_home).performClick();
        assertEquals("Wallpaper set Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(choice.isShowing());
        // A second pick, lock, leaves bitmaps in both the system and lock slots.
        viewer.viewPager.findViewById(R.id.img_wallapaper).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_lock).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));

        // Share sends the shown page's file, first.jpg, since page 0 is current.
        viewer.viewPager.findViewById(R.id.img_btn_share).performClick();
        Intent send = TestServer.chosen(viewer);
        assertEquals("image/jpg", send.getType());
        assertEquals(TestServer.providerUri(first), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without the com.whatsapp package, a toast appears and nothing starts. After
        // installWhatsApp, the same button starts an intent for that package with a content URI
        // stream.
        viewer.viewPager.findViewById(R.id.img_wp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        TestServer.installWhatsApp();
        viewer.viewPager.findViewById(R.id.img_wp).performClick();
        Intent whatsApp = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("image/jpg", whatsApp.getType());
        assertEquals("content", ((Uri) whatsApp.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // Delete removes only the shown file and finishes the viewer. The Downloads list reloads
        // to the one remaining row.
        viewer.viewPager.findViewById(R.id.img_btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertTrue(viewer.isFinishing());
        assertEquals(1, list(downloads).getChildCount());
        assertEquals("second.jpg", text(list(downloads).getChildAt(0), R.id.txt_title));
    }

    @Test
    public void savedVideosTabListsOpensSharesAndDeletesAfterConfirming() throws IOException {
        // Two videos and a newer image; only the .mp4 files appear in the Videos tab.
        File older = save("older.mp4", 1_000_000L);
        File newer = save("newer.mp4", 2_000_000L);
        save("photo.jpg", 3_000_000L);
        Tok_Download_Activity downloads = openDownloads(0);
        RecyclerView list = list(downloads);
        assertEquals(2, list.getChildCount());
        assertEquals("newer.mp4", text(list.getChildAt(0), R.id.txt_title));
        assertEquals("older.mp4", text(list.getChildAt(1), R.id.txt_title));

        // Tapping row 1 opens the player with positionnn1 set to 1, the path under video, and both
        // rows as the serialized arraylist1.
        list.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Tok_Download_video_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("positionnn1", -1));
        assertEquals(older.getPath(), open.getStringExtra("video"));
        assertEquals(2, ((ArrayList<?>) open.getSerializableExtra("arraylist1")).size());

        // menu_play on row 0 opens the player on the newest video.
        menu(list, 0, R.id.menu_play);
        Intent play = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Tok_Download_video_Activity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getPath(), play.getStringExtra("video"));
        menu(list, 0, R.id.menu_share);
        Intent send = TestServer.chosen(downloads);
        assertEquals("video/mp4", send.getType());
        assertEquals(TestServer.providerUri(newer), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // This is the same confirm flow as the image tab, and after the last delete the empty view
        // shows its text.
        menu(list, 0, R.id.menu_delete);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        menu(list, 0, R.id.menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, list.getChildCount());
        menu(list, 0, R.id.menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(0, list.getChildCount());
        assertEquals("Video List Empty.....", VideoListFragment.emptyView.getText().toString());
    }

    @Test
    public void savedVideoPlayerSharesSendsDeletesAndBackRefreshesTheList() throws IOException {
        File older = save("older.mp4", 1_000_000L);
        File newer = save("newer.mp4", 2_000_000L);
        Tok_Download_Activity downloads = openDownloads(0);
        // This opens the player on row 1, older.mp4.
        list(downloads).getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        Tok_Download_video_Activity player = Robolectric.buildActivity(Tok_Download_video_Activity.class, open).setup().get();
        // Idling lets the player's posted setup run. After that, it has an active player at
        // position 1.
        idle();

        assertEquals(1, player.currentPosition);
        assertNotNull(player.activePlayer);
        // The layout manager gives the row view at adapter position 1, which holds the share,
        // com.whatsapp and delete buttons.
        View row = player.layoutManager.findViewByPosition(1);
        assertEquals("older.mp4", text(row, R.id.category_name));

        row.findViewById(R.id.button_share_video_activity).performClick();
        Intent send = TestServer.chosen(player);
        assertEquals("video/mp4", send.getType());
        assertEquals(TestServer.providerUri(older), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // This is the same com.whatsapp check as in the viewer: a toast first, then an intent for
        // that package once it is installed.
        row.findViewById(R.id.button_wp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        TestServer.installWhatsApp();
        row.findViewById(R.id.button_wp).performClick();
        Intent whatsApp = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("video/mp4", whatsApp.getType());

        // Back tells the list to reload: a file saved meanwhile shows up.
        File added = save("added.mp4", 3_000_000L);
        // After idle, the list has three rows, and the file saved while the player was open is on
        // top.
        player.findViewById(R.id.Goback).performClick();
        idle();
        assertTrue(player.isFinishing());
        assertEquals(3, list(downloads).getChildCount());
        assertEquals("added.mp4", text(list(downloads).getChildAt(0), R.id.txt_title));

        // This reopens the player on row 0, added.mp4.
        list(downloads).getChildAt(0).findViewById(R.id.imageView).performClick();
        player = Robolectric.buildActivity(Tok_Download_video_Activity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        idle();
        // In this player, the row's download button is the delete control.
        View delete = player.layoutManager.findViewByPosition(0).findViewById(R.id.button_download_video_activity);
        // Without write permission, the first tap only requests it with request code 1, and the
        // file stays.
        delete.performClick();
        assertEquals(1, shadowOf(player).getLastRequestedPermission().requestCode);
        assertTrue(added.exists());
        // Once permission is granted, the tap shows the confirmation. Positive deletes only
        // added.mp4, toasts, finishes the player and leaves two rows.
        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        delete.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(added.exists());
        assertTrue(newer.exists());
        assertEquals("Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
        assertEquals(2, list(downloads).getChildCount());
    }

    /**
     * Repeated pause and resume must not multiply the reloads. Each refresh should rebuild a tab's
     * list just once.
     */
    @Test
    public void aRefreshReloadsEachTabOnceAfterTheScreenWasPausedAndResumed() throws IOException {
        save("newer.mp4", 2_000_000L);
        save("older.mp4", 1_000_000L);
        File gone = save("gone.jpg", 2_000_000L);
        save("kept.jpg", 1_000_000L);
        // setup() creates, starts and resumes the screen, so pause().resume() cycles are valid
        // from here.
        ActivityController<Tok_Download_Activity> controller = Robolectric.buildActivity(Tok_Download_Activity.class).setup();
        Tok_Download_Activity downloads = controller.get();
        // If each cycle added a reload, the counts checked below would exceed one list's worth of
        // rows.
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        idle();

        // Videos tab: back from the player reloads the list once.
        int[] added = TestServer.rowsAdded(list(downloads));
        list(downloads).getChildAt(0).findViewById(R.id.imageView).performClick();
        Tok_Download_video_Activity player = Robolectric.buildActivity(Tok_Download_video_Activity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        idle();
        player.findViewById(R.id.Goback).performClick();
        idle();
        assertEquals(2, added[0]);

        // Images tab: a delete in the viewer reloads the list once.
        ((ViewGroup) downloads.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // The cycles run again with the Images tab shown, before a fresh counter is taken.
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        idle();
        added = TestServer.rowsAdded(list(downloads));
        list(downloads).getChildAt(0).findViewById(R.id.imageView).performClick();
        Tok_Download_image_Activity viewer = Robolectric.buildActivity(Tok_Download_image_Activity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        viewer.viewPager.findViewById(R.id.img_btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(gone.exists());
        // One image remains, so one added row means a single reload after the delete.
        assertEquals(1, added[0]);
        assertEquals("kept.jpg", text(list(downloads).getChildAt(0), R.id.txt_title));
    }

    /**
     * When the save folder cannot be listed, both tabs must show empty without rows.
     */
    @Test
    public void aSaveFolderThatCannotBeListedShowsBothTabsEmpty() throws IOException {
        File folder = new File(AppConstants.folderPath);
        folder.getParentFile().mkdirs();
        // One byte is written where the folder should be, so the path exists but is not a
        // directory.
        Files.write(folder.toPath(), new byte[]{1});
        Tok_Download_Activity downloads = openDownloads(0);
        assertEquals("Video List Empty.....", VideoListFragment.emptyView.getText().toString());
        assertEquals(0, list(downloads).getChildCount());

        ((ViewGroup) downloads.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // Idle lets the Images tab's load run before the checks.
        idle();
        assertEquals("Image List Empty.....", ImageListFragment.emptyView.getText().toString());
        assertEquals(0, list(downloads).getChildCount());
    }

    @Test
    public void settingADeletedImageAsWallpaperDoesNotReportSuccess() throws IOException {
        // Decoding fails on a missing file as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The image is saved and opened in the viewer, then deleted, so every wallpaper choice has
        // nothing to decode.
        File gone = save("gone.jpg", 1_000_000L);
        Tok_Download_Activity downloads = openDownloads(1);
        list(downloads).getChildAt(0).findViewById(R.id.imageView).performClick();
        Tok_Download_image_Activity viewer = Robolectric.buildActivity(Tok_Download_image_Activity.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
        // The deletion comes after the viewer is built, so the page still lists the file.
        assertTrue(gone.delete());

        // Home, lock and both must each neither toast success nor close the dialog.
        for (int row : new int[]{R.id.lin_home, R.id.lin_lock, R.id.lin_home_lock}) {
            viewer.viewPager.findViewById(R.id.img_wallapaper).performClick();
            Dialog choice = ShadowDialog.getLatestDialog();
            choice.findViewById(row).performClick();
            assertFalse("Wallpaper set Successfully".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(choice.isShowing());
        }
        // Neither wallpaper slot received a bitmap.
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
