/*
 * Backs the community all-content feed by wrapping a paging listing from the repository and
 * editing that list in place for local drafts, recalls, deletes, hides and newly published items.
 * start must run first: it picks the listing source, watches its refresh state and subscribes to
 * recall events once. Head insertions are queued as Runnables in pendingTasks and run only after
 * the first refresh stops loading, so they land on loaded data. Head inserts and manual deletes
 * report through addOrDeleteAction (the insert count, or -1 for a removal), while delete and hide
 * results go out through their own LiveData and the data center's delete stream.
 */
package com.ss.android.ugc.live.community.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.di.CombinationGraphHolder;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.error.handler.MediaTipsHelper;
import com.ss.android.ugc.core.verify.SafeVerifyHelper;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.live.community.model.CommunityAllContentReposity;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.datacenter.CircleDataCenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CommunityAllContentViewModel extends PagingViewModel<CommunityFeedItem> {
    private CommunityAllContentReposity repository;
    /**
     * Successful deletes and hides push the affected item onto this data center's delete
     * observable.
     */
    private CircleDataCenter deleteEvents;
    private SafeVerifyHelper safeVerifyHelper;
    private IRecallService recallService;

    public MutableLiveData<Integer> getAddOrDeleteAction() {
        return addOrDeleteAction;
    }

    private MutableLiveData<CommunityFeedItem> deleteStatus = new MutableLiveData<>();
    private MutableLiveData<CommunityFeedItem> hideStatus = new MutableLiveData<>();
    private MutableLiveData<Throwable> hideException = new MutableLiveData<>();
    /**
     * Position the list should scroll to; the publish view holder sets 0 after a post completes.
     */
    private MutableLiveData<Integer> recycleViewPosition = new MutableLiveData<>();

    public MutableLiveData<Integer> getRecycleViewPosition() {
        return recycleViewPosition;
    }

    /**
     * Carries the size of each head insertion, or -1 after manualDeleteItem removes an item; it is
     * set with setValue, so only from the main thread.
     */
    private MutableLiveData<Integer> addOrDeleteAction = new MutableLiveData<>();

    public LiveData<CommunityFeedItem> getDeleteStatus() {
        return deleteStatus;
    }

    public LiveData<Throwable> getHideException() {
        return hideException;
    }

    public LiveData<CommunityFeedItem> getHideStatus() {
        return hideStatus;
    }

    /**
     * Guards subscribeRecall so repeated start calls add only one recall subscription.
     */
    private boolean recallSubscribed;
    /**
     * Becomes true when the listing's refresh state first reports not loading; from then on queued
     * insertions run as soon as they are queued.
     */
    private boolean refreshed;
    // Insertions queued until the first refresh has finished loading.
    private Queue<Runnable> pendingTasks = new LinkedList();

    public CommunityAllContentViewModel(CommunityAllContentReposity repository, CircleDataCenter deleteEvents, SafeVerifyHelper safeVerifyHelper, IRecallService recallService) {
        this.repository = repository;
        this.deleteEvents = deleteEvents;
        this.safeVerifyHelper = safeVerifyHelper;
        this.recallService = recallService;
    }

    @Override public void onCleared() {
        super.onCleared();
        repository.onClear();
    }

    /**
     * Runs queued insertions in FIFO order; a task may queue and drain further tasks, which the
     * loop or a nested call picks up before returning.
     */
    private void drainPendingTasks() {
        while (!pendingTasks.isEmpty()) {
            Runnable remove = pendingTasks.poll();
            remove.run();
        }
    }

    /**
     * Loads locally stored unposted moments and puts at most one new one, matched by upload uuid
     * against the list, at the head. The loop stops as soon as one new item is collected, so with
     * drafts A (already shown), B and C only B is added and 1 is reported.
     */
    public void refreshLocalUnPostData() {
        register(repository.getLocalUnPublishFeedItems().subscribe((res) -> {
            if (!Lists.isEmpty(res.data)) {
                List<CommunityFeedItem> cahceItem = new ArrayList<>();
                for (CommunityFeedItem item : res.data) {
                    CommunityFeedItem existedItem = find(item1 -> item1.getUnPostData() != null && item1.getUnPostData().getUuid().equals(item.getUnPostData().getUuid()));
                    if (existedItem == null) cahceItem.add(item);
                    if (cahceItem.size() >= 1) {
                        break;
                    }
                }
                if (!Lists.isEmpty(cahceItem)) {
                    listing().add(0, cahceItem);
                    notifyAddOrDelete(cahceItem.size());
                }
            }
        }));
    }

    /**
     * Merges the recall streams for biz codes 2 and 5, tagging each id list with its code, then
     * removes each listed media found in the loaded list and tells the service of that removal
     * with the same code. Ids not in the list are skipped without a report.
     */
    private void subscribeRecall() {
        if (!recallSubscribed) {
            recallSubscribed = true;

            register(Observable.merge(recallService.asyncRecallItem(2).map(ids -> Pair.create(2, ids)),
                    recallService.asyncRecallItem(5).map(ids -> Pair.create(5, ids)))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> {
                        int biz = pair.first;
                        for (Long id : pair.second) {
                            CommunityFeedItem item = find(feedItem -> feedItem.getMedia() != null && feedItem.getMedia().getId() == id);
                            if (item != null) {
                                if (listing() != null) {
                                    listing().remove(item);
                                    recallService.onItemRealRecall(biz, id);
                                }
                            }
                        }
                    }, throwable -> {
                    }));
        }
    }

    public void clearData(long circleId) {
        repository.onClearUserCommuList(circleId);
    }

    /**
     * Asks the adapter to redraw the row at the item's current index in the listing.
     */
    public void updateItem(CommunityFeedItem item) {
        updateAdapterItem(indexOf(item));
    }

    private void notifyAddOrDelete(final int item) {
        addOrDeleteAction.setValue(item);
    }

    /**
     * Deletes the item's media on the server. On success the item goes to deleteStatus and the
     * delete stream. On failure, a positive code from shouldShowSafeVerifyCode starts the
     * safe-verify flow and, once verification succeeds, the whole delete is retried; any other
     * error is shown against the current activity, or the application context when no activity is
     * current.
     */
    public void deleteItem(CommunityFeedItem item) {
        register(repository.deleteMedia(item.getMedia().getId())
                .subscribe(o -> {
                    deleteStatus.postValue(item);
                    deleteEvents.getDeleteObservable().onNext(item);
                }, throwable -> {
                    int result = MediaTipsHelper.shouldShowSafeVerifyCode(throwable);
                    if (result > 0) {
                        safeVerifyHelper.check(result, new VerifyCallback() {
                            @Override public void onVerifySuccess(String ticket) {
                                deleteItem(item);
                            }
                        });
                    } else {
                        Context context = CombinationGraphHolder.depends().activityMonitor().currentActivity();
                        if (context == null)
                            context = CombinationGraphHolder.depends().context();
                        MediaTipsHelper.handleException(context, throwable);
                    }
                }));
    }

    /**
     * Wraps one item in a list and defers it; when the queued task runs, the list overload queues
     * its own task and, since refreshed is true by then, drains it at once. A null item is
     * ignored.
     */
    public void insertIntoNormarlContentHead(CommunityFeedItem item) {
        if (item != null) {
            pendingTasks.offer(() -> {
                List<CommunityFeedItem> items = new ArrayList<>();
                items.add(item);
                insertIntoNormarlContentHead(items);
            });
            if (refreshed) {
                drainPendingTasks();
            }
        }
    }

    /**
     * Upload placeholders and media of type 20 form the leading block that head insertions are
     * placed after.
     */
    private static boolean isUploadOrVideo(CommunityFeedItem item) {
        if (item != null) {
            boolean isUpload = item.getUploadItem() != null;
            boolean isVideo = item.getMedia() != null && item.getMedia().getMediaType() == 20;
            if (isUpload || isVideo) return true;
        }
        return false;
    }

    /**
     * Inserts items after the leading run of upload or type-20 items, skipping those already
     * present. Example: with [upload, video, text, text] the first other item is at index 2, so
     * new items go in at 2; a negative index falls back to 0, the head. Returns without queueing
     * when items is empty or no listing exists yet.
     */
    public void insertIntoNormarlContentHead(List<CommunityFeedItem> items) {
        if (Lists.isEmpty(items) || listing() == null) {
            return;
        }
        pendingTasks.offer(() -> {
            if (Lists.isEmpty(items)) {
                return;
            }
            CommunityFeedItem target = find(item1 -> !isUploadOrVideo(item1));
            int index = indexOf(target);
            if (index < 0) index = 0;

            List<CommunityFeedItem> realItems = new ArrayList<>();
            for (CommunityFeedItem item : items) {
                if (indexOf(item) < 0) {
                    realItems.add(item);
                }
            }
            // Runs even when every item was already present; an empty list is then added and 0 is
            // reported.
            listing().add(index, realItems);
            notifyAddOrDelete(realItems.size());
        });
        if (refreshed) {
            drainPendingTasks();
        }
    }

    /**
     * Removes the loaded item whose media id matches and reports -1; does nothing when there is no
     * listing or no match. The matcher reads getMedia() on every loaded item without a null check.
     */
    public void manualDeleteItem(CommunityFeedItem item) {
        if (listing() == null) {
            return;
        }
        CommunityFeedItem fetchedItem = listing().find(feedItem -> {
            return feedItem.getMedia().getId() == item.getMedia().getId();
        });
        int index = indexOf(fetchedItem);
        if (index >= 0) {
            remove(index);
            notifyAddOrDelete(-1);
        }
    }

    /**
     * Merges fresh media fields into the cached item with the same media id, in place, so the list
     * shows the new values without a reload.
     */
    public void updateCacheData(Media media) {
        if (listing() != null) {
            CommunityFeedItem item = listing().find(feedItem -> {
                return media.getId() == feedItem.getMedia().getId();
            });
            if (item != null && item.getMedia() != null){
                item.getMedia().update(media);
            }
        }
    }

    public void startRequestUserHashList(long uid, String hashtag) {
        register(repository.requestUserHashList(uid, hashtag));
    }

    public void hideItem(long uid, CommunityFeedItem item, String hideReason) {
        register(repository.hideMedia(uid, item.getMedia().getId(), hideReason).subscribe(o -> {
            hideStatus.postValue(item);
            deleteEvents.getDeleteObservable().onNext(item);
        }, throwable -> {
            hideException.postValue(throwable);
        }));
    }

    /**
     * Publishers get repository.startAll, others startRemote. The refresh observer marks the feed
     * refreshed on a non-loading state and flushes queued insertions; later drains find the queue
     * already empty.
     */
    public void start(String hashTag, long uid, boolean isPublisher) {
        PagingListing<CommunityFeedItem> data = isPublisher ? repository.startAll(hashTag, uid) : repository.startRemote(hashTag, uid);
        register(data);

        data.getRefreshStat().observeForever(newStat -> {
            if (newStat != null && !newStat.isLoading()) {
                refreshed = true;
                drainPendingTasks();
            }
        });
        subscribeRecall();
    }

    /**
     * Callers supply both result handlers; the view model only registers the subscription.
     */
    public void cancelStickItem(long publisherId, CommunityFeedItem item, Consumer<? super Object> onSuccess, Consumer<Throwable> onError) {
        register(repository.cancelStickItem(publisherId, item.getMedia().getId()).subscribe(onSuccess, onError));
    }

    public void stickItem(long publisherId, CommunityFeedItem item, Consumer<? super Object> onSuccess, Consumer<Throwable> onError) {
        register(repository.stickItem(publisherId, item.getMedia().getId()).subscribe(onSuccess, onError));
    }

}
