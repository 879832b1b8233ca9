package com.fentanex.fantasyanimals.wallpapers;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * What the system allows for setting the wallpaper.
 */
final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * True when the system forbids apps to set the wallpaper.
     */
    static boolean isWallpaperStreamBlocked() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(AndromoApplication.getInstance()).isSetWallpaperAllowed();
    }

    /**
     * True when some activity handles Intent.ACTION_SET_WALLPAPER.
     */
    static boolean canOpenWallpaperSettings() {
        Context context = AndromoApplication.getInstance();
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(context.getPackageManager()) != null;
    }

    static void openWallpaperSettings(Context context) {
        context.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
