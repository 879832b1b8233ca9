package com.fentanex.fantasyanimals.wallpapers;

/**
 * Largest bitmap the hardware canvas can draw; MaxTextureSizeLinearLayout reads the real values
 * on its first hardware draw, and until then these safe defaults stand.
 */
final class MaxTextureSize {
    static int maxWidth = 2048;
    static int maxHeight = 2048;

    private MaxTextureSize() {
    }
}
