/*
 * Pairs a method that takes an upload item and an upload state with an Observable of
 * item-and-state pairs.
 */
package com.ss.android.ugc.live.follow.publish.b;

import android.util.Pair;

import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;

import io.reactivex.Observable;

public interface FollowPublishPresenter {
    Observable<Pair<UploadItem, Integer>> onUploadItemTrans();

    void transUploadItem(UploadItem uploadItem, int uploadState);
}
