/*
 * Robolectric tests of the gallery's two screens, run with native graphics so that decoded bitmaps
 * hold real pixels. The launched grid must show its title and one decoded thumbnail per index
 * file. Tapping a cell must start the detail screen on that photo, which decodes within
 * MaxTextureSize and finishes on Up. Both tests start through LaunchApp.startApp, which waits for
 * the thumbnails, and they tell photos apart by the colour at their centre.
 */
package com.fentanex.fantasyanimals.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    // the placeholder photos' colours, in photo_files order
    static final int[] COLOURS = {0xFFC62828, 0xFFF9A825, 0xFF2E7D32, 0xFF1565C0};

    static void assertColour(int expected, Bitmap bitmap) {
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel may differ by less than 12, so small changes from JPEG decoding and
        // down-sampling still match. For example, expected 0xFFC62828 accepts a red value from 187
        // to 209.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(actual) - Color.red(expected)) < 12
                && Math.abs(Color.green(actual) - Color.green(expected)) < 12
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 12);
    }

    @Test
    public void startShowsTitleAndEveryThumbnail() throws Exception {
        Gallery55088 gallery = (Gallery55088) LaunchApp.startApp();
        assertEquals(gallery.getString(R.string.Gallery55088_activity_title), gallery.getSupportActionBar().getTitle());
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        int photos = gallery.getResources().getStringArray(R.array.Gallery55088_photo_index_files).length;
        assertEquals(photos, grid.getAdapter().getItemCount());
        // getChildCount counts only laid-out cells, so every photo has to fit on the test screen.
        // With more photos than fit, this check would fail against the item count.
        assertEquals(photos, grid.getChildCount());
        for (int i = 0; i < photos; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // A null tag shows that ImageCache delivered the decode, because it clears the tag
            // after setting the drawable.
            assertNull(thumbnail.getTag());
            assertColour(COLOURS[i], ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        }
    }

    @Test
    public void tapOpensDetailOnThatPhotoAndUpGoesBack() throws Exception {
        Gallery55088 gallery = (Gallery55088) LaunchApp.startApp();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery55088_Content.class.getName(), started.getComponent().getClassName());
        // The tapped cell's position travels as the index_position extra, which the detail screen
        // reads.
        assertEquals(1, started.getIntExtra("index_position", -1));

        Activity detail = Robolectric.buildActivity(Gallery55088_Content.class, started).setup().get();
        Bitmap photo = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.photo)).getDrawable()).getBitmap();
        assertColour(COLOURS[1], photo);
        assertTrue(photo.getWidth() <= MaxTextureSize.maxWidth && photo.getHeight() <= MaxTextureSize.maxHeight);
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }
}
