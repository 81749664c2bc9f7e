/*
 * Robolectric tests of MainActivity and Video_Main_Activity against a local server whose temp
 * folder holds three wallpaper categories and two video categories. Each test starts a screen,
 * runs the main looper while network answers come in, and compares, in order, the messages logged
 * under the tag "ttttttttt". The failure test swaps the server for misbehave servers to check
 * which log lines still appear.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J42: the two developer screens fetch a token, then the categories with it, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // One file in each of five categories: three under wallpapers and two under videos, which
        // give the 3 and 2 in the expected logs.
        server = TestServer.start();
        server.file("wallpapers/Love/rose.jpg", new byte[]{1});
        server.file("wallpapers/Nature/tree.jpg", new byte[]{1});
        server.file("wallpapers/Sky/moon.jpg", new byte[]{1});
        server.file("videos/Funny/cat.mp4", new byte[]{1});
        server.file("videos/Sad/rain.mp4", new byte[]{1});
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static List<String> logsAfterStart(Class<? extends Activity> screen) {
        Robolectric.buildActivity(screen).setup();
        // Stops after four lines, or after either failure line; idleUntil throws after ten seconds
        // without one.
        TestServer.idleUntil(() -> logs().size() >= 4 || logs().contains("userlistfalse----false") || logs().contains("false----false"));
        return logs();
    }

    private static List<String> logs() {
        // Only the message text, in the order logged.
        return ShadowLog.getLogsForTag("ttttttttt").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void wallpaperTestScreenGetsTokenThenCategories() {
        assertEquals(List.of("token received", "token.token11---------[hidden]", "userlist---------3", "totalCategory---------3"),
                logsAfterStart(MainActivity.class));
    }

    @Test
    public void serverErrorsEndTheChainWithoutACrash() throws Exception {
        // Token answered 500 and the rest 500: both screens stop at the token, so nothing is
        // logged; waiting for 2 requests covers one token request per screen.
        server.misbehave(500, 500);
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(Video_Main_Activity.class).setup();
        server.idleUntilAnswered(2);
        assertEquals(List.of(), logs());

        // Token 200 and the rest 401: each screen logs "token received" and its category request
        // is refused; 6 is the running total, the earlier 2 plus 2 for each screen.
        server.misbehave(200, 401);
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(Video_Main_Activity.class).setup();
        server.idleUntilAnswered(6);
        assertEquals(List.of("token received", "token received"), logs());
    }

    @Test
    public void videoTestScreenGetsTokenThenCategories() {
        assertEquals(List.of("token received", "token.token11---------[hidden]", "userlist---------2", "totalCategory---------2"),
                logsAfterStart(Video_Main_Activity.class));
    }
}
