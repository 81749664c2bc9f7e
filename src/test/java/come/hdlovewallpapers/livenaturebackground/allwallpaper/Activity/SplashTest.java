/*
 * Robolectric tests for the splash launch, its storage-permission request and the path taken when
 * that request is refused. Each test starts a TestServer with one registered app, and tearDown
 * clears the remote-config defaults that a test may have set. startSplash builds the activity and
 * advances the main looper by nine seconds, so delayed splash work has run before any check. The
 * tests call onRequestPermissionsResult directly with request code 1 to act out the user granting
 * or refusing storage.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import config.AppConstants;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.file("apps/com.example.notes/name.txt", "Notes".getBytes());
        server.file("apps/com.example.notes/icon.png", new byte[]{1});
    }

    @After
    public void tearDown() {
        server.close();
        // Setting an empty map clears the ad ids that launchSetsUpAndShowsStart sets, so they do
        // not leak into later tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of());
    }

    private Tok_SplashScreenActivity startSplash() {
        Tok_SplashScreenActivity splash = Robolectric.buildActivity(Tok_SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        return splash;
    }

    @Test
    public void launchSetsUpAndShowsStart() {
        // The keys map in order to the AppConstants fields asserted below: google_inter to
        // interAdId, google_inter_spalsh to splashInterAdId, google_native to nativeAdId,
        // google_native_exite to nativeExitAdId and google_small_native to smallNativeAdId.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("google_inter", "inter", "google_inter_spalsh", "splash",
                "google_native", "native", "google_native_exite", "exit", "google_small_native", "small"));
        Tok_SplashScreenActivity splash = startSplash();
        // The app list fills asynchronously, so the test waits until it is non-empty before
        // reading entry 0.
        TestServer.idleUntil(() -> !Tok_SplashScreenActivity.appList.isEmpty());

        assertEquals("com.example.notes", Tok_SplashScreenActivity.appList.get(0).getPackageName());
        assertNotNull(splash.remoteConfig);
        assertEquals(List.of("inter", "splash", "native", "exit", "small"), List.of(AppConstants.interAdId,
                AppConstants.splashInterAdId, AppConstants.nativeAdId, AppConstants.nativeExitAdId, AppConstants.smallNativeAdId));
        assertTrue(Tok_SplashScreenActivity.screenHeight > 0);
        Button start = splash.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("Start", start.getText().toString());
        // Once Start is visible, circularButton1 is hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.circularButton1).getVisibility());
    }

    @Test
    public void startAsksForStorageThenOpensHome() {
        Tok_SplashScreenActivity splash = startSplash();
        splash.findViewById(R.id.btn_start).performClick();
        // The storage permission must be the first permission in the request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // No interstitial is armed in this test, so a grant goes straight to home and finishes the
        // splash.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Tok_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedStorageShowsRequiredPermission() {
        Tok_SplashScreenActivity splash = startSplash();
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal shows an alert titled "Required Permission" instead of moving on.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Required Permission", shadowOf(dialog).getTitle().toString());

        // The neutral button opens the system details page for this package, and the splash stays
        // open behind it.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertFalse(splash.isFinishing());
    }
}
