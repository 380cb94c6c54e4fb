package com.ss.android.ugc.live.notice.redpoint.api;

import com.bytedance.retrofit2.http.GET;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountMessageData;

import io.reactivex.Observable;

/**
 * Fetches the current notice count of the logged-in user (the same data the NOTICE websocket
 * message pushes).
 */
public interface NoticeCountApi {
    @GET("/hotsoon/notice/count/")
    Observable<Response<NoticeCountMessageData>> getNoticeCount();
}
