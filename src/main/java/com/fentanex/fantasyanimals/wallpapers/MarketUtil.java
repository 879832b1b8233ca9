package com.fentanex.fantasyanimals.wallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Which store the device has, and opening a store link in it.
 */
final class MarketUtil {
    private MarketUtil() {
    }

    static boolean isAmazonMarket() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * True when the app's strings set a custom store link.
     */
    static boolean isCustomMarket() {
        return !AndromoApplication.getInstance().getString(R.string.custom_market_link).isEmpty();
    }

    /**
     * The custom store link, with the link's package name in place of its %1$s.
     */
    static String getCustomMarketLink(Context context, String link) {
        return context.getString(R.string.custom_market_link, extractPackageName(link));
    }

    /**
     * The id= value of a store link such as details?id=com.x.y&amp;hl=en; "" when it has none.
     */
    static String extractPackageName(String link) {
        String id = Uri.parse("market://" + link).getQueryParameter("id");
        return id == null ? "" : id;
    }

    /**
     * Views appUri, else webUri; when neither can be opened, says so in a toast.
     */
    static void openMarket(Context context, String appUri, String webUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
