/*
 * Forwards a click to the listener's handler method, then records it with ActionLogger; if the
 * handler throws, no log entry is made.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class NewRecommendUserClickLancet {
    public static void onClickView(FunctionClickListener listener, View view) {
        listener. NewRecommendUserViewHolder$sam$android_view_View_OnClickListener$0__onClick$___twin___(view);
        ActionLogger.onViewClick(view,false);
    }
}
