package com.fentanex.fantasyanimals.wallpapers;

/**
 * Store checks by the name the gallery uses; MarketUtil answers them.
 */
final class MarketIntentHelper {
    private MarketIntentHelper() {
    }

    /**
     * True on an Amazon device, the same check as MarketUtil.isAmazonMarket().
     */
    static boolean isAvailable() {
        return MarketUtil.isAmazonMarket();
    }
}
