/*
 * Tests the store links that the gallery's menu entries open, checked against Robolectric's record
 * of started activities and toasts. It covers the options-menu path, the fallback from an app URI
 * to a web address, the manufacturer-specific store and MarketUtil.extractPackageName. viewed()
 * takes the started intents one at a time and checks that each is ACTION_VIEW.
 */
package com.fentanex.fantasyanimals.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private String viewed() {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the starts in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Lets only links of the given scheme open, as when no store app is installed. */
    private void onlyBrowser(String scheme) {
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that nothing resolves. That drives MarketUtil.openMarket into its fallback and toast
        // branches.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void optionsMenuListsStoreEntriesAndOpensOne() throws Exception {
        Gallery55088 gallery = (Gallery55088) LaunchApp.startApp();
        Menu menu = new RoboMenu(gallery);
        gallery.onCreateOptionsMenu(menu);
        assertEquals(16, menu.size());
        // Item 0 carries the title at index 1, which shows that index 0 is the gallery's own
        // entry; onCreateOptionsMenu leaves that entry out.
        assertEquals(gallery.getResources().getStringArray(R.array.activity_000_titles)[1], menu.getItem(0).getTitle());
        gallery.onOptionsItemSelected(menu.getItem(0));
        assertEquals("market://" + gallery.getString(R.string.Market43926_sublink), viewed());
    }

    @Test
    public void withoutStoreAppTheWebAddressOfTheLinksFormOpens() {
        onlyBrowser("http");
        new Market43926().runIntent(app);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.fantasy.dragons", viewed());
        new Market43928().runIntent(app);
        assertEquals("http://play.google.com/store/apps/developer?id=Example+Studio", viewed());
        new Market43930().runIntent(app);
        assertEquals("http://play.google.com/store/search?q=fantasy+animals+wallpapers", viewed());
        // This entry's web address uses https, so with only http openable both attempts fail.
        // Nothing starts and the unable_to_open_market_link toast appears.
        new Market43929().runIntent(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());

        onlyBrowser("https");
        new Market43929().runIntent(app);
        assertEquals("https://play.google.com/store/apps/dev?id=5700313618786177705", viewed());
    }

    @Test
    public void amazonDeviceOpensAmazonStoreOrToastsWithoutPackage() {
        // Sets Build.MANUFACTURER, so MarketUtil.isAmazonMarket is true for the rest of this test.
        ShadowBuild.setManufacturer("Amazon");
        new Market43927().runIntent(app);
        assertEquals("amzn://apps/com.example.fantasy.unicorns", viewed());
        // The test expects this entry to start nothing and show the toast, the case of a link with
        // no package to open.
        new Market43930().runIntent(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void extractPackageNameReadsTheIdValue() {
        assertEquals("com.x.y", MarketUtil.extractPackageName("details?id=com.x.y&hl=en"));
        assertEquals("com.x.y", MarketUtil.extractPackageName("details?hl=en&id=com.x.y"));
        // An absent id makes getQueryParameter return null, and an empty id makes it return "".
        // extractPackageName maps both to "".
        assertEquals("", MarketUtil.extractPackageName("search?q=dragons"));
        assertEquals("", MarketUtil.extractPackageName("details?id="));
    }
}
