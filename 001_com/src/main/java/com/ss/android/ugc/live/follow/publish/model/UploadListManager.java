/*
 * Tracks the current user's in-progress and finished video uploads, keyed by upload id, and
 * publishes them to subscribers. doSyncUploadList reads the publish service's list on an io
 * thread, keeps the current user's items that the optional filter does not reject, converts unseen
 * ones with transfer into uploadMap, and on the main thread emits the new batch on
 * uploadListSubject. onUploadSuccess moves an entry from uploadMap to successMap; after a change
 * to either map, doSyncAllUploadList emits both maps' values with nulls and duplicates dropped.
 * The publish service is fetched lazily, and the stored PublishObserver is registered on it when
 * it appears or when the observer is replaced.
 */
package com.ss.android.ugc.live.follow.publish.model;

import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.utils.EventFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.follow.publish.model.bean.UploadItem;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoPublishService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IUidClearUploadVideoService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.model.IUploadItem;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UploadListManager<T> implements FeedItemRepository<T> {
    /**
     * In-progress uploads keyed by upload id; written by collectNewUploads on an io thread and
     * read from other threads, hence the concurrent map.
     */
    private Map<String, T> uploadMap;
    /**
     * Finished uploads moved here by onUploadSuccess; emptied by clearSuccessItems, which
     * UploadFeedApi calls before each first page.
     */
    private Map<String, T> successMap;
    private ShortVideoClient shortVideoClient;
    private IUserCenter userCenter;
    private IShortVideoPublishService publishService;
    private IUidClearUploadVideoService uidClearService;

    /**
     * Emits only newly found uploads; a PublishSubject keeps no history, so subscribers see only
     * later syncs.
     */
    private PublishSubject<List<T>> uploadListSubject = PublishSubject.create();
    /**
     * Emits the merged list of in-progress and finished uploads.
     */
    private PublishSubject<List<T>> allUploadSubject = PublishSubject.create();

    /**
     * True until the first syncIfNeeded call claims it.
     */
    private AtomicBoolean initialSyncPending = new AtomicBoolean(true);

    private FeedItemRepository.UploadItemFilter uploadFilter;

    private IShortVideoPublishService.PublishObserver publishObserver;
    private IUidClearUploadVideoService.UidClearUploadObserver uidClearObserver;

    public UploadListManager(ShortVideoClient shortVideoClient, IUserCenter userCenter) {
        this.shortVideoClient = shortVideoClient;
        this.userCenter = userCenter;
        uploadMap = new ConcurrentHashMap<>();
        successMap = new ConcurrentHashMap<>();
    }

    @Override
    public Observable<List<T>> observeUploadList() {
        syncIfNeeded();
        return uploadListSubject;
    }

    @Override
    public void clearSuccessItems() {
        successMap.clear();
        doSyncAllUploadList();
    }

    @Override
    public void clearUploadItems() {
        uploadMap.clear();
        doSyncAllUploadList();
    }

    @Override
    public Observable<List<T>> observeAllUploadList() {
        syncIfNeeded();
        doSyncAllUploadList();
        return allUploadSubject;
    }

    private void syncIfNeeded() {
        // compareAndSet lets exactly one caller win the first sync; after that, a sync runs only
        // while uploadMap is empty, so a non-empty map is not re-read from the service here.
        if (initialSyncPending.compareAndSet(true, false) || uploadMap.isEmpty()) {
            doSyncUploadList();
        }
    }

    private void ensurePublishService() {
        // Runs only while no service is held; if the module is unavailable or returns null, the
        // field stays null and a later call tries again.
        if (publishService == null && shortVideoClient.isShortVideoAvailable()) {
            publishService = shortVideoClient.getShortVideoFunction().getPublishService();
            if (publishService != null) {
                publishService.addPublishObserver(publishObserver);
            }
        }
    }

    @Override
    public void doSyncAllUploadList() {
        // Lists in-progress values first, then finished ones, each in the map's iteration order,
        // which a ConcurrentHashMap does not tie to insertion.
        List<T> lst = new ArrayList<>();
        lst.addAll(uploadMap.values());
        lst.addAll(successMap.values());
        List<T> result = removeDuplicates(lst);

        // The subclass hook sees the list before subscribers do.
        onUploadListChanged(result);
        allUploadSubject.onNext(result);
    }

    @Override
    public void doSyncUploadList() {
        // Any error, including a null result from collectNewUploads, which fromCallable turns into
        // an error, is swallowed by NOOP, and in that case the full-list refresh below does not
        // run.
        Observable.fromCallable(() -> removeDuplicates(collectNewUploads()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    doSyncAllUploadList();
                    // An empty batch is not emitted, so subscribers of uploadListSubject only hear
                    // about real additions.
                    if (!Lists.isEmpty(data)) {
                        uploadListSubject.onNext(data);
                    }
                }, NoopConsumer.NOOP);
    }

    /**
     * synchronized so overlapping calls cannot both see an id as absent and transfer it twice.
     * Returns null when no service is held or nothing is new.
     */
    synchronized private List<T> collectNewUploads() {
        List<IUploadItem> publishingVideos = fetchPublishingItems();
        if (publishingVideos == null) {
            return null;
        }

        List<IUploadItem> newAddVideos = new ArrayList<>();
        for (int i = 0; i < publishingVideos.size(); i++) {
            // Only uploadMap is consulted here; successMap is not checked.
            if (!uploadMap.containsKey(publishingVideos.get(i).getId())) {
                newAddVideos.add(publishingVideos.get(i));
            }
        }

        if (newAddVideos.isEmpty()) {
            return null;
        }

        List<T> list = new ArrayList<>();
        for (IUploadItem item : newAddVideos) {
            T videoItem = transfer(item);
            uploadMap.put(item.getId(), videoItem);
            list.add(videoItem);
        }
        return list;
    }

    private List<IUploadItem> fetchPublishingItems() {
        ensurePublishService();
        if (publishService == null) {
            return null;
        }

        List<IUploadItem> publishingVideos = publishService.getPublishingList();
        List<IUploadItem> result = new ArrayList<>();
        if (publishingVideos != null) {
            for (IUploadItem item : publishingVideos) {
                // Uploads belonging to other accounts are skipped, and a filter returning true
                // excludes an item.
                if (item.getUserId() != userCenter.currentUserId()) {
                    continue;
                }
                if (uploadFilter == null || !uploadFilter.filter(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    @Override
    public void setUploadItemFilter(FeedItemRepository.UploadItemFilter uploadFilter) {
        this.uploadFilter = uploadFilter;
    }

    @Override
    public boolean deleteFailedPublishing(String id) {
        boolean result = false;
        // Does not call ensurePublishService, so this returns false until some earlier call has
        // obtained the service; the same holds for saveFailedPublishing2DCIM.
        if (publishService != null) {
            publishService.deleteFailedPublishing(id);
            result = true;
        }

        return result;
    }

    @Override
    public boolean saveFailedPublishing2DCIM(String id) {
        boolean result = false;
        if (publishService != null) {
            publishService.saveFailedPublishing2DCIM(id);
            result = true;
        }

        return result;
    }

    @Override
    public boolean retryFailedPublishing(UploadItem uploadItem) {
        boolean result = false;
        // Unlike delete and save, this obtains the service on demand; it returns false for a null
        // item or an unavailable service.
        if (uploadItem != null) {
            ensurePublishService();
            if (publishService != null) {
                publishService.retryFailedPublishing(uploadItem.getIdStr());
                result = true;
            }
        }

        return result;
    }

    @Override
    public void setPublishObserver(IShortVideoPublishService.PublishObserver publishObserver) {
        // Moves registration from the old observer to the new one on the held service; with no
        // service yet, ensurePublishService registers the stored observer later.
        if (this.publishObserver != null && publishService != null) {
            publishService.removePublishObserver(this.publishObserver);
        }

        this.publishObserver = publishObserver;
        if (publishService != null) {
            publishService.addPublishObserver(this.publishObserver);
        }
    }

    @Override
    public void setUidClearUploadObserver(IUidClearUploadVideoService.UidClearUploadObserver uidClearObserver) {
        // Same swap for the uid-clear service, which uidClearUploadVideo registers the stored
        // observer on when it starts.
        if (this.uidClearObserver != null && uidClearService != null) {
            uidClearService.removeUidClearObserver(this.uidClearObserver);
        }

        this.uidClearObserver = uidClearObserver;
        if (uidClearService != null) {
            uidClearService.addUidClearObserver(this.uidClearObserver);
        }
    }

    protected abstract T transfer(IUploadItem item);

    @Override
    public void onPublishedVideoDelete(IUploadItem item) {
        // Removes the id from both maps; a null item or id causes no change and no emission.
        if (item != null && item.getId() != null) {
            uploadMap.remove(item.getId());
            successMap.remove(item.getId());
            doSyncAllUploadList();
        }
    }

    @Override
    public void onUploadSuccess(IUploadItem item) {
        if (item != null && item.getId() != null) {
            // Moves the entry only if it was in progress; an id missing from uploadMap causes no
            // change or emission.
            T t = uploadMap.remove(item.getId());
            if (successMap != null && t != null) {
                successMap.put(item.getId(), t);
                doSyncAllUploadList();
            }
        }
    }

    protected abstract void onUploadListChanged(List<T> list);

    @Override
    public List<T> uploadItems(int from) {
        // syncIfNeeded starts an asynchronous read, so the returned list reflects uploadMap as it
        // is now, not after that read. from only labels the two analytics events, and finished
        // uploads are not included.
        syncIfNeeded();

        List<T> list = new ArrayList<>(uploadMap.values());
        List<T> result = removeDuplicates(list);
        onUploadListChanged(result);

        EventFactory.newEvent("upload_duplicate", "upload_duplicate_label2", 0L)
                .put("list", result.toString())
                .put("from", from)
                .submit();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "moment")
                .put("action", "upload_duplicate_label2")
                .put("list", result.toString())
                .put("from", from)
                .submit("upload_duplicate");
        return result;
    }

    @Override
    public void uidClearUploadVideo(long user_id, long uid) {
        // Starts the uid-clear service once, passing user_id and uid as a pair in that order;
        // later calls do nothing while a service is held.
        if (uidClearService == null && shortVideoClient.isShortVideoAvailable()) {
            uidClearService = shortVideoClient.getShortVideoFunction().startUidClearUploadService(Pair.create(user_id, uid));
            if (uidClearService != null) {
                uidClearService.addUidClearObserver(uidClearObserver);
            }
        }
    }

    @Override
    public T queryFeedItem(IUploadItem item) {
        // Looks up by id only among in-progress uploads; a null item gives null.
        return item == null ? null : uploadMap.get(item.getId());
    }

    @Override
    public T querySuccessFeedItem(IUploadItem item) {
        return item == null ? null : successMap.get(item.getId());
    }

    private static <T> List<T> removeDuplicates(List<T> list) {
        // Returns the input itself when it is empty, otherwise a new list keeping first
        // occurrences by equals and hashCode and dropping nulls. Example: [A, null, B, A] gives
        // [A, B], and the second A logs one pair of duplicate events.
        if (Lists.isEmpty(list)) {
            return list;
        }

        list = new ArrayList<>(list);
        Iterator<T> iterator = list.iterator();

        final HashSet<T> uniqueItems = new HashSet<T>();
        while (iterator.hasNext()) {
            T val = iterator.next();
            if (val == null) {
                iterator.remove();
                continue;
            }
            if (uniqueItems.contains(val)) {
                iterator.remove();
                EventFactory.newEvent("upload_duplicate", "self", 3L)
                        .put("first", val.toString())
                        .submit();
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "moment").put("action", "self")
                        .put("list", val.toString())
                        .submit("upload_duplicate");
                continue;
            }
            uniqueItems.add(val);
        }
        return list;
    }


}
