/*
 * Four notify methods, each paired with an Observable: publish time strings, retried items,
 * removed items, and success objects of any type.
 */
package com.ss.android.ugc.live.follow.publish.notify;

import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;

import io.reactivex.Observable;

public interface PublishNotifyService {
    Observable<Object> successItem();

    Observable<String> videoPublish();

    Observable<UploadItem> videoPublishRetry();

    Observable<UploadItem> videoRemove();

    void notifyPublish(String time);

    void notifyPublishRetry(UploadItem retryItem);

    void notifySuccess(Object obj);

    void notifyVideoRemove(UploadItem uploadItem);
}
