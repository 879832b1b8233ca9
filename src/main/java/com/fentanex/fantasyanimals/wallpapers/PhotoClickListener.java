package com.fentanex.fantasyanimals.wallpapers;

/**
 * Told by a grid cell when its photo is tapped.
 */
public interface PhotoClickListener {
    void openDetailActivity(int position);
}
