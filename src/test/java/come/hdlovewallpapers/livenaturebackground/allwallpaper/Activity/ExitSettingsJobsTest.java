/*
 * Robolectric tests for the exit screen, the settings screen and the more-apps list. Each test
 * gets its own TestServer from setUp and closes it in tearDown, so registered files never carry
 * from one test to the next. Two apps are registered under apps/<package>/, each with a name.txt
 * and an icon.png, and the list tests expect them as two rows in that order. The start helper runs
 * an activity through its full setup lifecycle and then drains the main looper before any view is
 * read. Each click is followed by one read of the shadow's next started intent, which takes that
 * intent off the queue.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import config.AppConstants;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs J7–J9: the exit screen, settings and the more-apps list. */
@RunWith(RobolectricTestRunner.class)
public class ExitSettingsJobsTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The bytes of name.txt become the row label asserted later ("Notes"), and the package
        // folder in the path is the id that the row's store link must carry.
        server.file("apps/com.example.notes/name.txt", "Notes".getBytes());
        // Only the presence of the icon matters here; no assertion looks at its single byte.
        server.file("apps/com.example.notes/icon.png", new byte[]{1});
        server.file("apps/com.example.radio/name.txt", "Radio".getBytes());
        server.file("apps/com.example.radio/icon.png", new byte[]{1});
    }

    @After
    public void tearDown() {
        server.close();
    }

    private <T extends android.app.Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Work the activity posted during setup only runs once the paused main looper is idled, so
        // without this the lists would still be empty when the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String rowText(View row) {
        // Throws if the row has no rv_textView or if that view is not a TextView.
        return ((TextView) row.findViewById(R.id.rv_textView)).getText().toString();
    }

    @Test
    public void exitScreenShowsAppsGridAndAnswers() {
        // Called before the screen is built, with a count of 2 that matches the two registered
        // apps and the child count asserted below.
        TestServer.runSplashForAppList(2);
        Tok_ExitActivity exit = start(Tok_ExitActivity.class);
        // With rows present the "more" text stays hidden; the offline more-apps test shows the
        // other side of this rule.
        assertEquals(View.GONE, exit.moreText.getVisibility());
        assertEquals(2, exit.recyclerView.getChildCount());
        assertEquals("Notes", rowText(exit.recyclerView.getChildAt(0)));
        assertEquals("Radio", rowText(exit.recyclerView.getChildAt(1)));
        // On a row, both the install button and the icon open the store page for that row's own
        // package: row 1 gives com.example.radio and row 0 gives com.example.notes.
        exit.recyclerView.getChildAt(1).findViewById(R.id.btn_ins).performClick();
        assertEquals("market://details?id=com.example.radio", shadowOf(exit).getNextStartedActivity().getDataString());
        exit.recyclerView.getChildAt(0).findViewById(R.id.rv_imageView).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(exit).getNextStartedActivity().getDataString());

        exit.rateUsLayout.performClick();
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());
        // Back alone must not close the exit screen; only its two buttons do.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        // "No" goes back to the home screen and finishes the exit screen instead of quitting.
        exit.noButton.performClick();
        assertEquals(Tok_MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // A fresh instance is needed because the first one is already finishing.
        Tok_ExitActivity leave = start(Tok_ExitActivity.class);
        leave.yesButton.performClick();
        assertTrue(leave.isFinishing());
        // "Yes" finishes the screen and starts nothing.
        assertEquals(null, shadowOf(leave).getNextStartedActivity());
    }

    @Test
    public void settingsShowSaveFolderShareAndRate() {
        Tok_Setting_Activity setting = start(Tok_Setting_Activity.class);
        // The expected folder is AllWallpaper under external storage, shown with a trailing
        // separator, and it must exist as a directory once the screen has started.
        File folder = new File(Environment.getExternalStorageDirectory(), "AllWallpaper");
        assertEquals(folder.getAbsolutePath() + File.separator, setting.txt_location.getText().toString());
        assertTrue(folder.isDirectory());

        // Share sends a chooser, and the real SEND intent is taken from its EXTRA_INTENT extra.
        setting.lin_share.performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Let me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + setting.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The subject is the app name followed by a newline, not the bare name.
        assertEquals(AppConstants.appName + "\n", send.getStringExtra(Intent.EXTRA_SUBJECT));

        setting.lin_rate.performClick();
        assertEquals("market://details?id=" + setting.getPackageName(), shadowOf(setting).getNextStartedActivity().getDataString());
        setting.img_back.performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void moreAppsListsTheServedApps() {
        TestServer.runSplashForAppList(2);
        Tok_MoreAppActivity more = start(Tok_MoreAppActivity.class);
        assertEquals(View.GONE, more.txt_internet.getVisibility());
        assertEquals(View.GONE, more.txt_more.getVisibility());
        assertEquals(2, more.recycler_view.getChildCount());
        assertEquals("Radio", rowText(more.recycler_view.getChildAt(1)));
        more.recycler_view.getChildAt(1).findViewById(R.id.btn_ins).performClick();
        assertEquals("market://details?id=com.example.radio", shadowOf(more).getNextStartedActivity().getDataString());
        more.recycler_view.getChildAt(0).findViewById(R.id.rv_imageView).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(more).getNextStartedActivity().getDataString());
        more.toolbar_back.performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void moreAppsOfflineSaysNoInternet() {
        // Set before the screen is built, so the screen already sees no network while it starts
        // up.
        TestServer.goOffline();
        Tok_MoreAppActivity more = start(Tok_MoreAppActivity.class);
        // Offline, only the no-internet text shows; the "more" text stays hidden and no rows are
        // laid out.
        assertEquals(View.VISIBLE, more.txt_internet.getVisibility());
        assertEquals(View.GONE, more.txt_more.getVisibility());
        assertEquals(0, more.recycler_view.getChildCount());
    }
}
