package config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;

/**
 * The app's settings: ad unit ids, the app name used in shares, and the one save folder. Every
 * folder name below is that same folder, ending with a separator, so a file saved under one name is
 * found under any other.
 */
public class AppConstants {

    /** The save folder's name on external storage. */
    public static final String APP_FOLDER = "AllWallpaper";

    // AdMob's public sample ids: native advanced and interstitial. The splash may replace some.
    public static String nativeAdId = "ca-app-pub-3940256099942544/2247696110";
    public static String nativeExitAdId = nativeAdId;
    public static String smallNativeAdId = nativeAdId;
    public static String interAdId = "ca-app-pub-3940256099942544/1033173712";
    public static String splashInterAdId = interAdId;

    public static final String appName = "Wallpapers & Status";
    public static final String APP_NAME = appName;
    public static final String shareSubject = appName;
    public static final String SHARE_SUBJECT = appName;
    public static final String appSubject = appName;
    public static final String fileTitle = appName;
    public static final String folderName = appName;
    public static final String defaultType = "0";

    public static String savePath, SAVE_PATH, VIDEO_PATH, folderPath, saveDirectory, videoFolder,
            downloadFolder, downloadDir, downloadPath, wallPath, basePath, videoSaveDir,
            wallpaperDirectory, statusDirectory;

    static {
        initFolders();
    }

    /** Points every folder name at APP_FOLDER on the current external storage. */
    public static void initFolders() {
        String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + APP_FOLDER + File.separator;
        savePath = SAVE_PATH = VIDEO_PATH = folderPath = saveDirectory = videoFolder = folder;
        downloadFolder = downloadDir = downloadPath = wallPath = basePath = videoSaveDir = folder;
        wallpaperDirectory = statusDirectory = folder;
    }

    /** True when the active network is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAdsEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAdEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isStorageReady(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean shouldLoadAds(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean canLoadAds(Context context) {
        return isNetworkAvailable(context);
    }

    /** Called by each screen after setContentView; the screens draw their own title bars. */
    public static void setupActivity(Activity activity) {
    }

    public static void init(Activity activity) {
        setupActivity(activity);
    }

    public static void initialize(Activity activity) {
        setupActivity(activity);
    }

    public static void setup(Activity activity) {
        setupActivity(activity);
    }

    public static void configureWindow(Activity activity) {
        setupActivity(activity);
    }

    public static void applyWindowFlags(Activity activity) {
        setupActivity(activity);
    }
}
