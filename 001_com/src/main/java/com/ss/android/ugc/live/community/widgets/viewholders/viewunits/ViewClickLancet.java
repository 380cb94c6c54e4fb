/*
 * Routes a gallery click to the listener's handleClick, then logs the view click through
 * ActionLogger.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.viewunits;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class ViewClickLancet {
    public static void onClickView(CirclePicGalleryClickListener listener, View view) {
      listener.handleClick(view);
      ActionLogger.onViewClick(view, false);
    }
}
