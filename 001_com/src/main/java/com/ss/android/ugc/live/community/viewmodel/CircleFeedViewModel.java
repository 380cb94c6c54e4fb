/*
 * Holds the paged feed of a circle or debate and changes it in place: deleting, hiding, sticking,
 * inserting local unposted items and dropping recalled media. A request method builds the listing
 * and marks the feed loaded once its first load stops. Insertions made before then wait in a queue
 * and run in order after it. Both request methods also subscribe once to the recall service, whose
 * callbacks remove items from the listing.
 */
package com.ss.android.ugc.live.community.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.account.VerifyCallback;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.community.model.CircleFeedModel;
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CircleFeedViewModel extends PagingViewModel<CommunityFeedItem> {
  private CircleFeedModel repository;
  private CommunityMediaRepository mediaRepository;
  /**
   * Receives the item after the server confirms a delete, for observers that react to a removal.
   */
  private MutableLiveData<CommunityFeedItem> deleteStatus = new MutableLiveData<>();
  /**
   * Receives the item after a successful hide; failures go to hideException instead.
   */
  private MutableLiveData<CommunityFeedItem> hideStatus = new MutableLiveData<>();
  private MutableLiveData<Throwable> hideException = new MutableLiveData<>();

  private MutableLiveData<Integer> recycleViewPosition = new MutableLiveData<>();

  public LiveData<CommunityFeedItem> getDeleteStatus() {
    return deleteStatus;
  }

  public LiveData<Throwable> getHideException() {
    return hideException;
  }

  public LiveData<CommunityFeedItem> getHideStatus() {
    return hideStatus;
  }

  public MutableLiveData<Integer> getRecycleViewPosition() {
      return recycleViewPosition;
  }

  private AccountVerifier safeVerifier;
  public CircleFeedViewModel(CircleFeedModel feedModel,CommunityMediaRepository mediaRepository,
                             AccountVerifier safeVerifier,
                             IRecallService recallService) {
    this.repository = feedModel;
    this.mediaRepository = mediaRepository;
    this.safeVerifier = safeVerifier;
    this.recallService = recallService;
  }

  private IRecallService recallService;
  /**
   * Guards removeListingObservers so the recall subscription is made only once, even when the feed
   * is requested again.
   */
  private boolean recallRequested;
  /**
   * Set to true when a request's first load stops and never reset, so later insertions run at once
   * instead of waiting in pendingTasks.
   */
  private boolean dataLoaded;

  // Tasks that touch the listing are held here until the first load has finished.
  private Queue<Runnable> pendingTasks = new LinkedList<>();

  /**
   * Runs queued tasks in FIFO order until the queue is empty, including any task queued by a task
   * during the loop.
   */
  private void drainPendingTasks() {
    while (!pendingTasks.isEmpty()) {
      Runnable runnable = pendingTasks.poll();
      runnable.run();
    }
  }

  public void clearCircleUnionFeedCache() {
    // Calls onCleared before the repository clears its circle cache.
    onCleared();
    repository.onClearCircleUnionFeedCache();
  }

  public void clearDebateUnionFeedCache() {
    onCleared();
    repository.onClearDebateUnionFeedCache();
  }

  public void refreshUnPostPicTextInCircle() {
    register(repository.getLocalUnPostPicTextFeedsInCircle().subscribe(response ->
        handleUnPostPicTextResponse(response)));
  }

  // Subscribes once to the recall service and removes recalled items (types 2 and 5) from the listing.
  private void removeListingObservers() {
    if (!recallRequested) {
      recallRequested = true;
      // Both recall streams are merged, and each list of ids is tagged with its type so
      // onItemRealRecall reports the right type.
      register(Observable.merge(
          recallService.asyncRecallItem(2).map(v -> Pair.create(2, v)),
          recallService.asyncRecallItem(5).map(v -> Pair.create(5, v)))
          .subscribeOn(AndroidSchedulers.mainThread())
          .subscribe(recallListInfo -> {
            int recallType = recallListInfo.first;
            List<Long> recallIds = recallListInfo.second;
            for (Long id : recallIds) {
              // Matches by media id. Items without media are skipped, so only media-backed items
              // can be recalled.
              CommunityFeedItem item = find(e -> e.getMedia() != null && e.getMedia().getId() == id.longValue());
              if (item != null && listing() != null) {
                listing().remove(item);
                // Reported only for ids actually found and removed from the listing.
                recallService.onItemRealRecall(recallType, id);
              }
            }
          }, NoOpConsumer.noOp));
    }
  }

  public void updateItem(CommunityFeedItem item) {
    updateAdapterItem(indexOf(item));
  }

  public void deleteItem(CommunityFeedItem item) {
    register(repository.deleteMedia(item.getMedia().getId()).subscribe(response -> {

      deleteStatus.postValue(item);
      mediaRepository.getDeleteObservable().onNext(item);

    }, throwable -> {
      // A positive code means the server wants a safety check. After the check passes, the delete
      // is retried with the same item.
      int code = ApiErrorHelper.shouldShowSafeVerifyCode(throwable);
      if (code > 0) {
        safeVerifier.check(code, new VerifyCallback() {
          @Override
          public void onVerifySuccess(String ticket) {
            deleteItem(item);
          }
        });
      } else {
        Context activity = GraphProvider.depends().activityMonitor().currentActivity();
        // Falls back to the application context when no activity is in front, so the error can
        // still be shown.
        Context context = activity != null ? activity : GraphProvider.depends().context();
        ApiErrorHelper.handleException(context, throwable);
      }
    }));
  }

  public void insertIntoNormalContentHead(CommunityFeedItem item) {
    if (item == null) {
      return;
    }
    // The single item is wrapped and forwarded through the list overload when the queue drains.
    // That overload queues its own task, so the insert needs the listing to exist at that time.
    pendingTasks.offer(() -> {
      List<CommunityFeedItem> items = new ArrayList<>();
      items.add(item);
      insertIntoNormalContentHead(items);
    });
    if (dataLoaded) {
      drainPendingTasks();
    }
  }

  public void manualDeleteItem(CommunityFeedItem feedItem) {
    if (listing() != null) {
      // Compares media ids, not object identity, so a different instance of the same media is
      // still matched.
      CommunityFeedItem item = listing().find(e -> e.getMedia().getId() == feedItem.getMedia().getId());
      int pos = indexOf(item);
      if (pos >= 0) {
        remove(pos);
      }
    }
  }

  public void refreshUnPostPicTextInDebate(long debateId) {
    register(repository.getLocalUnPostPicTextFeedsInDebate(debateId).subscribe(response ->
        handleUnPostPicTextResponse(response)));
  }

  private void handleUnPostPicTextResponse(Response<List<CommunityFeedItem>> response) {
    if (response == null || Lists.isEmpty(response.data)) {
        return;
    }
    List<CommunityFeedItem> newItems = new ArrayList<>();
    for (CommunityFeedItem item : response.data) {
        // Unposted items are matched by UUID so a local draft already on screen is not inserted
        // twice.
        CommunityFeedItem checkItem = find(e ->
            e.getUnPostPicTextData() != null
                && e.getUnPostPicTextData().getUuid().equals(item.getUnPostPicTextData().getUuid()));
        if (checkItem == null) {
            newItems.add(item);
        }
        // Stops after the first new item. For example, if the first of three drafts is already
        // shown, only the second is inserted and the third is never checked.
        if (newItems.size() >= 1) {
            break;
        }
    }
    insertIntoNormalContentHead(newItems);
  }

  /**
   * Treats an item as a local upload if it carries an upload item or its media has type 20. These
   * items stay above newly inserted content.
   */
  private static boolean isLocalUploadItem(CommunityFeedItem e) {
    if (e == null) {
      return false;
    }
    boolean isLocalUploadType = e.getUploadItem() != null;
    boolean isLocalUploadData = e.getMedia() != null && e.getMedia().getMediaType() == 20;
    return isLocalUploadType || isLocalUploadData;
  }

  public void insertIntoNormalContentHead(List<CommunityFeedItem> items) {
    // Returns before queuing when the listing is missing, so such an insert is dropped rather than
    // deferred.
    if (Lists.isEmpty(items) || listing() == null) {
      return;
    }
    pendingTasks.offer(() -> {
      if (Lists.isEmpty(items)) {
        return;
      }
      // New items go just before the first item that is not a local upload. For example, in
      // [upload, upload, media] they are inserted at 2; if no such item is found, they go at 0.
      int targetPos = indexOf(find(e -> !isLocalUploadItem(e)));
      if (targetPos < 0) {
        targetPos = 0;
      }
      List<CommunityFeedItem> itemsToAdd = new ArrayList<>();
      for (CommunityFeedItem item : items) {
        // Items already in the listing are skipped, so running the same insert twice adds nothing.
        if (indexOf(item) < 0) {
          itemsToAdd.add(item);
        }
      }
      listing().add(targetPos, itemsToAdd);
    });
    if (dataLoaded) {
      drainPendingTasks();
    }
  }

  // Updates the cached media of the matching item in place
  public void updateCacheData(Media visibleMedia) {
    if (listing() != null) {
      CommunityFeedItem item = listing().find(e -> visibleMedia.getId() == e.getMedia().getId());
      if (item != null && item.getMedia() != null) {
        item.getMedia().update(visibleMedia);
      }
    }
  }

  public void requestDebateUnionFeeds(String scene, long debateId) {
    PagingListing<CommunityFeedItem> listing = repository.requestDebateUnionFeeds(scene, debateId);
    register(listing);
    // The debate feed counts as loaded when its general network state stops loading, and the
    // circle feed when its refresh state stops. Either way the queued inserts then run.
    listing.getNetworkStat().observeForever(networkStat -> {
      if (networkStat != null && !networkStat.isLoading()) {
        dataLoaded = true;
        drainPendingTasks();
      }
    });
    removeListingObservers();
  }

  public void hideItem(long circleId, CommunityFeedItem item, String relation) {
    register(repository.hideMedia(circleId, item.getMedia().getId(), relation)
        .subscribe(response -> {
          // The hidden item is also pushed to the shared delete stream, so other screens drop it
          // as they would a deleted one.
          hideStatus.postValue(item);
          mediaRepository.getDeleteObservable().onNext(item);
        }, throwable -> {
          hideException.postValue(throwable);
        }));
  }

  public void requestCircleUnionFeeds(String scene, long cirleId, boolean silentFull) {
    PagingListing<CommunityFeedItem> listing = null;
    // silentFull asks the repository for the full feed; otherwise only the remote feed is
    // requested.
    if (silentFull) {
      listing = repository.requestAllCircleUnionFeeds(scene, cirleId);
    } else {
      listing = repository.requestRemoteCircleUnionFeeds(scene, cirleId);
    }
    register(listing);
    listing.getRefreshStat().observeForever(networkStat -> {
      if (networkStat != null && !networkStat.isLoading()) {
        dataLoaded = true;
        drainPendingTasks();
      }
    });

    removeListingObservers();
  }

  public void cancelStickItem(long circleId, CommunityFeedItem item, Consumer<? super Object> success, Consumer<Throwable> error) {
    register(repository.cancelStickItem(circleId, item.getMedia().getId()).subscribe(success, error));
  }

  public void stickItem(long circleId, CommunityFeedItem item, Consumer<? super Object> success, Consumer<Throwable> error) {
    register(repository.stickItem(circleId, item.getMedia().getId()).subscribe(success, error));
  }
}
