/*
 * Runs the listener's click handling, then logs the click with ActionLogger, so logging comes
 * after the holder's update.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SelectFriendClickLancet {
    public static void onClickView(SelectFriendClickListener listener, View view){
        listener.handleClick(view);
        ActionLogger.onViewClick(view,false);
    }
}
