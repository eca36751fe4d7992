// Host part, not the app's: Robolectric 4.18.1's wallpaper shadow names this SDK 36 type, which
// android-all 15 lacks, so WallpaperManager cannot load at sdk 35 without it. A Gradle build finds it
// in the compile SDK; here this empty class stands in for that.
package android.app.wallpaper;

/**
 * Declares no members, so only its name can be used from this test source set.
 */
public final class WallpaperDescription {
}
