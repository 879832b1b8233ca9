/*
 * Tests sharing a photo. The long-press menu's share item starts a chooser around an ACTION_SEND
 * whose stream is a content URI of the app's asset provider. The provider must answer that URI for
 * other apps with its type, its metadata columns and the asset's exact bytes. A missing asset
 * throws FileNotFoundException with the unable_to_open_file message and still yields a row,
 * without a size column.
 */
package com.fentanex.fantasyanimals.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    static final String PHOTO = "Gallery55088/gallery_442230_279075_55088/griffin.jpg";
    /**
     * The provider's URIs are this authority followed by the asset path, so AUTHORITY + PHOTO
     * names the griffin asset.
     */
    static final String AUTHORITY = "content://com.fentanex.fantasyanimals.wallpapers.provider.FileAssetProvider/";

    @Test
    public void shareSendsTheProvidersUriForThePhoto() throws Exception {
        Gallery55088 gallery = (Gallery55088) LaunchApp.startApp();
        // Long-presses cell 2, the griffin photo, and picks item 1, Share, using WallpaperTest's
        // helpers.
        WallpaperTest.pick(WallpaperTest.longPress(gallery, 2), 1);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(AUTHORITY + PHOTO), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void providerServesTheAssetToOtherApps() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(AUTHORITY + PHOTO);
        byte[] asset;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTO)) {
            asset = in.readAllBytes();
        }
        // getType and the MIME_TYPE column come from separate provider calls, so each is checked
        // on its own.
        assertEquals("image/jpeg", resolver.getType(uri));
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            row.moveToFirst();
            assertEquals("griffin.jpg", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset.length, row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE)));
            // The DATA column holds the bare file name, not a file path.
            assertEquals("griffin.jpg", row.getString(row.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            assertArrayEquals(asset, in.readAllBytes());
        }
        try (InputStream in = resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
            assertArrayEquals(asset, in.readAllBytes());
        }
    }

    @Test
    public void missingAssetIsNotFoundAndHasNoSize() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(AUTHORITY + "Gallery55088/missing.jpg");
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            fail("opened a missing asset");
        } catch (FileNotFoundException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, uri), e.getMessage());
        }
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            row.moveToFirst();
            // getColumnIndex returns -1 for an absent column. For a missing asset the size is left
            // out, not reported as some number.
            assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
            assertEquals("missing.jpg", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
        }
    }
}
