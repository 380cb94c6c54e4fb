/*
 * Runs the photo's own click handler first, then reports the same view click to ActionLogger.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class PhotoClickLancet {
    public static void onClickView (SelectedPhotoAdapter2.SelectedPhotoViewHolder.PhotoClickListener o, View view) {
        o.onPhotoClick(view);
        ActionLogger.onViewClick(view, false);
    }
}
