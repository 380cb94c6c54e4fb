/*
 * Repository of publish upload items of type T. Callers observe the upload list or the full list,
 * ask for a sync of either, clear items, and handle failed publishes by id. The item filter and
 * the publish and uid-clear observers are plugged in from outside. Lookups map an IUploadItem to
 * its T.
 */
package com.ss.android.ugc.live.follow.publish.model;

import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoPublishService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IUidClearUploadVideoService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;

import io.reactivex.Observable;

import java.util.List;

public interface FeedItemRepository<T> {
    interface UploadItemFilter {
        boolean filter(IUploadItem uploadItem);
    }

    Observable<List<T>> observeUploadList();

    Observable<List<T>> observeAllUploadList();

    void clearSuccessItems();

    void clearUploadItems();

    void doSyncAllUploadList();

    void doSyncUploadList();

    void setUploadItemFilter(UploadItemFilter uploadFilter);

    boolean deleteFailedPublishing(String id);

    boolean saveFailedPublishing2DCIM(String id);

    /**
     * Retry takes the UploadItem itself, while delete and save take only its id string.
     */
    boolean retryFailedPublishing(UploadItem uploadItem);

    void setPublishObserver(IShortVideoPublishService.PublishObserver publishObserver);

    void setUidClearUploadObserver(IUidClearUploadVideoService.UidClearUploadObserver uidClearObserver);

    void onPublishedVideoDelete(IUploadItem item);

    void onUploadSuccess(IUploadItem item);

    List<T> uploadItems(int from);

    void uidClearUploadVideo(long userId, long uid);

    T queryFeedItem(IUploadItem item);

    T querySuccessFeedItem(IUploadItem item);
}
