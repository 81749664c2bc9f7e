/*
 * Robolectric tests for Tok_wallpaper_main_category_Activity. startServer serves 42 Love and 3
 * Nature JPEGs, each a distinct width so their bytes differ; startCategories builds the activity
 * and waits for its pager adapter, and grid waits until the RecyclerView shows an exact number of
 * rows. Rows are read through title, which gives null for ad rows, so every row count includes ad
 * rows; for example, 22 rows means 20 wallpapers plus two ad rows. The tests cover server-built
 * tabs, offline reload, paging and search, handing the list to the viewer through shared
 * preferences, grid download and share with progress dialogs, ad-row placement, and failure paths
 * driven by misbehave and recover.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import config.AppConstants;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10-J15: the wallpaper categories screen and its grid, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {
    /**
     * Built by startServer for each test and closed after it.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Love is category 1 (42 wallpapers, three pages of 20), Nature category 2 (3); "All" holds 45. */
    static TestServer startServer() throws IOException {
        // 42 Love wallpapers split into pages of 20, 20 and 2, so scrolling can load a second
        // page.
        TestServer server = TestServer.start();
        for (int i = 1; i <= 42; i++) {
            server.file(String.format("wallpapers/Love/love%02d.jpg", i), jpeg(width(String.format("love%02d", i))));
        }
        for (int i = 1; i <= 3; i++) {
            server.file("wallpapers/Nature/nature" + i + ".jpg", jpeg(width("nature" + i)));
        }
        // Created up front because tests write pre-saved files with Files.write, which fails if
        // the folder is missing.
        new File(AppConstants.savePath).mkdirs();
        return server;
    }

    /** Adds the category Aurora (aurora01, aurora02, ...), the second tab; returns the titles. */
    static List<String> aurora(TestServer server, int count) throws IOException {
        // Widths are 70 + i, so aurora01 is 71 pixels wide; this does not collide with Love (11 to
        // 52) or Nature (61 to 63).
        List<String> titles = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            titles.add(String.format("aurora%02d", i));
            server.file("wallpapers/Aurora/" + titles.get(i - 1) + ".jpg", jpeg(70 + i));
        }
        return titles;
    }

    /**
     * Dropping null removes ad rows, and the set collapses any duplicate title.
     */
    static Set<String> wallpaperTitles(RecyclerView grid) {
        Set<String> titles = new HashSet<>(titles(grid));
        titles.remove(null);
        return titles;
    }

    /** Each wallpaper has its own width: love07 is 17 pixels wide, nature2 62. */
    static int width(String title) {
        // Removing non-digits leaves the number, so love42 gives 10 + 42 = 52; distinct widths
        // make every served file's bytes distinct, so a saved file shows which wallpaper it is.
        return (title.startsWith("love") ? 10 : 60) + Integer.parseInt(title.replaceAll("\\D", ""));
    }

    /** A real JPEG of the given width. */
    static byte[] jpeg(int width) throws IOException {
        // Height 6 with one red pixel; the width written into the JPEG header is what sets files
        // apart.
        BufferedImage image = new BufferedImage(width, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFF0000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static byte[] served(TestServer server, String title) throws IOException {
        // Any title not starting with love is looked up under Nature.
        String category = title.startsWith("love") ? "Love" : "Nature";
        return Files.readAllBytes(new File(server.dir, "wallpapers/" + category + "/" + title + ".jpg").toPath());
    }

    static File saved(String title) {
        return new File(AppConstants.savePath + title + ".jpg");
    }

    /** Runs the looper, letting the clock move so layout passes run, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Each poll advances the clock by 20 ms, so delayed posts and layout passes run; a plain
        // idle would not move time.
        TestServer.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static Tok_wallpaper_main_category_Activity startCategories() {
        Tok_wallpaper_main_category_Activity activity =
                Robolectric.buildActivity(Tok_wallpaper_main_category_Activity.class).setup().get();
        // categoryAdapter is set only once the tabs have been built from the server's categories.
        waitFor(() -> activity.categoryAdapter != null);
        return activity;
    }

    static RecyclerView grid(Tok_wallpaper_main_category_Activity activity, int rows) {
        RecyclerView grid = activity.findViewById(R.id.onlinesong);
        // Waits for an exact child count, so a count that never matches ends in idleUntil's
        // failure.
        waitFor(() -> grid.getChildCount() == rows);
        return grid;
    }

    static void selectTab(Tok_wallpaper_main_category_Activity activity, int index) {
        // The TabLayout's first child is the strip holding one view per tab, so clicking child
        // `index` selects that tab.
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    static List<String> tabTitles(Tok_wallpaper_main_category_Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Reads each tab's view in the strip as a TextView.
            titles.add(((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The row's title, or null for an ad row. */
    static String title(View row) {
        // Ad rows have no txt_title, so findViewById returns null there.
        TextView title = row.findViewById(R.id.txt_title);
        return title == null ? null : title.getText().toString();
    }

    static List<String> titles(RecyclerView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(title(grid.getChildAt(i)));
        }
        return titles;
    }

    /** The first item row showing the given icon (R.id.iv_share or R.id.iv_download). */
    static int rowShowing(RecyclerView grid, int icon, int after) {
        // Starting after `after` lets a second call with the first result find the next matching
        // row; -1 starts at row 0.
        for (int i = after + 1; i < grid.getChildCount(); i++) {
            View view = grid.getChildAt(i).findViewById(icon);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        throw new AssertionError("no row shows the icon");
    }

    static List<String> recordTexts(TextView view) {
        List<String> texts = new ArrayList<>();
        // onTextChanged records every text set, so a value such as "100%" can be checked after the
        // dialog has closed.
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                texts.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return texts;
    }

    static boolean scanned(File file) {
        // Looks for a media-scanner broadcast whose data is exactly this file's URI.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction()) && Uri.fromFile(file).equals(intent.getData())) {
                return true;
            }
        }
        return false;
    }

    /** The SEND intent inside a chooser titled "Share Video". */
    static Intent sharedThroughChooser(Intent started) {
        // Unwraps the chooser and returns the inner SEND intent for further checks.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals("Share Video", started.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void categoryTabsComeFromTheServerAndEachTabShowsItsCategory() throws IOException {
        // One Aurora file is enough to add an Aurora category, which the server lists between All
        // and Love.
        server.file("wallpapers/Aurora/aurora1.jpg", jpeg(70));
        Tok_wallpaper_main_category_Activity activity = startCategories();

        assertEquals(List.of("All", "Aurora", "Love", "Nature"), tabTitles(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_error_layout).getVisibility());
        // The All tab's first page: 20 wallpapers plus ad rows at 8 and 17.
        assertEquals(22, grid(activity, 22).getChildCount());

        // Tab 3 is Nature; its 3 rows stay below the ninth row, so no ad row appears.
        selectTab(activity, 3);
        assertEquals(3, activity.viewPager.getCurrentItem());
        List<String> nature = titles(grid(activity, 3));
        assertEquals(Set.of("nature1", "nature2", "nature3"), new HashSet<>(nature));

        // Back on "All" its view is built again: a search lists each match once.
        selectTab(activity, 0);
        // Waits for the rebuilt All view before searching.
        grid(activity, 22);
        ((EditText) activity.findViewById(R.id.etSearch)).setText("LOVE0");
        // "LOVE0" matches love01 to love09 regardless of case; 9 distinct titles show that no
        // match is listed twice.
        assertEquals(9, new HashSet<>(titles(grid(activity, 9))).size());
    }

    @Test
    public void offlineShowsTheErrorAndReloadBuildsTheTabsOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the test can go back online later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Tok_wallpaper_main_category_Activity activity = startCategories();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_error_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rel_main).getVisibility());
        // Reload while still offline keeps the error layout.
        activity.findViewById(R.id.lin_reload).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_error_layout).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Kept so the wait can detect the new adapter that reload builds.
        Tok_wallpaper_main_category_Activity.CategoryPagerAdapter first = activity.categoryAdapter;
        activity.findViewById(R.id.lin_reload).performClick();
        waitFor(() -> activity.categoryAdapter != first);

        assertEquals(View.GONE, activity.findViewById(R.id.lin_error_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_main).getVisibility());
        // Three tabs, with no repeats, show the tabs were built once.
        assertEquals(List.of("All", "Love", "Nature"), tabTitles(activity));
        assertEquals(22, grid(activity, 22).getChildCount());
    }

    @Test
    public void gridShowsTheFirstPageLoadsTheNextOnScrollAndSearchesAllLoadedPages() throws IOException {
        // Pre-saving love01 to love03 makes those rows offer share instead of download.
        for (String title : List.of("love01", "love02", "love03")) {
            Files.write(saved(title).toPath(), served(server, title));
        }
        Tok_wallpaper_main_category_Activity activity = startCategories();
        RecyclerView grid = grid(activity, 22);

        int shareRows = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            String title = title(row);
            if (title == null) {
                continue;
            }
            boolean isSaved = saved(title).exists();
            // A saved wallpaper shows iv_share and hides iv_download; an unsaved one does the
            // opposite.
            assertEquals(title, isSaved ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_share).getVisibility());
            assertEquals(title, isSaved ? View.GONE : View.VISIBLE, row.findViewById(R.id.iv_download).getVisibility());
            shareRows += isSaved ? 1 : 0;
        }
        assertTrue(shareRows > 0);

        // Reaching row 19 loads page 2, giving 40 wallpapers plus 4 ad rows, or 44 rows.
        grid.scrollToPosition(19);
        grid(activity, 44);
        Set<String> loaded = new HashSet<>(titles(grid));
        // Ad rows come on top of the wallpapers, so every one of page 2's shows.
        for (int i = 21; i <= 40; i++) {
            assertTrue("love" + i, loaded.contains("love" + i));
        }

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("LOVE0");
        List<String> found = titles(grid(activity, 9));
        assertEquals(Set.of("love01", "love02", "love03", "love04", "love05", "love06", "love07", "love08", "love09"), new HashSet<>(found));
    }

    @Test
    public void tappingAWallpaperHandsTheListToTheViewer() {
        Tok_wallpaper_main_category_Activity activity = startCategories();
        RecyclerView grid = grid(activity, 22);

        // Row 3 lies before the first ad row, so its adapter position equals its list index.
        grid.getChildAt(3).findViewById(R.id.cardview).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Tok_WallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("position", -1));
        // "0" is the cat_id passed for the All tab.
        assertEquals("0", started.getStringExtra("cat_id"));
        assertEquals("user", started.getStringExtra("frag"));
        // The list travels as Gson JSON under "MyObject"; its 20 entries show that ad rows are
        // left out.
        String json = activity.getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE).getString("MyObject", null);
        List<UserList.Example> list = new Gson().fromJson(json, new TypeToken<List<UserList.Example>>() {}.getType());
        assertEquals(20, list.size());
        assertEquals(title(grid.getChildAt(3)), list.get(3).title);
        assertEquals(title(grid.getChildAt(0)), list.get(0).title);
    }

    @Test
    public void gridDownloadSavesTheFileAndSaysSo() throws IOException {
        Tok_wallpaper_main_category_Activity activity = startCategories();
        RecyclerView grid = grid(activity, 22);
        // The first row offering download plays the part saved by another screen; the next one is
        // downloaded for real.
        int savedMeanwhile = rowShowing(grid, R.id.iv_download, -1);
        int row = rowShowing(grid, R.id.iv_download, savedMeanwhile);
        String title = title(grid.getChildAt(row));

        // Saved elsewhere (the viewer) while this row still offers the download.
        String other = title(grid.getChildAt(savedMeanwhile));
        // The file is written behind the grid's back, so the tap must check the disk at click time
        // rather than trust the row's icon.
        Files.write(saved(other).toPath(), served(server, other));
        grid.getChildAt(savedMeanwhile).findViewById(R.id.iv_download).performClick();
        assertEquals("Already Wallpaper Download", ShadowToast.getTextOfLatestToast());

        grid.getChildAt(row).findViewById(R.id.iv_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The watcher is attached after the click but still sees the progress texts that follow.
        List<String> texts = recordTexts(progress.findViewById(R.id.tvDialogText));
        waitFor(() -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertArrayEquals(served(server, title), Files.readAllBytes(saved(title).toPath()));
        assertTrue(texts.toString(), texts.contains("100%"));
        assertFalse(progress.isShowing());
        // A finished download triggers a media scan of the saved file.
        assertTrue(scanned(saved(title)));
        // After saving, the row switches to its share icon.
        assertEquals(View.VISIBLE, grid.getChildAt(row).findViewById(R.id.iv_share).getVisibility());
    }

    @Test
    public void gridShareSendsTheSavedFileAndDownloadsItFirstWhenMissing() throws IOException {
        for (String title : List.of("love01", "love02", "love03")) {
            Files.write(saved(title).toPath(), served(server, title));
        }
        Tok_wallpaper_main_category_Activity activity = startCategories();
        RecyclerView grid = grid(activity, 22);
        int row = rowShowing(grid, R.id.iv_share, -1);
        String title = title(grid.getChildAt(row));

        // With the file present, the chooser starts synchronously.
        grid.getChildAt(row).findViewById(R.id.iv_share).performClick();
        Intent send = sharedThroughChooser(shadowOf(activity).getNextStartedActivity());
        assertEquals("image/jpg", send.getType());
        assertEquals(AppConstants.shareSubject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(saved(title).getAbsolutePath(), stream.getPath());

        // The file went away (deleted in Downloads) while the row still offers share.
        assertTrue(saved(title).delete());
        // With the file gone, nothing starts at once; the file is downloaded first and then the
        // chooser opens.
        grid.getChildAt(row).findViewById(R.id.iv_share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        send = sharedThroughChooser(shadowOf(activity).getNextStartedActivity());
        assertEquals("image/jpg", send.getType());
        assertEquals(saved(title).getAbsolutePath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertArrayEquals(served(server, title), Files.readAllBytes(saved(title).toPath()));
        assertTrue(scanned(saved(title)));
    }

    @Test
    public void everyNinthRowOfALongListIsAnAdRow() {
        // Queues one native ad for AdLoader, so only the first ad row receives one.
        AdLoader.deliverNextAd(new UnifiedNativeAd("Try Notes", "Write things down", "Install", null));
        Tok_wallpaper_main_category_Activity activity = startCategories();
        RecyclerView grid = grid(activity, 22);

        List<String> titles = titles(grid);
        for (int i = 0; i < titles.size(); i++) {
            // (i + 1) % 9 == 0 puts ad rows at 8 and 17 among the 22 rows.
            assertEquals("row " + i, (i + 1) % 9 == 0, titles.get(i) == null);
        }
        // The first ad row got the queued ad: one child view with its headline, and tvSpace
        // hidden.
        View adRow = grid.getChildAt(8);
        FrameLayout placeholder = adRow.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, placeholder.getChildCount());
        assertEquals("Try Notes", ((TextView) placeholder.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.GONE, adRow.findViewById(R.id.tvSpace).getVisibility());
        // The second ad row got no ad, so its placeholder is hidden and the spacer layouts show.
        View noAdRow = grid.getChildAt(17);
        assertEquals(View.GONE, noAdRow.findViewById(R.id.fl_adplaceholder).getVisibility());
        assertEquals(View.VISIBLE, noAdRow.findViewById(R.id.tvSpace).getVisibility());
        assertEquals(View.VISIBLE, noAdRow.findViewById(R.id.lytTempBig).getVisibility());
    }

    @Test
    public void adRowsComeBetweenTheWallpapersSoEveryOneShows() throws IOException {
        // 20 Aurora wallpapers fill exactly one page; tab 1 is Aurora.
        List<String> aurora = aurora(server, 20);
        Tok_wallpaper_main_category_Activity activity = startCategories();
        selectTab(activity, 1);
        RecyclerView grid = grid(activity, 22);

        List<String> rows = titles(grid);
        assertNull(rows.get(8));
        assertNull(rows.get(17));
        // All 20 titles are present even with two ad rows, so ads are inserted rather than
        // replacing wallpapers.
        assertEquals(new HashSet<>(aurora), wallpaperTitles(grid));

        // The row after the first ad row holds the ninth wallpaper of the list handed on.
        grid.getChildAt(9).findViewById(R.id.cardview).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(8, started.getIntExtra("position", -1));
        String json = activity.getSharedPreferences("yourPrefsKey", Context.MODE_PRIVATE).getString("MyObject", null);
        List<UserList.Example> list = new Gson().fromJson(json, new TypeToken<List<UserList.Example>>() {}.getType());
        assertEquals(rows.get(9), list.get(8).title);
    }

    @Test
    public void aFailedPageLoadClosesTheLoadingDialogAndScrollingAsksForThePageAgain() throws IOException {
        // 30 wallpapers give page 2 ten items: 30 plus ad rows at 8, 17 and 26 makes 33 rows.
        List<String> aurora = aurora(server, 30);
        Tok_wallpaper_main_category_Activity activity = startCategories();
        selectTab(activity, 1);
        RecyclerView grid = grid(activity, 22);

        // Token dropped, token refused, URL list refused, page request dropped, page refused.
        int[][] troubles = {{0, 200, 0}, {500, 200, 500}, {200, 500, 500}, {200, 200, 0}, {200, 200, 401}};
        for (int[] trouble : troubles) {
            server.misbehave(trouble[0], trouble[1], trouble[2]);
            // Row 21, the last row, triggers the page load and shows a loading dialog.
            grid.scrollToPosition(21);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Every failure must close the dialog, so the next round's scroll can ask again.
            waitFor(() -> !loading.isShowing());
        }

        server.recover();
        grid.scrollToPosition(21);
        assertEquals(new HashSet<>(aurora), wallpaperTitles(grid(activity, 33)));
    }

    @Test
    public void anEmptyPageClosesTheLoadingDialog() throws IOException {
        // 25 wallpapers leave 5 for page 2; deleting them before the scroll makes that page come
        // back empty.
        List<String> aurora = aurora(server, 25);
        Tok_wallpaper_main_category_Activity activity = startCategories();
        selectTab(activity, 1);
        RecyclerView grid = grid(activity, 22);

        // Five wallpapers go away, so page 2 comes back empty.
        for (String title : aurora.subList(20, 25)) {
            assertTrue(new File(server.dir, "wallpapers/Aurora/" + title + ".jpg").delete());
        }
        grid.scrollToPosition(21);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        // The grid keeps its 22 rows when the page is empty.
        assertEquals(22, grid.getChildCount());
    }

    @Test
    public void serverErrorsLeaveTheCategoriesLoadingWithoutACrash() throws IOException {
        // With the token refused, the test waits for that one answer.
        server.misbehave(500, 500);
        Tok_wallpaper_main_category_Activity tokenRefused =
                Robolectric.buildActivity(Tok_wallpaper_main_category_Activity.class).setup().get();
        // After the answered request, no adapter is built and the loading animation keeps showing.
        server.idleUntilAnswered(1);
        assertNull(tokenRefused.categoryAdapter);
        assertEquals(View.VISIBLE, tokenRefused.loadingAnimation.getVisibility());

        // The token succeeds and the next request gets 401; the test waits for three answers
        // before checking.
        server.misbehave(200, 401);
        Tok_wallpaper_main_category_Activity categoriesRefused =
                Robolectric.buildActivity(Tok_wallpaper_main_category_Activity.class).setup().get();
        server.idleUntilAnswered(3);
        assertNull(categoriesRefused.categoryAdapter);
        assertEquals(View.VISIBLE, categoriesRefused.loadingAnimation.getVisibility());
    }

    @Test
    public void aFailedGridDownloadClosesTheProgressDialog() throws IOException {
        for (String title : List.of("love01", "love02", "love03")) {
            Files.write(saved(title).toPath(), served(server, title));
        }
        Tok_wallpaper_main_category_Activity activity = startCategories();
        RecyclerView grid = grid(activity, 22);
        // Pre-saving love01 to love03 guarantees a share row exists.
        int shareRow = rowShowing(grid, R.id.iv_share, -1);
        String shared = title(grid.getChildAt(shareRow));
        int downloadRow = rowShowing(grid, R.id.iv_download, -1);
        String downloaded = title(grid.getChildAt(downloadRow));
        // Both files go away on the server; the shared one also here, so share downloads it first.
        for (String title : List.of(shared, downloaded)) {
            String category = title.startsWith("love") ? "Love" : "Nature";
            assertTrue(new File(server.dir, "wallpapers/" + category + "/" + title + ".jpg").delete());
        }
        assertTrue(saved(shared).delete());

        for (View button : List.<View>of(grid.getChildAt(downloadRow).findViewById(R.id.iv_download),
                grid.getChildAt(shareRow).findViewById(R.id.iv_share))) {
            // Toasts are counted before the click, so the wait needs a new toast from this button.
            int toasts = ShadowToast.shownToastCount();
            button.performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("failure", ShadowToast.getTextOfLatestToast());
            assertFalse(progress.isShowing());
        }
        // Neither failed download leaves a file behind.
        assertFalse(saved(downloaded).exists());
        assertFalse(saved(shared).exists());
    }
}
