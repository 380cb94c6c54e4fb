/*
 * Callback for showing or hiding the add-video screen's bottom tab bar.
 */
package com.ss.android.ugc.live.shortvideo.ve.ui;

public interface KaraokeAddMvView {
    void updateBottomVisibility(boolean v);
}
