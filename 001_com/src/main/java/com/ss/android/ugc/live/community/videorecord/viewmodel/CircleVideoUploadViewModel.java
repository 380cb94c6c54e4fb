/*
 * View model for a circle's upload list that listens to the short video publish service and relays
 * its callbacks to the UI as LiveData and Rx subjects. start installs, once, a filter that drops
 * null items and items of other circles, both in the repository and in a FilteringPublishObserver
 * wrapping this object, then subscribes to the repository's upload list. Callbacks that pass the
 * wrapper are further limited to the current user's items, update the repository, track
 * consecutive failures and publish time cost, and emit events. The retry, remove and save methods
 * forward UI actions to the repository.
 */
package com.ss.android.ugc.live.community.videorecord.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoPublishService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleVideoUploadViewModel extends RxViewModel implements IShortVideoPublishService.PublishObserver {

    /**
     * Filled from the repository's upload list stream with postValue, which works from any thread.
     */
    private MutableLiveData<List<CommunityFeedItem>> uploadListData = new MutableLiveData<>();

    // notify UI to change status when there is status change in upload item
    private PublishSubject<Pair<IUploadItem, Integer>> uploadStatusSubject = PublishSubject.create();
    // notify UI of the result of saving an item to DCIM
    private PublishSubject<Pair<IUploadItem, Boolean>> save2DCIMSubject = PublishSubject.create();
    // notify UI of errors during uploading
    private PublishSubject<Pair<Exception, Integer>> uploadErrorSubject = PublishSubject.create();
    // notify UI when uploading failed because there is no network
    private PublishSubject<Object> networkErrorSubject = PublishSubject.create();
    // notify the feed list to update an item
    private PublishSubject<CommunityFeedItem> feedListSubject = PublishSubject.create();
    // notify UI that an upload item has been deleted
    private PublishSubject<CommunityFeedItem> uploadItemDeleteSubject = PublishSubject.create();

    /**
     * Emits true when the repository accepts a save-to-DCIM request in save2DCIM.
     */
    private PublishSubject<Boolean> commitDialogSubject = PublishSubject.create();

    private PublishSubject<Integer> uploadPosSubject = PublishSubject.create();

    private IUserCenter userCenter;
    /**
     * Set by the first setupUploadFilter call; later start calls, even with another circle id,
     * change nothing.
     */
    private boolean initialized;
    /**
     * Count of status 4 callbacks since the last status 5 for the current user's items; starts at
     * 0.
     */
    private int videoUploadErrorCount;
    private PublishSubject<CommunityFeedItem> feedItemSubject = PublishSubject.create();
    private FeedItemRepository<CommunityFeedItem> publishModel;

    public Observable<Boolean> commitDialog() {
        return commitDialogSubject;
    }

    public Observable<CommunityFeedItem> feedListUpdate() {
        return feedListSubject;
    }

    public int getVideoUploadErrorCount() {
        return videoUploadErrorCount;
    }

    public Observable<Object> networkErrorToast() {
        return networkErrorSubject;
    }

    public Observable<Pair<IUploadItem, Boolean>> save2DCIMResult() {
        return save2DCIMSubject;
    }

    public Observable<Pair<Exception, Integer>> uploadError(){
        return uploadErrorSubject;
    }

    public Observable<CommunityFeedItem> uploadItemDelete() {
        return uploadItemDeleteSubject;
    }

    public LiveData<List<CommunityFeedItem>> uploadList() {
        return uploadListData;
    }

    public Observable<Integer> uploadPos() {
        return uploadPosSubject;
    }

    public Observable<Pair<IUploadItem, Integer>> uploadStatusChange() {
        return uploadStatusSubject;
    }

    /**
     * -1 means no publish or retry has started a timer yet, and reportPublishTimeCost reports
     * nothing until one does.
     */
    private long lastPublishTime = -1;

    /**
     * Starts the publish timer, then asks the repository to resync its upload list.
     */
    public void onNewPublishVideo() {
        lastPublishTime = System.currentTimeMillis();
        publishModel.doSyncUploadList();
    }

    /**
     * Time is measured from the last publish or retry; a start at 1000 ms and a status callback at
     * 3500 ms report 2500.
     */
    private void reportPublishTimeCost() {
        long timeCost = System.currentTimeMillis() - lastPublishTime;
        // Skips the report when no timer was started or when the clock gives a non-positive
        // difference.
        if (lastPublishTime > 0 && timeCost > 0) {
            UserStat.reportTimeCost(HotsoonUserScene.Community.Publish, (int) timeCost);
        }
    }

    /**
     * Needs the repository passed to the constructor; only the first call's circle id is used.
     */
    public void start(long circleId) {
        setupUploadFilter(circleId);
    }

    @Override
    public void onPublishAdded(List<IUploadItem> items) {
        // The given items are not used here; the repository resyncs instead, and its upload list
        // stream feeds uploadListData.
        publishModel.doSyncUploadList();
    }

    /**
     * The event carries whatever feed item the repository currently maps to this upload item, so
     * it must be sent before the item is removed from the repository.
     */
    private void emitUploadItemDelete(IUploadItem uploadItem) {
        CommunityFeedItem deleteItem = publishModel.queryFeedItem(uploadItem);
        uploadItemDeleteSubject.onNext(deleteItem);
    }

    @Override
    public void onVideoRemove(IUploadItem uploadItem) {
        if (uploadItem == null) return;
        // Emitted before the repository deletion so the lookup in emitUploadItemDelete still finds
        // the item.
        emitUploadItemDelete(uploadItem);
        publishModel.onPublishedVideoDelete(uploadItem);
    }

    /**
     * Restarts the timer so the reported cost covers only the retry; returns the repository's
     * answer.
     */
    public boolean retryFailedUploadItem(UploadItem uploadItem) {
        lastPublishTime = System.currentTimeMillis();
        return publishModel.retryFailedPublishing(uploadItem);
    }

    @Override
    public void onUploadFailedNoNetwork(IUploadItem uploadItem) {
        // only handle items of the current user
        if (uploadItem == null || uploadItem.getUserId() != userCenter.currentUserId()) return;
        // Emits RxUtils.lock; networkErrorToast subscribers get one event per such failure.
        networkErrorSubject.onNext(RxUtils.lock);
    }

    public void removeFailUploadItem(UploadItem item) {
        if (item == null) return;
        // The event uses the wrapped real upload item, while the deletion uses the item's string
        // id.
        emitUploadItemDelete(item.getRealUploadItem());
        publishModel.deleteFailedPublishing(item.getIdStr());
    }

    public void save2DCIM(UploadItem item) {
        if (item == null) return;
        // The dialog event is sent only when the repository returns true.
        if (publishModel.saveFailedPublishing2DCIM(item.getIdStr())) commitDialogSubject.onNext(true);
    }

    private void setupUploadFilter(long circleId) {
        if (initialized) return;
        initialized = true;

        // Returning true means drop: null items and items whose circle id differs from the started
        // circle are filtered out.
        FeedItemRepository.UploadItemFilter filter = uploadItem -> uploadItem == null || uploadItem.getCircleId() != circleId;
        // The same filter is given to the repository and to the observer wrapper, so the list and
        // the callbacks cover the same items.
        publishModel.setUploadItemFilter(filter);
        publishModel.setPublishObserver(new FilteringPublishObserver(filter, this));
        // The subscription is handed to register; errors from the stream go to NoOpConsumer and
        // are ignored.
        register(publishModel.observeUploadList().subscribe(items -> uploadListData.postValue(items), NoOpConsumer.instance));
    }

    @Override
    public void onUploadVideoSuccess(IUploadItem item, int taskKey) {
    }

    @Override
    public void onUploadItemProgress(IUploadItem uploadItem, int progress) {
        // only handle items of the current user
        if (uploadItem == null || uploadItem.getUserId() != userCenter.currentUserId()) return;
        // Progress is relayed as a feed list update of the matching feed item; the progress value
        // itself is not passed on.
        feedListSubject.onNext(publishModel.queryFeedItem(uploadItem));
    }

    @Override
    public void onPublishStatusChanged(IUploadItem uploadItem, int status) {
        // only handle items of the current user
        if (uploadItem == null || uploadItem.getUserId() != userCenter.currentUserId()) return;
        // Runs before the counter update and the status event.
        handlePublishStatus(uploadItem, status);
        // status 4 counts as a failed upload, status 5 as a successful one
        if (status == 4) {
            videoUploadErrorCount++;
        } else if (status == 5) {
            videoUploadErrorCount = 0;
        }
        // Sent last, so a subscriber reading getVideoUploadErrorCount sees the count for this
        // status: three status 4 callbacks give 3, and a following status 5 gives 0.
        uploadStatusSubject.onNext(new Pair<>(uploadItem, status));
    }

    @Override
    public void onSave2DCIMResult(IUploadItem uploadItem, boolean success) {
        // only handle items of the current user
        if (uploadItem == null || uploadItem.getUserId() != userCenter.currentUserId()) return;
        if (success) {
            // Only a successful save removes the failed item, with the delete event sent while the
            // repository still holds it.
            emitUploadItemDelete(uploadItem);
            publishModel.deleteFailedPublishing(uploadItem.getId());
        }
        save2DCIMSubject.onNext(new Pair<>(uploadItem, success));
    }

    /**
     * Both dependencies are required; every callback and the start method use them.
     */
    public CircleVideoUploadViewModel(IUserCenter userCenter, FeedItemRepository<CommunityFeedItem> publishModel) {
        this.userCenter = userCenter;
        this.publishModel = publishModel;
    }

    /**
     * Emits the matching feed item when the repository has one. Status 5 reports time cost and
     * marks the upload done in the repository. Statuses 4 and 1 report time cost and an error,
     * without touching the repository.
     */
    private void handlePublishStatus(IUploadItem uploadItem, int status) {
        CommunityFeedItem publishItem = publishModel.queryFeedItem(uploadItem);
        if (null != publishItem) {
            feedListSubject.onNext(publishItem);
        }
        // status 5 is success, 4 and 1 are reported as errors
        if (status == 5) {
            reportPublishTimeCost();
            publishModel.onUploadSuccess(uploadItem);
        } else if (status == 4
                || status == 1) {
            reportPublishTimeCost();
            // Network state is read at report time, so the error is flagged offline only if the
            // network is down when the status arrives.
            boolean offline = !NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext());
            UserStat.reportError(HotsoonUserScene.Community.Publish, "Reaction", offline);
        }
    }

    @Override
    public void onUploadVideoError(IUploadItem uploadItem, String failReason, int errorCode, Exception exception, int taskKey) {
        // only handle items of the current user
        if (uploadItem == null || uploadItem.getUserId() != userCenter.currentUserId()) return;
        // For error code 10001 the item is also announced as deleted before the error event.
        if (errorCode == 10001) {
            emitUploadItemDelete(uploadItem);
        }
        // Every error for the current user's items is emitted, including code 10001.
        uploadErrorSubject.onNext(new Pair<Exception, Integer>(exception, errorCode));
    }

    /**
     * Forwards each callback to the wrapped observer unless the filter returns true for the item;
     * a null filter forwards everything, and a null observer drops everything.
     */
    private static class FilteringPublishObserver implements IShortVideoPublishService.PublishObserver {
        private FeedItemRepository.UploadItemFilter filter;
        private IShortVideoPublishService.PublishObserver observer;

        FilteringPublishObserver(FeedItemRepository.UploadItemFilter filter, IShortVideoPublishService.PublishObserver observer) {
            this.filter = filter;
            this.observer = observer;
        }

        @Override
        public void onPublishAdded(List<IUploadItem> items) {
            if (observer == null) return;

            // Works on a copy so the caller's list is left unchanged while filtered items are
            // removed.
            List<IUploadItem> uploadItems = new ArrayList<>(items);
            if (filter != null) {
                Iterator<IUploadItem> it = uploadItems.iterator();
                while (it.hasNext()) {
                    IUploadItem item = it.next();
                    // True means the item is dropped from the list passed on.
                    if (filter.filter(item)) {
                        it.remove();
                    }
                }
            }
            observer.onPublishAdded(uploadItems);
        }

        @Override
        public void onPublishStatusChanged(IUploadItem uploadItem, int status) {
            if (observer == null) return;
            if (filter == null || !filter.filter(uploadItem)) {
                observer.onPublishStatusChanged(uploadItem, status);
            }
        }

        @Override
        public void onSave2DCIMResult(IUploadItem uploadItem, boolean success) {
            if (observer == null) return;
            if (filter == null || !filter.filter(uploadItem)) {
                observer.onSave2DCIMResult(uploadItem, success);
            }
        }

        @Override
        public void onUploadItemProgress(IUploadItem uploadItem, int progress) {
            if (observer == null) return;
            if (filter == null || !filter.filter(uploadItem)) {
                observer.onUploadItemProgress(uploadItem, progress);
            }
        }

        @Override
        public void onUploadVideoSuccess(IUploadItem item, int taskKey) {
            if (observer == null) return;
            if (filter == null || !filter.filter(item)) {
                observer.onUploadVideoSuccess(item, taskKey);
            }
        }

        @Override
        public void onUploadVideoError(IUploadItem uploadItem, String failReason, int errorCode, Exception exception, int taskKey) {
            if (observer == null) return;
            if (filter == null || !filter.filter(uploadItem)) {
                observer.onUploadVideoError(uploadItem, failReason, errorCode, exception, taskKey);
            }
        }

        @Override
        public void onUploadFailedNoNetwork(IUploadItem uploadItem) {
            if (observer == null) return;
            if (filter == null || !filter.filter(uploadItem)) {
                observer.onUploadFailedNoNetwork(uploadItem);
            }
        }

        @Override
        public void onVideoRemove(IUploadItem uploadItem) {
            if (observer == null) return;
            if (filter == null || !filter.filter(uploadItem)) {
                observer.onVideoRemove(uploadItem);
            }
        }
    }
}
