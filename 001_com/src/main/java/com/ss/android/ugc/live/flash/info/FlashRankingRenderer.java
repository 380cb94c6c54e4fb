/*
 * Contract for filling a caller-supplied layout with an author's flash ranking entry. The int
 * argument picks the page variant to render.
 */
package com.ss.android.ugc.live.flash.info;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.ss.android.ugc.core.model.user.api.IUser;

public interface FlashRankingRenderer {
    /**
     * viewType: 0:他人profile 1:我的profile 2:视频详情页
     */
    void addAuthorFlashRankingView(FragmentActivity activity, ViewGroup flashLayout, IUser authorInfo, int viewType);
}
