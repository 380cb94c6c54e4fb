package com.ss.android.ugc.live.feed.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.feed.model.FeedDataSource;
import com.ss.android.ugc.live.feed.model.FeedQueryResult;
import com.ss.android.ugc.live.feed.repository.BaseFeedRepository;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged list of one feed. The screen's FeedDataParams give the event, url, extra id and page
 * sizes; start() hands them to the repository and registers the listing it builds. Refresh and
 * load-more results of the repository are mirrored as LiveData and counted.
 */
public class BaseFeedDataViewModel extends PagingViewModel<FeedItem> implements IFeedRepository.FeedListConfig {

    protected IFeedRepository feedRepository;
    protected FeedDataParams params;
    protected IUserCenter userCenter;

    /**
     * Set by start(); null before.
     */
    protected PagingListing<FeedItem> feedListing;
    protected FeedDataSource feedDataSource;

    /**
     * Set directly, these take the place of the params' event and url.
     */
    protected String event;
    protected String url;

    /**
     * The position the data source last reported (the item seen last), fed to the screen to
     * scroll to.
     */
    protected MutableLiveData<Integer> scrollToPos = new MutableLiveData<>();
    protected MutableLiveData<IPlayable> playableData = new MutableLiveData<>();

    private FeedDataKey feedDataKey;
    private int lastReadPos = -1;
    private int refreshCount;
    private int loadMoreCount;
    private final MutableLiveData<Integer> refreshNum = new MutableLiveData<>();
    private final MutableLiveData<Integer> loadMoreNum = new MutableLiveData<>();
    private final MutableLiveData<BaseFeedRepository.ApiDataStatus> refreshApiStatus = new MutableLiveData<>();
    private final MutableLiveData<BaseFeedRepository.ApiDataStatus> loadMoreStatus = new MutableLiveData<>();

    public BaseFeedDataViewModel(IFeedRepository repository, FeedDataParams params, IUserCenter userCenter) {
        this.feedRepository = repository;
        this.params = params;
        this.userCenter = userCenter;
    }

    /**
     * Builds the listing for this feed's url and starts mirroring it. Calling it again builds a new
     * listing.
     */
    public void start() {
        if (feedRepository == null) {
            return;
        }
        feedRepository.init(this);
        FeedQueryResult<PagingListing<FeedItem>, FeedDataSource> result = feedRepository.feeds(getUrl());
        if (result == null) {
            return;
        }
        feedListing = result.data;
        feedDataSource = result.extra;
        register(feedListing);
        observeData();
    }

    /**
     * Called once a listing is registered. Subclasses add their own observers after calling it.
     */
    protected void observeData() {
        if (feedDataSource != null) {
            feedDataSource.pos.observeForever(pos -> {
                if (pos != null) {
                    lastReadPos = pos;
                    scrollToPos.setValue(pos);
                }
            });
            feedDataSource.media.observeForever(playable -> playableData.setValue(playable));
        }
        if (feedRepository instanceof BaseFeedRepository) {
            BaseFeedRepository repository = (BaseFeedRepository) feedRepository;
            register(repository.refreshApiStatus().subscribe(status -> {
                refreshApiStatus.postValue(status);
                if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                    refreshNum.postValue(++refreshCount);
                }
            }, throwable -> {
            }));
            register(repository.loadMoreApiStatus().subscribe(status -> {
                loadMoreStatus.postValue(status);
                if (status == BaseFeedRepository.ApiDataStatus.SUCCESS) {
                    loadMoreNum.postValue(++loadMoreCount);
                }
            }, throwable -> {
            }));
        }
    }

    /**
     * Refreshes with the given source as the request's origin. The source is reported first.
     */
    public boolean refresh(String source) {
        reportRefresh(source);
        if (feedRepository != null) {
            feedRepository.setReqFrom(source, null);
        }
        return refresh();
    }

    /**
     * Reports a refresh by the user or the app. Nothing by default.
     */
    protected void reportRefresh(String source) {
    }

    public void invalidate() {
        if (feedListing != null) {
            feedListing.invalidate();
        }
    }

    public void clearMarkUnread() {
        if (feedRepository instanceof FeedRepository) {
            ((FeedRepository) feedRepository).clearMarkUnread();
        }
    }

    /**
     * Drops the items after the last one seen; they come back as unread on the next request.
     */
    public void clearUnShowItem() {
        if (feedRepository != null) {
            feedRepository.clearUnReadItem(lastReadPos);
        }
    }

    public List<FeedItem> getUnreadItems() {
        if (feedRepository == null) {
            return new ArrayList<>();
        }
        return feedRepository.getAllItemAfter(lastReadPos);
    }

    public boolean scrollTop() {
        return false;
    }

    public IFeedRepository feedRepository() {
        return feedRepository;
    }

    public MutableLiveData<IPlayable> playItem() {
        return playableData;
    }

    /**
     * The position the data source reports, e.g. the item the detail page ended on.
     */
    public LiveData<Integer> pos() {
        return scrollToPos;
    }

    /**
     * The covers of each list the repository fetches, for preloading.
     */
    public LiveData<List<ImageModel>> covers() {
        MutableLiveData<List<ImageModel>> covers = new MutableLiveData<>();
        if (feedRepository != null && feedRepository.covers() != null) {
            register(feedRepository.covers().subscribe(covers::postValue, throwable -> {
            }));
        }
        return covers;
    }

    /**
     * Refreshes the feed each time a user logs in.
     */
    public void refreshOnLogin() {
        if (userCenter == null) {
            return;
        }
        register(userCenter.currentUserStateChange()
                .filter(IUserCenter.UserEvent::isLogin)
                .subscribe(event -> refresh("login"), throwable -> {
                }));
    }

    public LiveData<Integer> refreshNum() {
        return refreshNum;
    }

    public LiveData<Integer> loadMoreNum() {
        return loadMoreNum;
    }

    public LiveData<BaseFeedRepository.ApiDataStatus> refreshApiStatus() {
        return refreshApiStatus;
    }

    public LiveData<BaseFeedRepository.ApiDataStatus> loadMoreStatus() {
        return loadMoreStatus;
    }

    public FeedDataKey feedDataKey() {
        if (feedDataKey == null) {
            feedDataKey = createFeedDataKey();
        }
        return feedDataKey;
    }

    public void updateFeedDataKey(FeedDataKey feedDataKey) {
        this.feedDataKey = feedDataKey;
    }

    public void updateUrlAndEvent(String url, String event) {
        this.url = url;
        this.event = event;
    }

    protected FeedDataKey createFeedDataKey() {
        return FeedDataKey.buildKey(resolveEvent(), getUrl(), params == null ? 0L : params.getExtraId());
    }

    protected String resolveEvent() {
        if (TextUtils.isEmpty(event) && params != null) {
            return params.event();
        }
        return event;
    }

    public String getUrl() {
        if (TextUtils.isEmpty(url) && params != null) {
            return params.url();
        }
        return url;
    }

    @Override
    public FeedDataKey getFeedDataKey() {
        return feedDataKey();
    }

    @Override
    public String eventType() {
        return resolveEvent();
    }

    @Override
    public int prefetchSize() {
        return params == null ? 0 : params.prefetchSize();
    }

    @Override
    public int pageSize() {
        return params == null ? 0 : params.pageSize();
    }
}
