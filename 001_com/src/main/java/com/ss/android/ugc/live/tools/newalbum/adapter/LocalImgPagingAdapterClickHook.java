/*
 * Hook for local image paging adapter item clicks; it calls the adapter's separately named onClick
 * body and then reports the view.
 */
package com.ss.android.ugc.live.tools.newalbum.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class LocalImgPagingAdapterClickHook {

    // Runs the original click handler, then reports the click.
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(LocalImgPagingAdapter.LocalImgPagingAdapterItemClickListener listener, View v) {
        com.ss.android.ugc.live.tools.newalbum.adapter.LocalImgPagingAdapter$1__onClick$___twin___(v);
        // Skipped if the call above throws.
        ActionLogger.onViewClick(v,false);
    }

}
