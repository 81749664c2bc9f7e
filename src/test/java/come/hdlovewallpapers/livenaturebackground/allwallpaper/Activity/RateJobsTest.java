/*
 * The tests drive saves one by one and treat a dialog as the rate prompt only when it is showing
 * and contains tvRateNow. Each save waits for a new toast, and every save must end with the
 * "Download Successfully" toast before the dialog is checked. setUp resets the rate flags held in
 * App's static fields, because those values outlive a single test. After the prompt is answered,
 * the tests save from the index just past the prompted one and expect it not to return. The
 * outcome is also read from the "rate" boolean in my_pref.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.App;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J40: the rate prompt after a save. It shows after about half of the saves (a fresh Random each time), so the
 * tests save one wallpaper after another until it shows, and save the rest to see it does not come back.
 * Through three of the eight places: the wallpaper grid's download (DownloadSaveCallback), the wallpaper
 * pager's download (RateAfterDownloadListener) and the video player's download (DownloadCompleteListener).
 */
@RunWith(RobolectricTestRunner.class)
public class RateJobsTest {
    /**
     * Enough saves for the prompt to show and for more saves to follow it.
     */
    private static final int WALLPAPERS = 20;
    private TestServer server;
    private Tok_wallpaper_main_category_Activity categories;
    /** Index of the save after which the prompt showed. */
    private int prompted;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        for (int i = 0; i < WALLPAPERS; i++) {
            // Files are named wall10.jpg through wall29.jpg: i = 0 gives wall10 and i = 19 gives
            // wall29.
            server.file("wallpapers/Love/wall" + (10 + i) + ".jpg", new byte[]{1, 2, 3});
        }
        // These are static, so without this reset one test's cancel or rating would suppress the
        // prompt in the next test.
        App.rateDialogCancelled = false;
        App.rateDialogDisabled = false;
        App.rateDisabled = false;
        App.rating = 0;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The "All" grid of the wallpaper categories screen, once its first page is in. */
    private RecyclerView openWallpaperGrid() {
        categories = Robolectric.buildActivity(Tok_wallpaper_main_category_Activity.class).setup().get();
        // Waits until the grid exists and at least one laid-out row has a download button, meaning
        // the first page has arrived.
        TestServer.idleUntil(() -> {
            RecyclerView grid = categories.findViewById(R.id.onlinesong);
            return grid != null && !rows(grid, R.id.iv_download).isEmpty();
        });
        return categories.findViewById(R.id.onlinesong);
    }

    private static List<View> rows(RecyclerView grid, int id) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Rows without the id are skipped, and only children that are currently attached are
            // scanned, so the list covers only rows that are laid out.
            View view = grid.getChildAt(i).findViewById(id);
            if (view != null) views.add(view);
        }
        return views;
    }

    /** Taps download buttons `first`, `first`+1, ... below `end`; returns the prompt once one shows, else null. */
    private Dialog saveUntilPrompt(IntFunction<View> downloadButton, int first, int end) {
        for (int i = first; i < end; i++) {
            // The toast count is taken before the click; waiting for it to rise means this save
            // has finished before the dialog is checked.
            int toasts = ShadowToast.shownToastCount();
            downloadButton.apply(i).performClick();
            TestServer.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
            Dialog latest = ShadowDialog.getLatestDialog();
            // Any other dialog that happens to be the latest is ignored. prompted keeps the index
            // so that a follow-up run can start at prompted + 1.
            if (latest.isShowing() && latest.findViewById(R.id.tvRateNow) != null) {
                prompted = i;
                return latest;
            }
        }
        return null;
    }

    private boolean rated() {
        // The helper reads the "rate" boolean in my_pref; it is false when that key has never been
        // written.
        return categories.getSharedPreferences("my_pref", 0).getBoolean("rate", false);
    }

    @Test
    public void rateNowWithFourStarsOrMoreThanksOpensTheStoreAndEndsThePrompt() {
        List<View> downloads = rows(openWallpaperGrid(), R.id.iv_download);
        Dialog prompt = saveUntilPrompt(downloads::get, 0, downloads.size());
        assertNotNull(prompt);
        ((RatingBar) prompt.findViewById(R.id.dialogRatingBar)).setRating(4);
        prompt.findViewById(R.id.tvRateNow).performClick();

        assertEquals("Thanks For Good Rating", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(categories).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + categories.getPackageName(), store.getDataString());
        assertFalse(prompt.isShowing());
        assertTrue(rated());
        // Saves that follow an answered prompt must never bring it back.
        assertNull(saveUntilPrompt(downloads::get, prompted + 1, downloads.size()));
    }

    @Test
    public void rateNowWithThreeStarsOnlyThanks() {
        List<View> downloads = rows(openWallpaperGrid(), R.id.iv_download);
        Dialog prompt = saveUntilPrompt(downloads::get, 0, downloads.size());
        assertNotNull(prompt);
        ((RatingBar) prompt.findViewById(R.id.dialogRatingBar)).setRating(3);
        prompt.findViewById(R.id.tvRateNow).performClick();

        assertEquals("Thanks For Rating", ShadowToast.getTextOfLatestToast());
        // Below four stars no store intent is started, yet the rating still counts as given.
        assertNull(shadowOf(categories).getNextStartedActivity());
        assertFalse(prompt.isShowing());
        assertTrue(rated());
    }

    @Test
    public void cancelInThePagerStopsThePromptComingBack() {
        // Tapping the first card only records the intent, so the test builds the pager itself from
        // that recorded intent.
        rows(openWallpaperGrid(), R.id.cardview).get(0).performClick();
        Tok_WallpaperActivity pager = Robolectric.buildActivity(Tok_WallpaperActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        // The pager is usable only once totalPages has been set.
        TestServer.idleUntil(() -> pager.totalPages != null);
        IntFunction<View> downloadButton = i -> {
            // Selects page i first, so that the download button is looked up after that page is
            // current.
            pager.viewPager.setCurrentItem(i);
            return pager.viewPager.findViewById(R.id.lin_download);
        };
        Dialog prompt = saveUntilPrompt(downloadButton, 0, WALLPAPERS);
        assertNotNull(prompt);
        prompt.findViewById(R.id.tvRateCancel).performClick();

        assertFalse(prompt.isShowing());
        // Cancel does not mark the app as rated, but it still stops the prompt for the later
        // saves.
        assertFalse(rated());
        assertNull(saveUntilPrompt(downloadButton, prompted + 1, WALLPAPERS));
    }

    @Test
    public void cancelInTheVideoPlayerStopsThePromptComingBack() throws Exception {
        Tok_VideoPlayerActivity player = VideoPlayerJobsTest.openPlayer(server, WALLPAPERS, 0);
        IntFunction<View> downloadButton = i -> {
            // Scrolls item i into view before taking the download button from the visible item.
            player.recyclerView.scrollToPosition(i);
            return VideoPlayerJobsTest.visible(player).findViewById(R.id.button_download_video_activity);
        };
        Dialog prompt = saveUntilPrompt(downloadButton, 0, WALLPAPERS);
        assertNotNull(prompt);
        prompt.findViewById(R.id.tvRateCancel).performClick();

        assertFalse(prompt.isShowing());
        assertNull(saveUntilPrompt(downloadButton, prompted + 1, WALLPAPERS));
    }
}
