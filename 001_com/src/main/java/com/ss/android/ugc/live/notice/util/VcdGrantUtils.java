/*
 * Checks that a user id string equals the current user's id from the user center and that the feed
 * tab is "following". Empty or null inputs return false.
 */
package com.ss.android.ugc.live.notice.util;

import android.text.TextUtils;

import com.ss.android.ugc.core.di.GraphProvider;

public class VcdGrantUtils {

    /**
     * 是否是在我的关注显示vcd权限卡片
     */
    public static boolean canShowVcdGrantInMyFollow(String userId, String feedTab) {
        return !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(feedTab)
                && TextUtils.equals(userId, String.valueOf(GraphProvider.combinationGraph().provideIUserCenter().currentUserId()))
                && "following".equals(feedTab);
    }
}
