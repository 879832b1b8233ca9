/*
 * Shows the images listed in a string-array resource as a grid of square thumbnails, where a tap
 * opens a detail screen and a long press offers set-as-wallpaper and share actions. For a
 * wallpaper, onContextItemSelected saves the chosen index in selectedIndex and either calls
 * setAsWallpaper at once or waits for the storage permission result, possibly by way of
 * PermissionDialogListener, with all of these keyed by request code 2. setAsWallpaper copies the
 * asset into a public Pictures folder, registers the copy with MediaStore and offers it through an
 * ACTION_ATTACH_DATA chooser. It falls back to wallpaper settings or a direct WallpaperManager
 * stream. wallpaperPending links direct stream sets to the receiver that shows the success toast,
 * and sharing sends a content URI that FileAssetProvider serves.
 */
package com.fentanex.fantasyanimals.wallpapers;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery55088 extends AndromoActivity implements PhotoClickListener {

    /**
     * Shared by all instances; isParentReachable asks it whether the parent screen can be reached.
     */
    private static AndromoActivity.ParentNavigation navigationHelper = new AndromoActivity.ParentNavigation();
    /**
     * Wallpaper actions are offered only when MarketIntentHelper.isAvailable() is false. The value
     * is computed once when the class loads and is also read by the static ThumbnailHolder.
     */
    private static boolean canSetWallpaper = !MarketIntentHelper.isAvailable();
    private static boolean canShare = true;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    GalleryAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * -1 means not restored yet; onCreate then loads the value from SavedIndexStore.
     */
    int savedIndex = -1;
    /**
     * Set to 2 before the storage permission is requested. It must match the case in
     * onRequestPermissionsResult, and PermissionDialogListener reads it when it requests the
     * permission.
     */
    int permissionRequestCode;
    /**
     * Carries the photo index across the asynchronous permission request, so that the photo set
     * after the grant is the one the user picked.
     */
    private int selectedIndex;
    private int lastIndex = -1;
    /**
     * True from a direct WallpaperManager.setStream call until the next wallpaper-changed
     * broadcast; an IOException during the set resets it.
     */
    private boolean wallpaperPending = false;
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with spacing decoration; 0 and any other value select a vertical list.
     */
    private int layoutType = 1;

    public Gallery55088() {
    }

    private Uri copyPhotoToStorage(int position, boolean forSetAs) {
        String photoPath = getPhotoPath(position);
        Uri fullPhotoUri;
        if (photoPath == "" || (fullPhotoUri = Uri.parse(photoPath)) == null) {
            return null;
        }

        String filePath = fullPhotoUri.getLastPathSegment();
        // The extension includes the dot and is taken from the last dot, so "owl.png" gives
        // ".png".
        String fileType = filePath.substring(filePath.lastIndexOf("."));
        String destFileName;
        if (forSetAs) {
            destFileName = "wallpaper";
            if (filePath != null && !"".equals(filePath)) {
                fileType = filePath.substring(filePath.lastIndexOf("."));
            } else {
                fileType = ".jpg";
            }
        } else {
            destFileName = filePath;
            if (filePath == null || "".equals(filePath)) {
                destFileName = "image";
                fileType = ".jpg";
            }
        }

        File destFile;
        // From API 8 on, the platform supplies the public Pictures directory; older versions build
        // the same kind of path from the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Fantasy Animals Wallpapers");
        } else {
            destFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Fantasy Animals Wallpapers");
        }

        if (!destFile.exists()) {
            // Creates the whole folder tree the first time a photo is saved.
            destFile.mkdirs();
        }

        // Pick a file name that is not taken yet in the destination folder
        String destUriPath = destFile.getAbsolutePath();
        if (destUriPath != null) {
            destUriPath = uniqueFileUri(destUriPath, destFileName, fileType);
        }
        Uri destUri = null;

        if (destUriPath != null) {
            destUri = Uri.parse(destUriPath);
            if (destUri != null) {
                destFile = new File(destUri.getPath());
            } else {
                destFile = null;
            }
        } else {
            destFile = null;
        }

        if (destFile != null) {
            // Copy the file to the location specified by uri
            try {
                // The copy reads through the asset's file descriptor. An IOException while copying
                // returns null, and the caller then shows the failure toast.
                copyStream(getResources().getAssets().openFd(photoPath), destFile);

                // ask the media scanner to pick up the new file
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        return destUri;
    }

    private static String uniqueFileUri(String fileUri, String fileName, String extension) {
        String fullFileName = fileName + extension;
        File file = new File(fileUri, fullFileName);
        int number = 0;
        while (file.exists()) {
            number ++;
            fullFileName = fileName + number + extension;
            file = new File(fileUri, fullFileName);
        }

        return "file://" + fileUri + File.separator + fullFileName;
    }


    /**
     * Streams the whole asset into out through an 8 KB buffer and closes both streams in the
     * finally block. Read, write and close errors are printed and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor assetFd, File out) throws IOException {
        InputStream in = null;
        OutputStream o = null;
        try {
            final byte[] buffer = new byte[8192];
            in = new BufferedInputStream(assetFd.createInputStream());
            o = new BufferedOutputStream(new FileOutputStream(out));

            int bytesRead;
            while ((bytesRead = in.read(buffer)) != -1) {
                o.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (o != null) {
                    o.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps an index in the photo_files array to a path under the gallery's asset folder. An empty
     * array entry yields "", which every caller treats as nothing to do.
     */
    private String getPhotoPath(int photoIndex) {
        String photoPath = "";
        String[] photos = getResources().getStringArray(R.array.Gallery55088_photo_files);
        if (!"".equals(photos[photoIndex])) {
            photoPath = "Gallery55088/gallery_442230_279075_55088/" + photos[photoIndex];
        }

        return photoPath;
    }

    @SuppressWarnings("deprecation")
    private void setAsWallpaper(int position) {
        if (!canSetWallpaper) {
            return;
        }

        // On old systems set the wallpaper directly from the asset stream
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isWallpaperStreamBlocked()) {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                try {
                    // Set before setStream, so the wallpaper-changed broadcast that follows finds
                    // the flag and shows the success toast.
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(photoPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(is);
                    } finally {
                        // The asset stream is closed in the finally block whether setStream
                        // succeeds or throws.
                        is.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper,
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
            // On these older versions the method always ends here, even when the photo path is
            // empty.
            return;
        }

        if (!canSetWallpaper) {
            return;
        }

        String photoPath = getPhotoPath(position);
        if (photoPath == "") {
            return;
        }

        // canSetWallpaper is true at this point, so the copy is always named "wallpaper" plus the
        // extension.
        Uri destUri = copyPhotoToStorage(position, canSetWallpaper);
        if (destUri == null) {
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return;
        }

        File imageFile = new File(destUri.getPath());
        String path = imageFile.getAbsolutePath();

        Uri imageUri = null;

        // Looks for an existing MediaStore row whose DATA column equals the copy's absolute path,
        // and reuses its _ID to build a content URI.
        Cursor cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {
                        path
                }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns._ID));
            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (imageFile.exists()) {
            // With no such row, inserts one holding only the path, so the chooser receives a
            // MediaStore content URI instead of a file path.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);

            imageUri = getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (cursor != null) {
            cursor.close();
        }

        if (imageUri != null) {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Lets the app the user picks read and write the MediaStore URI without holding its
            // own storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            // NEW_TASK starts the chooser in its own task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivityTitleForAnalytics();
            try {
                startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // When no app handles the attach intent, system wallpaper settings are opened if
                // available; otherwise the asset is streamed directly, as on the older route.
                if (WallpaperHelper.canOpenWallpaperSettings()) {
                    WallpaperHelper.openWallpaperSettings(this);
                } else {
                    try {
                        if (photoPath != "") {
                            try {
                                wallpaperPending = true;
                                InputStream is = getResources().getAssets().open(photoPath);
                                try {
                                    WallpaperManager.getInstance(this).setStream(is);
                                } finally {
                                    is.close();
                                }
                                getActivityTitleForAnalytics();
                            } catch (IOException er) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    } catch (NullPointerException err) {
                    }
                }
            }
        }
    }

    @Override
    public final void openDetailActivity(int position) {
        try {
            Class<?> detailClass = Class.forName("com.fentanex.fantasyanimals.wallpapers.Gallery55088_Content");
            Intent intent = new Intent(this, detailClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            Navigator.start(this, intent);
        } catch (ClassNotFoundException e) {
            // no detail screen available, nothing to open
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery55088_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper
                .isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position and the group id carries the action: 1 sets the
        // wallpaper and 3 shares, as added in onCreateContextMenu. Group 2 is consumed without any
        // action.
        int photoIndex = item.getItemId();
        // A position of NO_POSITION is left to the base class.
        if (photoIndex == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }

        switch (item.getGroupId()) {
            case 1:
                if (canSetWallpaper) {
                    permissionRequestCode = 2;
                    selectedIndex = photoIndex;
                    // Check if permission is not granted
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Check if we can show an explanation why we need the permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Prompt user for access
                            String message = getResources().getString(R.string.file_save_permission_request);
                            // The listener reads permissionRequestCode, which was set to 2 above,
                            // when OK is pressed.
                            PermissionDialogListener listener = new PermissionDialogListener(this);
                            new android.support.v7.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener)
                                    .create()
                                    .show();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    permissionRequestCode);
                        }
                        // Returns without setting the wallpaper; onRequestPermissionsResult sets
                        // it from the selectedIndex saved above once access is granted.
                        return true;
                    }
                    // The permission is already held, so the wallpaper is set at once.
                    setAsWallpaper(selectedIndex);
                }
                return true;
            case 2:
                return true;
            case 3:
                if (canShare) {
                    Intent intent = null;
                    if (canShare) {
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");

                        String photoPath = getPhotoPath(photoIndex);
                        if (photoPath != "") {
                            // The content URI's path is the asset path. FileAssetProvider strips
                            // the leading slash and opens that same asset for the receiving app.
                            intent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.fentanex.fantasyanimals.wallpapers.provider.FileAssetProvider/"
                                            + photoPath));
                            intent = Intent.createChooser(intent, getString(R.string.share_using));
                        } else {
                            intent = null;
                        }
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(wallpaperReceiver, intentFilter);

        // Each new instance starts at -1, so the index is restored from SavedIndexStore.
        if (savedIndex == -1) {
            savedIndex = SavedIndexStore.load(this);
        }

        setToolbarTitle(R.string.Gallery55088_activity_title);
        recyclerView = findViewById(R.id.recycler);

        if (recyclerView != null) {
            // Size the thumbnails so that about three fit along the shorter screen side
            Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

            // Takes a third of the shorter side, then sets how many columns fill the width. A
            // 1080x1920 display gives min(360, 640) = 360 and exactly 3 columns of 360. A
            // 1920x1080 display gives 360, and 1920/360 = 5.33, which rounds up to 6 columns of
            // 320.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = (display.getWidth() / thumbnailSize);
            // Rounding the column count up lets the columns fill the width with no remainder, at
            // the cost of slightly smaller thumbnails.
            if (columnCount < (double)display.getWidth() / thumbnailSize) {
                columnCount += 1;
            }
            thumbnailSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // The activity is passed in as the click listener, so taps on a thumbnail reach
            // openDetailActivity.
            adapter = new GalleryAdapter(this, thumbnailSize, this);

            if (layoutType == 1) {
                float spacing = 4.0F;

                recyclerView.addItemDecoration(new
                        GridSpacingDecoration(this, spacing));
            }

            recyclerView.setAdapter(adapter);
        }

        AdHelper.loadInto(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the ad into the same container when the base class signals that ads can load.
        AdHelper.loadInto(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
            {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(selectedIndex);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Binds thumbnails from the photo_index_files array. Positions in that array must line up with
     * photo_files, because the same position later goes to getPhotoPath for the wallpaper and
     * share actions.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        Resources resources;
        int photoFilesArrayId = R.array.Gallery55088_photo_index_files;
        String[] photoFiles;
        private int thumbnailSize;
        private PhotoClickListener listener;

        public GalleryAdapter(Context context, int maxDimension, PhotoClickListener clickListener) {
            super();
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.get(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoFilesArrayId);
            thumbnailSize = maxDimension;
            listener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                String assetFolder = "Gallery55088/gallery_442230_279075_55088";
                // Thumbnail asset path, e.g. the folder plus "/owl.jpg".
                String imageUri = assetFolder + "/" + photoFiles[position];
                ImageRequest imageRequest = new ImageRequest(thumbnailHolder.thumbnail, imageUri);
                // The view's tag holds the requested path until an image is shown; when the cache
                // returns an image right away, the tag is cleared.
                thumbnailHolder.thumbnail.setTag(imageUri);
                BitmapDrawable imageData = imageCache.loadThumbnail(imageUri, imageRequest);
                if (imageData != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(imageData);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // Each holder gets the square size computed in onCreate.
            return new ThumbnailHolder(itemView, thumbnailSize, listener);
        }

        /**
         * A static nested class, so it reads the outer class's static canSetWallpaper and canShare
         * flags rather than any instance state.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private PhotoClickListener clickListener;

            public ThumbnailHolder(View itemView, int thumbnailSize, PhotoClickListener itemClickListener) {
                super(itemView);
                clickListener = itemClickListener;
                itemView.setOnClickListener(this);
                // The context menu is registered only when at least one of its actions is
                // available.
                if (canSetWallpaper || canShare) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Every thumbnail is made a square of thumbnailSize pixels.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    int position = getAdapterPosition();
                    clickListener.openDetailActivity(position);
                }
            }

            @Override
            public final  void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    // Group ids 1 and 3 match the switch in onContextItemSelected, and the item id
                    // carries the adapter position.
                    menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * An inner class, so it reads and clears the activity's wallpaperPending. The toast appears
     * only once for each wallpaper this activity set directly.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
                    .show();
                wallpaperPending = false;
            }
        }
    }
}
