/*
 * Pages follow-recommendation entries and tracks which entry matches the media that is currently
 * playing. start registers the repository query and then hands the feed manager an adapter built
 * over the paged listing and a feed data source created here, filed under the given request key.
 * Whenever that source's media changes, the observer scans the loaded page for an entry by the
 * same author and publishes its index and the playing item. The observer is attached with
 * observeForever in the constructor and detached in onCleared, so those two calls must stay
 * paired.
 */
package com.ss.android.ugc.live.follow.recommend.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowRecommendItem;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository2;

import java.util.List;

public class FollowRecommendViewModel extends PagingViewModel<FollowRecommendItem> {

    private final FeedDataManager feedRegistry;
    private FollowRecommendRepository2 recommendRepository;
    private final FeedDataSource feedDataSource;
    /**
     * Index in the loaded page of the entry whose author matches the playing media. It stays unset
     * until a match is found.
     */
    private MutableLiveData<Integer> position;
    private MutableLiveData<IPlayable> currentItem;
    private Observer<IPlayable> playableObserver;

    public FollowRecommendViewModel(FeedDataManager feedRegistry, FollowRecommendRepository2 recommendRepository) {
        this.feedRegistry = feedRegistry;
        this.recommendRepository = recommendRepository;
        this.feedDataSource = new FeedDataSource();
        position = new MutableLiveData<>();
        currentItem = new MutableLiveData<>();
        // Finds the recommended entry whose author matches the playing item and publishes its position
        playableObserver = playable -> {
            if (playable instanceof Item) {
                Item item = (Item) playable;
                if(listing() != null && listing().getPageList() != null && listing().getPageList().getValue() != null){
                    List<FollowRecommendItem> list = listing().getPageList().getValue();
                    for(int i = 0; i < list.size(); i++){
                        FollowRecommendItem followRecommendItem = list.get(i);
                        // Entries without an item are skipped.
                        if(followRecommendItem.item != null && isSameAuthor(followRecommendItem.item.author(), item.author())){
                            // setValue delivers the index at once and must run on the main thread.
                            // postValue hands the item over later, so observers of position hear
                            // about a match before observers of playItem.
                            position.setValue(i);
                            currentItem.postValue(playable);
                            break;
                        }
                    }
                }
            }
        };
        // The source is created here and no lifecycle owner is attached, so only the removal in
        // onCleared stops these callbacks.
        feedDataSource.media.observeForever(playableObserver);
    }

    private boolean isSameAuthor(IUser official, IUser currentUser) {
        // A null user on either side counts as no match. Otherwise the result depends only on the
        // two ids.
        return official != null && currentUser != null && official.getId() == currentUser.getId();
    }

    public LiveData<IPlayable> playItem() {
        return currentItem;
    }

    public LiveData<Integer> position() {
        return position;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this removal the data source would keep calling back into a cleared view model.
        feedDataSource.media.removeObserver(playableObserver);
    }

    public void start(FeedDataKey requestType) {
        // The query is registered before listing() is read for the adapter below.
        register(recommendRepository.query());
        feedRegistry.registerRepository(requestType, new ListingItemRepositoryAdapter(listing(), feedDataSource));
    }
}
