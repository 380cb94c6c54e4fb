package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.model.Extra;

/**
 * Callbacks for feed API requests, each tagged with whether it is a refresh or a load-more, and
 * with a topic.
 */
public interface ApiCallBack {
    void apiStart(ApiType apiType, String topic);

    void apiSuccess(ApiType apiType, String topic, Extra extra);

    void apiError(ApiType apiType, String topic, Throwable e);


    enum ApiType {
        REFRESH, LOAD_MORE
    }
}
