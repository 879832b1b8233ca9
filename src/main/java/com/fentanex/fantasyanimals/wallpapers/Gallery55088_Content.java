/*
 * Shows one photo at full size. onCreate reads the tapped position from the intent, finds that
 * file name in photo_files and decodes it from the gallery's asset folder, capped at
 * MaxTextureSize. super.onCreate must run first, because it sets the content view that
 * findViewById depends on.
 */
package com.fentanex.fantasyanimals.wallpapers;

import android.os.Bundle;
import android.widget.ImageView;

/**
 * Detail screen: the photo at the extra "index_position" of photo_files, decoded no larger than
 * the hardware can draw. Up goes back to the grid.
 */
public class Gallery55088_Content extends AndromoActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Gallery55088_activity_title);
        // A missing extra gives 0, the first photo. A position past the end of photo_files throws
        // ArrayIndexOutOfBoundsException.
        int position = getIntent().getIntExtra("index_position", 0);
        String[] photos = getResources().getStringArray(R.array.Gallery55088_photo_files);
        ImageView photo = findViewById(R.id.photo);
        photo.setImageBitmap(ImageCache.decodeAsset(getAssets(),
                "Gallery55088/gallery_442230_279075_55088/" + photos[position],
                MaxTextureSize.maxWidth, MaxTextureSize.maxHeight));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_detail);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery55088_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Detail";
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }
}
