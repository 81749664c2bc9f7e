// Test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the
// SDK 35 android-all lacks, so without it WallpaperManager cannot load in a test.
package android.app.wallpaper;

public final class WallpaperDescription {
}
