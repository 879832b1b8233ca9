/*
 * Tests the long-press menu's wallpaper item. With storage permission, it copies the tapped asset
 * into the public Pictures folder and starts a set-as chooser on the copy's MediaStore row.
 * Without permission, it asks with request code 2 and acts only on a grant, and a rationale dialog
 * asks again only from its positive button. When the chooser can't start, it opens wallpaper
 * settings if some activity handles them, and otherwise sets the wallpaper stream and toasts once.
 * Each test starts a fresh gallery, and ShareTest reuses longPress and pick.
 */
package com.fentanex.fantasyanimals.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Gallery55088 gallery;

    @Before
    public void startGallery() throws Exception {
        gallery = (Gallery55088) LaunchApp.startApp();
    }

    /** Long-presses the grid cell at position and returns the context menu's dialog. */
    static AlertDialog longPress(Gallery55088 gallery, int position) {
        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performLongClick();
        // The context menu shows as an AlertDialog, so the latest dialog is the menu this press
        // opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void pick(AlertDialog menu, int item) {
        shadowOf(menu).clickOnItem(item);
        // Idling lets the work posted after the click run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Fantasy Animals Wallpapers/" + name);
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = gallery.getAssets().open("Gallery55088/gallery_442230_279075_55088/" + name)) {
            return in.readAllBytes();
        }
    }

    /** Checks that the "set as" chooser was started for the MediaStore row of a saved file. */
    private void assertSetAsChooserStarted() {
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(gallery.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void longPressMenuSetsWallpaperFromSavedCopy() throws Exception {
        shadowOf(gallery.getApplication()).grantPermissions(WRITE);
        AlertDialog menu = longPress(gallery, 2);
        assertEquals(2, menu.getListView().getAdapter().getCount());
        assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper),
                ((MenuItem) menu.getListView().getAdapter().getItem(0)).getTitle().toString());
        assertEquals(gallery.getString(R.string.photo_context_menu_share),
                ((MenuItem) menu.getListView().getAdapter().getItem(1)).getTitle().toString());
        pick(menu, 0);
        // The saved copy must match the asset byte for byte, not be a re-encoded bitmap.
        assertArrayEquals(asset("griffin.jpg"), Files.readAllBytes(saved("wallpaper.jpg").toPath()));
        assertSetAsChooserStarted();

        pick(longPress(gallery, 0), 0);
        // A second save into the same folder gets a numbered name, wallpaper1.jpg, so the first
        // copy is kept.
        assertArrayEquals(asset("dragon.jpg"), Files.readAllBytes(saved("wallpaper1.jpg").toPath()));
        assertSetAsChooserStarted();
    }

    @Test
    public void withoutPermissionItAsksAndOnlyAGrantSetsIt() throws Exception {
        pick(longPress(gallery, 1), 0);
        // The results below are delivered with this same code 2.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity, so it is drained here
        // before the null check.
        shadowOf(gallery).getNextStartedActivity(); // the system's permission request

        gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial starts nothing and writes no file.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertFalse(saved("wallpaper.jpg").exists());

        // The grant carries on with the cell pressed before the request, position 1, whose asset
        // is unicorn.jpg.
        gallery.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(asset("unicorn.jpg"), Files.readAllBytes(saved("wallpaper.jpg").toPath()));
        assertSetAsChooserStarted();
    }

    @Test
    public void rationaleDialogAsksAgainOnPositiveOnly() {
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        pick(longPress(gallery, 1), 0);
        // When a rationale is due, the explanation dialog comes first instead of an immediate
        // request.
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((android.support.v7.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button only closes the dialog; no request follows.
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        pick(longPress(gallery, 1), 0);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive button leads to the request, with code 2.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    /**
     * Robolectric 4.18.1's own WallpaperManager shadow can't load on SDK 35 (it names a class of
     * SDK 36), so the fallback test puts this one in its place: it keeps what setStream was given.
     */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager {
        /**
         * Static, so it is shared by every shadow instance and the test can read it afterwards.
         */
        static byte[] wallpaper;

        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
            // Reads the whole stream so the test can compare it byte for byte with the asset.
            wallpaper = data.readAllBytes();
            return 1;
        }
    }

    @Test
    @Config(shadows = RecordingWallpaperManager.class)
    public void withoutChooserItOpensSettingsElseSetsStreamAndToastsOnce() throws Exception {
        shadowOf(gallery.getApplication()).grantPermissions(WRITE);
        // From here on, only intents with a registered handler can start, so the set-as chooser
        // fails and the fallbacks are taken.
        shadowOf(gallery.getApplication()).checkActivities(true);
        ComponentName settings = new ComponentName("com.example.settings", "WallpaperSettings");
        shadowOf(gallery.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(gallery.getPackageManager()).addIntentFilterForActivity(settings, filter);
        pick(longPress(gallery, 3), 0);
        // With a handler for ACTION_SET_WALLPAPER present, the settings screen starts instead of
        // the wallpaper being set directly.
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());

        shadowOf(gallery.getPackageManager()).removeActivity(settings);
        pick(longPress(gallery, 3), 0);
        // With the handler removed, nothing starts, and the asset's bytes reach setStream through
        // the recording shadow.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertArrayEquals(asset("phoenix.jpg"), RecordingWallpaperManager.wallpaper);
        // No toast yet, because the success message waits for the wallpaper-changed broadcast.
        assertEquals(0, ShadowToast.shownToastCount());
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Two broadcasts produce one toast, so only the first one is answered.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
