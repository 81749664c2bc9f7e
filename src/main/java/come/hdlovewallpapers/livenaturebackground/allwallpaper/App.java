package come.hdlovewallpapers.livenaturebackground.allwallpaper;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import config.AppConstants;

/**
 * The application: the instance as a context, the rate-dialog flags shared by the screens, and
 * the one video cache the players read through.
 */
public class App extends Application {

    private static App instance;

    /** The last rating-bar value, truncated. */
    public static int rating, userRating, h;
    /** Set when the rate dialog is cancelled, so it is not offered again in this run. */
    public static boolean rateDialogCancelled, rateDialogDismissed, rateDisabled, rateDialogDisabled,
            dontAskAgain, f;
    /** Set once the player's help animation was shown. */
    public static boolean helpShown;
    /** One cache folder may hold one SimpleCache, so both names are the same cache. */
    public static SimpleCache videoCache, simpleCache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConstants.initFolders();
        videoCache = simpleCache = new SimpleCache(new File(getCacheDir(), "video"),
                new LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), new ExoDatabaseProvider(this));
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context a() {
        return instance;
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppConstants.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return AppConstants.isNetworkAvailable(context);
    }
}
