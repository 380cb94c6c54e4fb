/*
 * Base share-channel contract: target package name, availability, and a Context-based availability
 * check.
 */
package com.ss.android.ugc.share.sharelet;

import android.content.Context;

public interface Sharelet {
    //获得packagename
    String getPackageName();
    /**
     * 判断该分享渠道是否可用
     */
    boolean isAvailable();
    boolean checkAvailable(Context context);
}
