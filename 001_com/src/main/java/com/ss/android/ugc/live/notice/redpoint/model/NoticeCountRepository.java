package com.ss.android.ugc.live.notice.redpoint.model;

import com.ss.android.ugc.live.notice.redpoint.api.NoticeCountApi;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The API is created on first use through its Lazy and reused after that.
 */
public class NoticeCountRepository {
    private final Lazy<NoticeCountApi> noticeCountApi;

    public NoticeCountRepository(Lazy<NoticeCountApi> noticeCountApi) {
        this.noticeCountApi = noticeCountApi;
    }

    /**
     * Runs on the io scheduler and emits only the response's data; a null data becomes an error.
     */
    public Observable<NoticeCountMessageData> queryNoticeCount() {
        return noticeCountApi.get()
                .getNoticeCount()
                .subscribeOn(Schedulers.io())
                .map(it -> it.data);
    }
}
