package com.fentanex.fantasyanimals.wallpapers;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/***
 * View that detects the maximum accelerated hardware texture size
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {

    /***
     * Constructor for inflated view
     */
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the sizes are never read.
        setWillNotDraw(false);
    }

    /***
     * Constructor with a default style
     */
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    /**
     * Runs once: drawing is disabled after the first pass, whether or not the sizes were read.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // call the super method to keep any drawing from the parent side effects
        super.onDraw(canvas);

        // get texture size properties, if supported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            // Only on API 14+ with a hardware canvas; otherwise the sizes stay unchanged.
            MaxTextureSize.maxWidth = canvas.getMaximumBitmapWidth();
            MaxTextureSize.maxHeight = canvas.getMaximumBitmapHeight();
        }

        // the sizes only need to be read once
        setWillNotDraw(true);

    }

}
