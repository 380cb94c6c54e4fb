/*
 * In-memory event hub for video publishing: each notify method pushes its argument into one RxJava
 * subject, and the matching getter returns that subject as an Observable. Publish events use a
 * BehaviorSubject, so a subscriber that arrives late still receives the last publish time. Retry,
 * remove and success events use PublishSubjects and reach only subscribers already attached. No
 * subject is ever completed here, so the streams stay open.
 */
package com.ss.android.ugc.live.follow.publish.notify;

import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class PublishNotifyServiceImpl implements PublishNotifyService {

    /**
     * RxJava 2 subjects reject null, so passing null to any notify method throws
     * NullPointerException.
     */
    BehaviorSubject<String> publishSubject = BehaviorSubject.create();
    PublishSubject<UploadItem> retrySubject = PublishSubject.create();
    PublishSubject<UploadItem> removeSubject = PublishSubject.create();
    PublishSubject<Object> successSubject = PublishSubject.create();

    @Override
    public Observable<Object> successItem() {
        return successSubject;
    }

    @Override
    public Observable<String> videoPublish() {
        return publishSubject;
    }

    @Override
    public Observable<UploadItem> videoPublishRetry() {
        return retrySubject;
    }

    @Override
    public Observable<UploadItem> videoRemove() {
        return removeSubject;
    }

    @Override
    public void notifyPublish(String time) {
        publishSubject.onNext(time);
    }

    @Override
    public void notifyPublishRetry(UploadItem retryItem) {
        retrySubject.onNext(retryItem);
    }

    @Override
    public void notifySuccess(Object obj) {
        successSubject.onNext(obj);
    }

    @Override
    public void notifyVideoRemove(UploadItem uploadItem) {
        removeSubject.onNext(uploadItem);
    }
}
