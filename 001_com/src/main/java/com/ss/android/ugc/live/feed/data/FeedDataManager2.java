/*
 * Keeps a map from feed keys to item repositories, with a registration count per key, and routes
 * reads, updates, read marks and deletions to the repository held for a key. A single-item lookup
 * falls back to the detail source when the keyed repository lacks the item. Landscape and playable
 * maps come from the ad cache. The first registerRepository call starts one merged subscription to
 * the recall service, and each recalled id is removed from every repository and announced to the
 * remove listeners. Subjects broadcast repository creation, feed end and user publish refresh to
 * observers.
 */
package com.ss.android.ugc.live.feed.data;

import android.util.Pair;
import android.util.SparseArray;

import com.bytedance.common.utility.Lists;
import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.cache.ItemMatcher;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.NoNullRepeatList;
import com.ss.android.ugc.core.utils.SuffixKeyUtils;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.ad.FeedAdCache;
import com.ss.android.ugc.live.feed.listener.FeedListener;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.ItemRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeedDataManager2 implements FeedDataManager {

	/**
	 * Pairs a repository with the number of registerRepository calls made for its key;
	 * unregisterRepository drops the entry once num falls to zero or below.
	 */
	private static class RepositoryEntry {
		public ItemRepository repository;
		public int num;

		private RepositoryEntry(ItemRepository repository) {
			this.repository = repository;
		}
	}
	Map<FeedDataKey, RepositoryEntry> repositories = new ConcurrentHashMap<FeedDataKey, RepositoryEntry>();
	
	/**
	 * Starts at false so the subject always has a value; feedEndState filters that default out.
	 */
	BehaviorSubject<Boolean> feedEndSubject = BehaviorSubject.createDefault(false);
	private boolean feedEnded;
	
	PublishSubject<FeedDataKey> repositoryCreateSubject = PublishSubject.create();
	
	PublishSubject<Boolean> userPublishRefreshSubject = PublishSubject.create();

	private List<ItemFilter> itemFilters = new LinkedList<ItemFilter>();
	private List<ItemRemoveListener> itemRemoveListeners = new NoNullRepeatList<ItemRemoveListener>();
	private List<String> outOfDateItems = new ArrayList<String>();
	@Override
	public List<String> getOutOfDateItems() {
		return outOfDateItems;
	}
	@Override
	public FeedDataKey getSingleWithIdKey() {
		return FeedDataKeys.SINGLE_WITH_ID;
	}

	@Override
	public PublishSubject<Boolean> getUserPublishRefresh() {
		return userPublishRefreshSubject;
	}

	private FeedItemCache<FeedDataKey, FeedItem> itemCache;
	private DetailCenter fallbackItemSource;
	private FeedAdCache adItemProvider;
	private FeedListener feedSpanService;

	@Override
	public FeedListener getFeedSpanService() {
		return feedSpanService;
	}

	@Override
  public PublishSubject<FeedDataKey> onRepositoryCreate() {
		return repositoryCreateSubject;
	}
	@Override
  public Observable<Boolean> feedEndState() {
		// Drops the default false, and because a BehaviorSubject replays its latest value, a
		// subscriber arriving after onFeedEnd still gets true at once.
		return feedEndSubject
				.filter(t -> t);
	}
	@Override
  public void onFeedEnd() {
		// Emits at most once per manager; later calls do nothing.
		if(!feedEnded) {
			feedEnded = true;
			feedEndSubject.onNext(true);
		}
	}

	private IRecallService recallService;
	private boolean recallSubscribed;
	
	private void startRecallSubscription(){
		if (recallSubscribed) {
      return;
    }
		// Set before subscribing so that repeated calls from registerRepository return early and
		// only one subscription is made.
		recallSubscribed = true;
		// Merges the recall streams for ticket types 2, 1 and 6, tagging each id list with its
		// type so removeRecalledItem can report it; errors go to the no-op consumer instead of
		// RxJava's default error handling.
		addDisposable (
        Observable.merge(
            recallService.asyncRecallItem(2)
                .map( idList -> Pair.create(2, idList)),
            recallService.asyncRecallItem(1)
                .map( idList -> Pair.create(1,idList)),
            recallService.asyncRecallItem(6)
                .map( idList -> Pair.create(6,idList))
        )
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe( tickAsPair -> {
            int ticketType = tickAsPair.first;
            for (Long ticket : tickAsPair.second) {
                removeRecalledItem(ticketType, ticket);
            }
        }, NoOpConsumer.EMPTY_CONSUMER)
    );
	}

	protected final void addDisposable(Disposable disposable) {
	}

	public FeedDataManager2(FeedItemCache<FeedDataKey, FeedItem> itemCache,
                   DetailCenter fallbackItemSource,
                   FeedAdCache adItemProvider,
                   FeedListener feedSpanService,
                   IRecallService recallService
	) {
		super();
		this.itemCache = itemCache;
		this.fallbackItemSource = fallbackItemSource;
		this.adItemProvider = adItemProvider;
		this.feedSpanService = feedSpanService;
		this.recallService = recallService;
	}

	@Override
	public void addItemFilter(ItemFilter filter) {
		itemFilters.add(filter);
	}

	@Override
	public void registerItemRemoveListener(ItemRemoveListener listener) {
		itemRemoveListeners.add(listener);
	}

	@Override
	public void removeItemFilter(ItemFilter filter) {
		itemFilters.remove(filter);
	}

	@Override
	public void unregisterItemRemoveListener(ItemRemoveListener listener) {
		itemRemoveListeners.remove(listener);
	}
  /**
   * Logs and reports a null key; callers return before reaching the ConcurrentHashMap, whose get
   * throws NullPointerException on a null key.
   */
  private boolean isKeyNull(FeedDataKey key){
	  boolean isNull = key == null;
	  if (isNull) {
		  ALog.d("IFeedDataManager", "key == null");
	  }
	  return isNull;
  }
  @Override
  public Extra extra(FeedDataKey key) {
	  if (isKeyNull(key)) {
		  return null;
	  }
    ItemRepository repository = getFeedRepository(key);
    return repository != null ? repository.extra() : null;
  }
  @Override
  public SparseArray<String> getFeedLandscapeItems(FeedDataKey key){
    if (isKeyNull(key)) {
      return null;
    }
    if (adItemProvider != null){
      return adItemProvider.getFeedLandscapeItems(key);
    }
    return null;
  }
  @Override
  public Map<String,FeedAdCache.PlayState> getFeedPlayableItems(FeedDataKey key){
    if (isKeyNull(key)) {
      return null;
    }
    if (adItemProvider != null){
      return adItemProvider.getFeedPlayableItems(key);
    }
    return null;
  }

	@Override
	public ItemRepository getFeedRepository(FeedDataKey key) {
		if(isKeyNull(key)){
			return null;
		}
		RepositoryEntry entry = repositories.get(key);
		return entry != null ? entry.repository : null;
	}

  @Override
  public void resetSymphonyItems(FeedDataKey key) {
    if (isKeyNull(key)) {
      return;
    }
    // Empties the playable and landscape maps the ad cache returns for this key, skipping either
    // one when the cache gives null.
    if (adItemProvider != null){
      if (adItemProvider.getFeedPlayableItems(key)!=null){
        adItemProvider.getFeedPlayableItems(key).clear();
      }
      if (adItemProvider.getFeedLandscapeItems(key)!=null){
        adItemProvider.getFeedLandscapeItems(key).clear();
      }
    }
  }



  @Override
  public void markRead(FeedDataKey key, FeedItem item) {
	  if (isKeyNull(key)) {
		  return;
	  }
	RepositoryEntry entry = repositories.get(key);
    if (entry != null) {
      entry.repository.markRead(item);
    }
  }

  @Override
  public void setItemPrivate(FeedDataKey key, String id) {
	  if(isKeyNull(key)) {
		  return;
	  }
	  RepositoryEntry entry = repositories.get(key);
    if (entry != null) {
      // Forwards to repository.update(id), just as update does.
      entry.repository.update(id);
    }
  }

  @Override
  public void storeItem(FeedDataKey key, FeedItem feedItem) {
	  if (isKeyNull(key)) {
		  return;
	  }
    // An item without its payload is dropped.
    if  (feedItem == null || feedItem.item == null) {
			return;
		}
    List<FeedItem> list = new ArrayList<>();
    list.add(feedItem);
    // Delegates to the list overload, which replaces whatever repository the key held.
    storeItem(key, list);
  }

  @Override
  public void update(FeedDataKey key, String id) {
	  if (isKeyNull(key)) {
		  return;
	  }
    ItemRepository repository = getFeedRepository(key);
    if (repository != null) {
      repository.update(id);
    }
  }
  @Override
  public int countNotFeedItem(FeedDataKey key,String tag) {
	  if (isKeyNull(key)) {
		  return -1;
	  }
	  RepositoryEntry entry = repositories.get(key);
	  if (entry != null) {
		  List<FeedItem> items = entry.repository.getFeedItems();
		  if (!Lists.isEmpty(items)){
			  // Returns -1 for an unknown key or an empty list; otherwise counting starts at -1
			  // and rises once per null, type-0 or itemless entry, so three such entries give 2.
			  int count = -1;
			  for (int i = 0;i < items.size(); i ++) {
				  FeedItem it = items.get(i);
				  if (it == null || it.type == 0 || it.item == null) {
					  count++;
				  }
			  }
			  return count;
		  }
	  }
	  return -1;
  }
  @Override
  public FeedItem getFeedItem(FeedDataKey key, String id) {
	  if (isKeyNull(key)) {
		  return null;
	  }
	  FeedItem feedItem = null;
    RepositoryEntry entry = repositories.get(key);
    if (entry != null) {
      feedItem = entry.repository.getFeedItem(id);
    }
	// Reached when the key has no entry or its repository lacks the id.
	if (feedItem == null) {
		feedItem = fallbackItemSource.getFeedItem(id);
	}
    return feedItem;
  }

  @Override
  public void registerRepository(FeedDataKey key, ItemRepository repository) {
    // Runs before the argument checks, so even a call with null arguments starts the recall
    // subscription.
    startRecallSubscription();
	if (key == null || repository == null) {
		return;
	}
	RepositoryEntry entry = repositories.get(key);
    // The creation event fires only the first time a key is seen.
    if (entry == null) {
    	entry = new RepositoryEntry(repository);
    	repositories.put(key, entry);
    	repositoryCreateSubject.onNext(key);
    }
	// Registering a different repository under an existing key swaps it in and keeps the count.
	if(entry.repository != repository) {
		entry.repository = repository;
	}
	entry.num++;
  }

	@Override
	public void storeItem(FeedDataKey key, List<FeedItem> list) {
		if (isKeyNull(key)) {
			return;
		}
		if (Lists.isEmpty(list)) {
			return;
		}
		// Wraps the list in a NoPagingRepository and puts it under the key, replacing any
		// registered entry; the new entry's num is 0, so one later unregisterRepository on that
		// key takes it to -1 and removes it.
		NoPagingRepository repository = new NoPagingRepository(this, itemCache, key);
		repository.setList(list);
		RepositoryEntry entry = new RepositoryEntry(repository);

		repositories.put(key, entry);
	}

	@Override
  public void deleteItem(FeedDataKey key, String id) {
	  if (isKeyNull(key)) {
		  return;
	  }
    RepositoryEntry entry = repositories.get(key);
    if (entry != null) {
      entry.repository.deleteItem(id);
    }
	// Listeners hear of the removal even when the key has no repository.
	for (ItemRemoveListener listener : itemRemoveListeners) {
		if (listener != null) {
			listener.onItemRemove(id);
		}
	}
	// Removes only the first position in the landscape array whose value is this id.
	SparseArray<String> landscapeItems = getFeedLandscapeItems(key);
	if (landscapeItems != null && landscapeItems.indexOfValue(id) >= 0) {
		landscapeItems.removeAt(landscapeItems.indexOfValue(id));
	}
  }

  @Override
  public FeedItem[] getFeedItemContext(FeedDataKey key, String id){
	  // Slot 0 holds the nearest type-3 item before the given one and slot 1 the nearest after it;
	  // a slot stays null when none is found.
	  FeedItem[] items = new FeedItem[2];
	  if (isKeyNull(key)) {
		  return items;
	  }
	  try {
		  // index returns -1 for an unknown id, in which case the forward scan starts at position
		  // 0.
		  int center = index(key, id);
		  RepositoryEntry entry = repositories.get(key);
		  if (entry != null && entry.repository != null) {
			  List<FeedItem> list = entry.repository.getFeedItems();
			  for (int i = center - 1; i > 0; i--) {
				  if (list.get(i).type == 3) {
					  items[0] = list.get(i);
					  break;
				  }
			  }
			  for (int i = center + 1; i < list.size(); i++) {
				  if (list.get(i).type == 3) {
					  items[1] = list.get(i);
					  break;
				  }
			  }
		  }
	  }catch (Exception e){
    }
	return items;
  }
  @Override
  public int index(FeedDataKey key, String id){
	  int position = -1;
	  if (isKeyNull(key)) {
		  return position;
	  }
	  RepositoryEntry entry = repositories.get(key);
	  if (entry != null) {
		  List<FeedItem> items = entry.repository.getFeedItems();
		  if (!Lists.isEmpty(items)) {
			  for (int i = 0; i < items.size(); i++) {
				  FeedItem feedItem = items.get(i);
				  // Skips entries that are null, of type 0 or without an item, and compares mix
				  // ids through SuffixKeyUtils.equal.
				  if (feedItem != null && feedItem.type != 0 && feedItem.item != null && SuffixKeyUtils.equal(feedItem.item.getMixId(), id)) {
					  return i;
				  }
			  }
		  }
	  }
	  return position;
  }

  @Override
  public boolean unregisterRepository(FeedDataKey key, ItemRepository repository) {
	  if (isKeyNull(key)) {
		  return false;
	  }
	  if (repository == null) {
		  return false;
      }
	  // The repository argument is only checked for null; the entry's count drops whether or not
	  // it holds that instance.
	  RepositoryEntry entry = repositories.get(key);
	  if (entry != null) {
	    entry.num--;
	    if (entry.num <= 0) {
	    	repositories.remove(key);
	    }
	  }
	  ALog.d("RxCacheDataSource", "unregisterRepository: " + ((entry != null && key != null) ? (entry.num + "; " + key) : "null"));
	  // True when the key had no entry or its count reached exactly zero; a count pushed below
	  // zero still removes the entry but returns false.
	  return entry == null || entry.num == 0;
  }

	private void removeRecalledItem(final int ticketType, final long ticket) {
		// The ticket becomes its decimal string, and items match when their mix id starts with it.
		final String id = String.valueOf(ticket);

		for (Map.Entry<FeedDataKey, RepositoryEntry> entry : repositories.entrySet()) {
			if (entry != null) {
				RepositoryEntry value = entry.getValue();
				// Calls deleteItem with the prefix predicate again while it reports a deletion;
				// each true result counts as one real recall, reported to the recall service and
				// to every remove listener.
				while (value.repository.deleteItem(o -> {
					FeedItem item = (FeedItem) o;
					return item.item != null
							&& item.item.getMixId() != null
							&& item.item.getMixId().startsWith(id);
				})) {
					recallService.onItemRealRecall(ticketType, ticket);
					for (ItemRemoveListener listener : itemRemoveListeners) {
						if (listener != null) {
							listener.onItemRemove(id);
						}
					}
				}
			}
		}
	}


	@Override
  public void handleItem(FeedDataKey key, ItemMatcher<FeedItem> matcher, Consumer<FeedItem> consumer) {
	  if (isKeyNull(key)) {
		  return;
	  }
	  RepositoryEntry entry = repositories.get(key);
    if (entry != null) {
    	entry.repository.handleItem(matcher, consumer);
    }
  }

    @Override
    public void swapItem(FeedDataKey feedDataKey, int indexA, int indexB) {
        if(isKeyNull(feedDataKey)){
            return;
        }

        RepositoryEntry entry = repositories.get(feedDataKey);
        // Swapping is supported only for FeedRepository instances; other repository types are left
        // unchanged.
        if(entry == null || entry.repository == null || !(entry.repository instanceof FeedRepository)){
            return;
        }

        ((FeedRepository)entry.repository).swapItem(indexA, indexB);
    }

    @Override
	public void onItemFilter(String id, List<FeedItem> items, Extra extra, boolean isAfterPullUp) {
		// Runs the filters in the order they were added, each on the same items list.
		if (Lists.notEmpty(itemFilters)) {
			for (ItemFilter filter : itemFilters) {
				filter.onItemFilter(id, items, extra, isAfterPullUp);
			}
		}
	}

}
