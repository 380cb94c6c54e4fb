package com.ss.android.ugc.live.tools.newalbum.base;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

/**
 * Hook for the first initView click listener of the video photo album fragment base; the handler
 * body runs, then the view is logged.
 */
public class VideoAlbumInitView1ClickHook {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(AbsVideoPhotoAlbumFragment.AbsVideoPhotoAlbumFragmentInitView1Listener listener, View v) {
        listener.AbsVideoPhotoAlbumFragment$initView$1__onClick$___twin___(v);
        ActionLogger.onViewClick(v,false);
    }

}
