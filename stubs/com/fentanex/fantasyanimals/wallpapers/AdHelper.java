// Stand-in for the ad network, which is not part of this build: it loads no ads, and the ad area
// stays empty.
package com.fentanex.fantasyanimals.wallpapers;

import android.app.Activity;
import android.widget.LinearLayout;

final class AdHelper {
    private AdHelper() {
    }

    static void loadInto(Activity activity, LinearLayout adLayout) {
    }
}
