/*
 * Declares callbacks, each keyed by a FeedDataKey, that follow a feed refresh. They cover the page
 * and picture being shown, the touch release with its RefreshType and network state, and the start
 * and response of both refresh and load-more requests. getCurrentRefreshType returns a RefreshType
 * for a key.
 */
package com.ss.android.ugc.core.feed.monitor;

import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;

public interface FeedRefreshListener {

    void onRefreshPageShow(FeedDataKey dataKey);

    /**
     * 上拉加载页FeedItem图片展示出
     */
    void onRefreshPagePicShow(FeedDataKey dataKey, FeedItem feedItem, boolean show);

    void onRefreshTouchUp(FeedDataKey dataKey, RefreshType refreshType, boolean networkOk);

    /**
     * 刷新类型
     */
    RefreshType getCurrentRefreshType(FeedDataKey dataKey);

    /***
     * 刷新请求的开始
     */
    void onRefreshRequestStart(FeedDataKey dataKey);

    /**
     * 刷新请求的回调
     */
    void onRefreshResponse(FeedDataKey dataKey, ListResponse<FeedItem> listResponse);

    /**
     * 分页加载请求的开始
     */
    void onLoadMoreRequestStart(FeedDataKey dataKey);

    /**
     * 分页加载的回调
     */
    void onLoadMoreResponse(FeedDataKey dataKey, ListResponse<FeedItem> listResponse);

}
