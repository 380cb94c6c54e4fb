/*
 * Tracks videos being published. Observers are added and removed, getPublishingList lists current
 * upload items, and failed items named by id can be deleted, retried or saved to the DCIM gallery.
 * PublishObserver splits into UI callbacks for added items, progress and removal, and logic
 * callbacks for status, success, errors, no network and the DCIM save result.
 */
package com.ss.android.ugc.live.shortvideo.bridge.provide;

import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;

import java.util.List;

public interface IShortVideoPublishService {

    void addPublishObserver(PublishObserver observer);

    void removePublishObserver(PublishObserver observer);

    List<IUploadItem> getPublishingList();

    void deleteFailedPublishing(final String id);

    boolean retryFailedPublishing(final String id);

    void saveFailedPublishing2DCIM(final String id);

    interface PublishObserver {
        /*UI*/
        void onPublishAdded(List<IUploadItem> addedList);

        void onUploadItemProgress(IUploadItem uploadItem, int progress);

        void onVideoRemove(IUploadItem item);

        /*Logic*/
        void onPublishStatusChanged(IUploadItem uploadItem, int status);

        void onUploadVideoSuccess(IUploadItem uploadItem, int dbId);

        void onUploadVideoError(IUploadItem uploadItem, String msg, int code, Exception e, int dbId);

        void onUploadFailedNoNetwork(IUploadItem mUploadItem);

        void onSave2DCIMResult(IUploadItem uploadItem, boolean success);
    }

}
