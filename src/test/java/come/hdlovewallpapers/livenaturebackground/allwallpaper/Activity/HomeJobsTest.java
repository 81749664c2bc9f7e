/*
 * Robolectric tests for the splash interstitial, the home screen with its tiles and back handling,
 * and the native-ad slots on home and on the more-apps list. Each test registers one app,
 * com.example.notes with the label "Notes", on a fresh TestServer, so every app list expects
 * exactly one row. startMain builds the home activity and idles the main looper, so posted work
 * has run before views are read. Ads come from test-side hooks: InterstitialAd.deliverNextAd and
 * AdLoader.deliverNextAd are called before an activity is built, and each delivered ad serves one
 * load only. Connectivity is switched with TestServer.goOffline before the screen under test
 * starts.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.TestServer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs J3–J6 and J41: the splash interstitial, the home screen, its tiles and back, the native-ad slots. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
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
    }

    private Tok_MainActivity startMain() {
        Tok_MainActivity main = Robolectric.buildActivity(Tok_MainActivity.class).setup().get();
        // Drains work posted during setup; the app strip and the ad slots are filled by that work.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void splashInterstitialShowsThenOpensHome() {
        // Armed before the splash is built, so that after nine seconds of idling the splash's
        // interstitial reports it is loaded.
        InterstitialAd.deliverNextAd();
        ActivityController<Tok_SplashScreenActivity> controller = Robolectric.buildActivity(Tok_SplashScreenActivity.class).setup();
        Tok_SplashScreenActivity splash = controller.get();
        // Moves the paused looper clock forward nine seconds, so delayed splash work runs as well
        // as work that is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(Tok_SplashScreenActivity.interstitialAd.isLoaded());

        // Start → the permission screen covers the splash; granted, the splash comes back.
        splash.findViewById(R.id.btn_start).performClick();
        // Robolectric records the permission prompt as a started activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // Pausing stands in for the permission screen covering the splash. The result then arrives
        // while the splash is paused, which is when it must show the ad-loading dialog and must
        // not start home yet.
        controller.pause();
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.adLoadingDialog.isShowing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Only after resume may the splash go on to show the ad and open home.
        controller.resume();

        TestServer.idleUntil(splash::isFinishing);
        controller.pause();
        assertFalse(splash.adLoadingDialog.isShowing());
        // The interstitial has been shown by now, so it no longer reports loaded.
        assertFalse(Tok_SplashScreenActivity.interstitialAd.isLoaded());
        assertEquals(Tok_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsAdSlotAndMoreAppsStrip() {
        TestServer.runSplashForAppList(1);
        Tok_MainActivity main = startMain();

        assertEquals(View.VISIBLE, main.layTempBig.getVisibility());
        assertEquals(Color.WHITE, ((ColorDrawable) main.lin_main.getBackground()).getColor());
        // The spacer height uses integer division of the splash's screen height: for example 1920
        // / 5 = 384, and 1923 / 5 also gives 384.
        assertEquals(Tok_SplashScreenActivity.screenHeight / 5, main.space.getLayoutParams().height);
        assertEquals(View.VISIBLE, main.card_main.getVisibility());
        // As on the other lists, the "more" text hides once there is at least one row.
        assertEquals(View.GONE, main.txt_more.getVisibility());
        assertEquals(1, main.recycler_view.getChildCount());
        View row = main.recycler_view.getChildAt(0);
        assertEquals("Notes", ((TextView) row.findViewById(R.id.rv_textView)).getText().toString());

        // Both the install button and the icon on the row lead to the same store link.
        row.findViewById(R.id.btn_ins).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(main).getNextStartedActivity().getDataString());
        row.findViewById(R.id.rv_imageView).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeOfflineHidesAdAndMoreApps() {
        TestServer.goOffline();
        Tok_MainActivity main = startMain();

        // Offline, the large ad slot and the apps card are both hidden, and starting home opens no
        // other screen.
        assertEquals(View.GONE, main.layTempBig.getVisibility());
        assertEquals(View.GONE, main.card_main.getVisibility());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        TestServer.runSplashForAppList(1);
        Tok_MainActivity main = startMain();
        // tiles and screens are parallel arrays, so tile i must open screen i; a new tile needs
        // entries at the same index in both. Home must stay open after every tile.
        int[] tiles = {R.id.lin_video, R.id.lin_wallpaper, R.id.lin_whatsapp, R.id.lin_download, R.id.lin_setting, R.id.lin_moreapp};
        Class<?>[] screens = {Tok_Video_status_Main_category_Activity.class, Tok_wallpaper_main_category_Activity.class,
                Tok_Whatsapp_Activity.class, Tok_Download_Activity.class, Tok_Setting_Activity.class, Tok_MoreAppActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void backOnHomeOnlineOpensExitOfflineAsks() {
        TestServer.runSplashForAppList(1);
        Tok_MainActivity online = startMain();
        // Online, back hands over to the exit screen and closes home.
        online.onBackPressed();
        assertEquals(Tok_ExitActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
        assertTrue(online.isFinishing());

        TestServer.goOffline();
        Tok_MainActivity main = startMain();
        // Offline, back shows a dialog in place of the exit screen.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // "No" only dismisses the dialog; home stays open.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog.findViewById(R.id.lin_rate_us).performClick();
        assertFalse(dialog.isShowing());
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        // Only the bits in this mask are checked, and all of them must be set; the intent may
        // carry other flags too.
        assertEquals(0x48080000, rate.getFlags() & 0x48080000);

        main.onBackPressed();
        dialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void nativeAdFillsBigAndSmallSlotsNoAdKeepsFallback() {
        TestServer.runSplashForAppList(1);
        // With no native ad delivered, the fallback frame stays visible and the big ad placeholder
        // has no children.
        Tok_MainActivity noAd = startMain();
        assertEquals(View.VISIBLE, noAd.frame_layout.getVisibility());
        assertEquals(0, ((ViewGroup) noAd.findViewById(R.id.fl_adplaceholder)).getChildCount());

        // Delivered before this home instance is built, so its native load receives this ad and
        // the fallback frame hides.
        AdLoader.deliverNextAd(new UnifiedNativeAd("Big headline", "Big body", "Install", new ColorDrawable(Color.RED)));
        Tok_MainActivity main = startMain();
        assertEquals(View.GONE, main.frame_layout.getVisibility());
        View big = main.findViewById(R.id.fl_adplaceholder);
        assertEquals("Big headline", ((TextView) big.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Big body", ((TextView) big.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) big.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertTrue(((ImageView) big.findViewById(R.id.ad_app_icon)).getDrawable() instanceof ColorDrawable);
        // The media view gets the same screenHeight / 5 height as the home spacer.
        assertEquals(Tok_SplashScreenActivity.screenHeight / 5, big.findViewById(R.id.ad_media).getLayoutParams().height);

        // This ad has a null icon, which the small slot handles by making the icon INVISIBLE
        // rather than GONE.
        AdLoader.deliverNextAd(new UnifiedNativeAd("Small headline", "Small body", "Open", null));
        Tok_MoreAppActivity more = Robolectric.buildActivity(Tok_MoreAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, more.frame_layout_google.getVisibility());
        // With a native ad shown in the small slot, the other banner is hidden.
        assertEquals(View.GONE, more.facebook_banner.getVisibility());
        assertEquals("Small headline", ((TextView) more.findViewById(R.id.appinstall_headline1)).getText().toString());
        assertEquals("Open", ((TextView) more.findViewById(R.id.appinstall_call_to_action)).getText().toString());
        assertEquals(View.INVISIBLE, more.findViewById(R.id.appinstall_app_icon).getVisibility());

        // No ad is armed for this instance, which shows that the earlier delivery served only one
        // load: the banner shows and the Google frame stays empty.
        Tok_MoreAppActivity moreNoAd = Robolectric.buildActivity(Tok_MoreAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, moreNoAd.facebook_banner.getVisibility());
        assertEquals(0, moreNoAd.frame_layout_google.getChildCount());
    }
}
