package com.fentanex.fantasyanimals.wallpapers;

import android.content.Context;
import android.widget.Toast;

/**
 * Opens the market page for the configured link
 */
public class Market43936 {
    public Market43936() {
    }

    public void runIntent(Context context) {
        Context appContext = context.getApplicationContext();
        String link = appContext.getResources().getString(R.string.Market43936_sublink);
        if (MarketUtil.isAmazonMarket()) {
            // Kindle fire market://
            String target_package_name = MarketUtil.extractPackageName(link);
            if (target_package_name.length() > 0) {
                String amazon_uri = "amzn://apps/" + target_package_name;
                String amazon_web_uri = "http://www.amazon.com/gp/mas/dl/" + target_package_name;
                MarketUtil.openMarket(context, amazon_uri, amazon_web_uri);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (MarketUtil.isCustomMarket()) {
            String customLink = MarketUtil.getCustomMarketLink(context, link);
            // A null or empty custom link ends the call silently, with nothing opened and no
            // toast.
            if (customLink != null && !customLink.equals("")) {
                MarketUtil.openMarket(context, customLink, customLink);
            }
        } else {
            // all other market:// schemes
            String app_uri = "market://" + link;
            String web_uri;
            if (link.startsWith("details?") || link.startsWith("developer?")) {
                web_uri = "http://play.google.com/store/apps/" + link;
            } else if (link.startsWith("dev?")) {
                web_uri = "https://play.google.com/store/apps/" + link;
            } else
                web_uri = "http://play.google.com/store/" + link;
            MarketUtil.openMarket(context, app_uri, web_uri);
        }
    }
}
