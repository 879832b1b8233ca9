/*
 * Starts the app the way the launcher does and waits for the grid's thumbnails. The launch test
 * then prints the title and the loaded count and renders the decor view into a PNG, and the other
 * tests reuse startApp to get a loaded gallery. Decodes run on ImageCache's worker thread and
 * reach the main looper through posted runnables, so startApp alternates idling the looper with
 * short sleeps.
 */
package com.fentanex.fantasyanimals.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as a launcher would (README: mvn -q test -Dtest=LaunchApp), prints what the
 * screen shows and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Activity activity = startApp();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        int loaded = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                loaded++;
            }
        }
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Thumbnails shown: " + loaded + " of " + grid.getAdapter().getItemCount());
        android.view.View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /**
     * Starts the package's launcher activity and idles the main looper until every cell of its
     * grid holds its thumbnail (or five seconds pass).
     */
    static Activity startApp() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Resolves the activity that the manifest marks as the launcher entry, so no class name is
        // hard-coded here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // 100 rounds with a 50 ms sleep bound the wait at about five seconds. After that the
        // activity is returned with whatever has loaded, and the callers' assertions show what is
        // missing.
        for (int tries = 0; tries < 100; tries++) {
            // Runs the runnables that ImageCache has posted so far, which set the drawables on
            // their cells.
            shadowOf(Looper.getMainLooper()).idle();
            boolean pending = false;
            for (int i = 0; i < grid.getChildCount(); i++) {
                pending |= ((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null;
            }
            if (!pending) {
                break;
            }
            // Gives the single decode thread time to finish the next asset before the looper is
            // idled again.
            Thread.sleep(50);
        }
        return activity;
    }
}
