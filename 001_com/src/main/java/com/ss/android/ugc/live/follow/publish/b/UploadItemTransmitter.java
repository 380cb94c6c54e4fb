/*
 * Relays upload-item state changes through one hot subject: each transUploadItem call emits the
 * item paired with its state to current subscribers of onUploadItemTrans, and earlier emissions
 * are not replayed to later subscribers.
 */
package com.ss.android.ugc.live.follow.publish.b;

import android.util.Pair;

import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class UploadItemTransmitter implements FollowPublishPresenter {
    private PublishSubject<Pair<UploadItem, Integer>> uploadSubject = PublishSubject.create();
    @Override
    public Observable<Pair<UploadItem, Integer>> onUploadItemTrans() {
        return uploadSubject;
    }

    @Override
    public void transUploadItem(UploadItem uploadItem, int uploadState) {
        uploadSubject.onNext(Pair.create(uploadItem, uploadState));
    }
}
