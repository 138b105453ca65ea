package android.app.wallpaper;

/** Stand-in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names and SDK 35 lacks. */
public final class WallpaperDescription {
}
