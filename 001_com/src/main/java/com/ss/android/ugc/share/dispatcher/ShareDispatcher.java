/*
 * Contract for running a share through a LinkSharelet, with one Action for success and another for
 * failure.
 */
package com.ss.android.ugc.share.dispatcher;

import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.share.model.ShareParams;
import com.ss.android.ugc.share.sharelet.LinkSharelet;

import io.reactivex.functions.Action;

public interface ShareDispatcher {
    /**
     * 分享方法
     */
    void doShare(LinkSharelet sharelet, IShareItem iShareItem,
                 ShareParams params, Action consumer, Action errorAction);
}
