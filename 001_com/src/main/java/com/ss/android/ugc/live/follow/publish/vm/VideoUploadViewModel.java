/*
 * Bridges publish callbacks from the short-video service to the feed UI through a
 * FeedItemRepository. Observers are registered once, on the first start() while the view is
 * visible. From then on, a login triggers a resync, a logout or account switch clears upload
 * items, and the repository's list streams are relayed into two LiveData lists. Publish callbacks
 * about other users are ignored. Callbacks for the current user become subject events for status
 * changes, errors, deletions, list updates, gallery saves and network errors. Status 4 counts a
 * failure, while status 5 resets the count and marks the success item as converted to video.
 */
package com.ss.android.ugc.live.follow.publish.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoPublishService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class VideoUploadViewModel extends RxViewModel implements IShortVideoPublishService.PublishObserver {

    /**
     * Written by onUserVisibleHint; start() registers observers only while this is true.
     */
    private boolean visible;
    /**
     * Makes registerObservers run its body at most once per instance.
     */
    protected boolean started;
    protected IUserCenter userCenter;
    public FeedItemRepository<FeedItem> repository;

    /**
     * The public field and uploadList() expose the same LiveData instance.
     */
    public MutableLiveData<List<FeedItem>> uploadList = new MutableLiveData<>();
    private MutableLiveData<List<FeedItem>> allUploadListData = new MutableLiveData<>();

    private PublishSubject<Pair<IUploadItem, Integer>> uploadStatusSubject = PublishSubject.create();
    private PublishSubject<Pair<IUploadItem, Boolean>> save2DCIMSubject = PublishSubject.create();
    private PublishSubject<Pair<Exception, Integer>> uploadErrorSubject = PublishSubject.create();
    /**
     * Consecutive failure count: status 4 adds one and status 5 resets it to 0.
     */
    private int errorCount;
    private PublishSubject<Object> networkErrorSubject = PublishSubject.create();
    private PublishSubject<FeedItem> feedListUpdateSubject = PublishSubject.create();
    private PublishSubject<FeedItem> uploadItemDeleteSubject = PublishSubject.create();
    private PublishSubject<Boolean> commitDialogSubject = PublishSubject.create();
    private PublishSubject<Integer> uploadPosSubject = PublishSubject.create();

    public LiveData<List<FeedItem>> allUploadList() {
        return allUploadListData;
    }

    public Observable<Boolean> commitDialog() {
        return commitDialogSubject;
    }

    public Observable<FeedItem> feedListUpdate() {
        return feedListUpdateSubject;
    }

    public int getVideoUploadErrorCount() {
        return errorCount;
    }

    public Observable<Object> networkErrorToast() {
        return networkErrorSubject;
    }

    public Observable<Pair<IUploadItem, Boolean>> save2DCIMResult() {
        return save2DCIMSubject;
    }

    public Observable<Pair<Exception, Integer>> uploadError() {
        return uploadErrorSubject;
    }

    public Observable<FeedItem> uploadItemDelete() {
        return uploadItemDeleteSubject;
    }

    public LiveData<List<FeedItem>> uploadList() {
        return uploadList;
    }

    public Observable<Integer> uploadPos() {
        return uploadPosSubject;
    }

    public Observable<Pair<IUploadItem, Integer>> uploadStatusChange() {
        return uploadStatusSubject;
    }

    public void onNewPublishVideo() {
        repository.doSyncUploadList();
    }

    public void start() {
        // A start() call made before the view is visible does nothing; a later
        // onUserVisibleHint(true) calls start() again.
        if (visible) {
            registerObservers();
        }
    }

    public void removeAllUploadItems() {
        // Both lists are cleared only when the repository query with argument 4 returns non-null.
        if (repository.uploadItems(4) != null) {
            repository.clearUploadItems();
            repository.clearSuccessItems();
        }
    }

    private void registerObservers() {
        if (!started) {
            started = true;
            register(userCenter.currentUserStateChange()
                    .subscribe(event -> {
                        if (event.getStatus() == IUserCenter.Status.Login) {
                            repository.doSyncUploadList();
                        } else if (event.getStatus() == IUserCenter.Status.Logout || event.getStatus() == IUserCenter.Status.Switch) {
                            removeAllUploadItems();
                        }
                    }, NoOpErrorConsumer.INSTANCE));
            // Registers this view model as the publish observer, so the callbacks below arrive
            // only after the first visible start().
            repository.setPublishObserver(this);
            register(repository.observeUploadList().subscribe(list -> {
                if (list != null) {
                    EventFactory
                        .newEvent("upload_duplicate", "upload_duplicate_label3", 0)
                        .put("list", list.toString())
                        .submit();
                    V3Utils
                        .newEvent(V3Utils.TYPE.SHOW, "video", "moment")
                        .put("action", "upload_duplicate_label3").put("list", list.toString()).submit("upload_duplicate");
                }
                // postValue lets the emission come from any thread. Every emission, including
                // null, also asks the repository to sync again.
                uploadList.postValue(list);
                repository.doSyncUploadList();
            }, NoOpListConsumer.INSTANCE));
            register(repository.observeAllUploadList().subscribe(list -> allUploadListData.postValue(list), NoOpAllListConsumer.INSTANCE));
        }
    }

    @Override
    public void onPublishAdded(List<IUploadItem> uploadVideoItems) {
        repository.doSyncUploadList();
    }

    public void onPublishedVideoDelete(IUploadItem item) {
        repository.onPublishedVideoDelete(item);
    }

    public void onUserVisibleHint(boolean visible) {
        this.visible = visible;
        start();
    }

    public boolean retryFailedUploadItem(UploadItem item) {
        return repository.retryFailedPublishing(item);
    }

    @Override
    public void onUploadVideoSuccess(IUploadItem item, int delay) {
    }

    private void emitItemDelete(IUploadItem item) {
        FeedItem feedItem = repository.queryFeedItem(item);
        if (feedItem != null) {
            uploadItemDeleteSubject.onNext(feedItem);
        }
    }

    @Override
    public void onVideoRemove(IUploadItem uploadItem) {
        if (uploadItem != null) {
            // The delete event is emitted first, while the repository still holds the record that
            // emitItemDelete looks up.
            emitItemDelete(uploadItem);
            repository.onPublishedVideoDelete(uploadItem);
        }
    }

    private void markTransToVideo(IUploadItem uploadItem) {
        FeedItem feedItem = repository.querySuccessFeedItem(uploadItem);
        if (feedItem != null) {
            // The cast assumes that success feed items hold an UploadItem.
            UploadItem item = (UploadItem) feedItem.item;
            item.setTransToVideo(true);
        }
    }

    @Override
    public void onUploadFailedNoNetwork(IUploadItem uploadItem) {
        if (uploadItem != null && uploadItem.getUserId() == userCenter.currentUserId()) {
            // RxUtils.lock is the emitted value; subscribers receive only the signal.
            networkErrorSubject.onNext(RxUtils.lock);
        }
    }

    public void removeFailUploadItem(UploadItem uploadItem) {
        if (uploadItem == null) {
            return;
        }
        // The delete event is emitted before the repository deletes the record by its id string.
        emitItemDelete(uploadItem.getRealUploadItem());
        repository.deleteFailedPublishing(uploadItem.getIdStr());
    }

    public void save2DCIM(UploadItem uploadItem) {
        if (uploadItem == null) {
            return;
        }
        if (repository.saveFailedPublishing2DCIM(uploadItem.getIdStr())) {
            // The commit dialog event fires only when the repository reports true.
            commitDialogSubject.onNext(true);
        }
    }

    private void handleStatusChange(IUploadItem uploadItem, int status) {
        // The feed item is looked up before the full-list sync. The update event fires only if the
        // item is found.
        FeedItem feedItem = repository.queryFeedItem(uploadItem);
        repository.doSyncAllUploadList();
        if (feedItem != null) {
            feedListUpdateSubject.onNext(feedItem);
        }
        // Status 5 also hands the record to the repository's success handling.
        if (status == 5) {
            repository.onUploadSuccess(uploadItem);
        }
    }

    @Override
    public void onUploadVideoError(IUploadItem item, String group, int type, Exception e, int uploadType) {
        if (item != null && item.getUserId() == userCenter.currentUserId()) {
            // Only error type 10001 removes the item from the feed; the error pair is emitted for
            // every type.
            if (type == 10001) {
                emitItemDelete(item);
            }
            uploadErrorSubject.onNext(new Pair<>(e, type));
        }
    }

    @Override
    public void onPublishStatusChanged(IUploadItem uploadItem, int status) {
        if (uploadItem != null && uploadItem.getUserId() == userCenter.currentUserId()) {
            handleStatusChange(uploadItem, status);
            if (status == 4) {
                errorCount++;
            } else if (status == 5) {
                errorCount = 0;
                // A success marks the user center data out of date and flags the matching success
                // item as converted to video.
                userCenter.markOutOfDate(true);
                markTransToVideo(uploadItem);
            }
            uploadStatusSubject.onNext(new Pair<>(uploadItem, status));
        }
    }

    @Override
    public void onSave2DCIMResult(IUploadItem uploadItem, boolean result) {
        if (uploadItem != null && uploadItem.getUserId() == userCenter.currentUserId()) {
            if (result) {
                // A successful save deletes the failed record. The result pair is emitted whether
                // the save succeeded or failed.
                emitItemDelete(uploadItem);
                repository.deleteFailedPublishing(uploadItem.getId());
            }
            save2DCIMSubject.onNext(new Pair<>(uploadItem, result));
        }
    }

    @Override
    public void onUploadItemProgress(IUploadItem item, int progress) {
        if (item != null && item.getUserId() == userCenter.currentUserId()) {
            // Each progress tick resyncs the full list before looking up the item to emit an
            // update.
            repository.doSyncAllUploadList();
            FeedItem feedItem = repository.queryFeedItem(item);
            if (feedItem != null) {
                feedListUpdateSubject.onNext(feedItem);
            }
        }
    }

    public VideoUploadViewModel(IUserCenter userCenter, FeedItemRepository<FeedItem> repository) {
        this.userCenter = userCenter;
        this.repository = repository;
    }
}
