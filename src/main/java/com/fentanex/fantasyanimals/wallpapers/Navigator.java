package com.fentanex.fantasyanimals.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the screens that the app moves between.
 */
final class Navigator {
    private Navigator() {
    }

    static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
