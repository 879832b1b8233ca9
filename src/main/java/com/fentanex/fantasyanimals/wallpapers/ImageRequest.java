package com.fentanex.fantasyanimals.wallpapers;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A thumbnail to deliver: the view that waits for it and the size to decode it at, read from the
 * view's layout params. The asset path is the one loadThumbnail is given beside it.
 */
final class ImageRequest {
    final ImageView view;
    final int width;
    final int height;

    ImageRequest(ImageView view, String assetPath) {
        this.view = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        width = params != null && params.width > 0 ? params.width : MaxTextureSize.maxWidth;
        height = params != null && params.height > 0 ? params.height : MaxTextureSize.maxHeight;
    }
}
