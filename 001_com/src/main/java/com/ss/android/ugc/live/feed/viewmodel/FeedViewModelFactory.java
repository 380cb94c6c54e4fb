/*
 * Builds the feed screen's view models for ViewModelProvider, handing each one the repositories
 * and helpers injected through the constructor. Callers first chain the setters to supply
 * per-screen values: the feed parameters, tab id, upload presenter and URL. The provider then
 * calls create, which reads those values at that moment. create matches the requested class
 * against a fixed list and passes each view model only the dependencies it takes.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.feed.consume.ConsumeViewModel;
import com.ss.android.ugc.live.feed.dislike.DislikeTipViewModel;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.follow.publish.vm.FollowFeedDataViewModel;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.publish.viewmodel.PublishViewModel;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;

public class FeedViewModelFactory implements ViewModelProvider.Factory {

    private IFeedRepository feedRepository;
    private TabRepository tabManager;
    private FeedConfigHelper feedStatusProvider;
    private Lazy<ShortVideoClient> shortVideoClient;
    private IUserCenter userCenter;
    private MinorStatusManager publishStatusProvider;

    /**
     * Per-screen values set through the chained setters. Any value not set is still null, or zero
     * for tabId, when create runs.
     */
    private FeedDataParams feedDataParams;
    private long tabId;
    private FollowPublishPresenter uploadItemTrans;
    private String url;

    /**
     * Stores the shared dependencies. The short video client stays wrapped in Lazy, so it is only
     * obtained when a PublishViewModel is created.
     */
    public FeedViewModelFactory(IFeedRepository feedRepository,
                                TabRepository tabManager,
                                FeedConfigHelper feedStatusProvider,
                                IUserCenter userCenter,
                                Lazy<ShortVideoClient> shortVideoClient,
                                MinorStatusManager publishStatusProvider) {
        this.feedRepository = feedRepository;
        this.tabManager = tabManager;
        this.feedStatusProvider = feedStatusProvider;
        this.userCenter = userCenter;
        this.shortVideoClient = shortVideoClient;
        this.publishStatusProvider = publishStatusProvider;
    }

    /**
     * Each setter returns this, so calls can be chained before the factory is handed to the
     * provider.
     */
    public FeedViewModelFactory setFeedDataParams(FeedDataParams feedDataParams) {
        this.feedDataParams = feedDataParams;
        return this;
    }

    public FeedViewModelFactory setTabId(long tabId) {
        this.tabId = tabId;
        return this;
    }

    public FeedViewModelFactory setUploadItemTrans(FollowPublishPresenter uploadItemTrans) {
        this.uploadItemTrans = uploadItemTrans;
        return this;
    }

    public FeedViewModelFactory setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * isAssignableFrom is true when modelClass is the listed class or one of its supertypes. A
     * request for a shared supertype therefore gets the first matching branch, and the order of
     * checks decides the result. TabFeedViewModel extends FragmentFeedViewModel, so a request for
     * TabFeedViewModel skips the FragmentFeedViewModel branch, which only matches
     * FragmentFeedViewModel or its supertypes.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(BaseFeedDataViewModel.class)) {
            return (T) new BaseFeedDataViewModel(feedRepository, feedDataParams, userCenter);
        } else if (modelClass.isAssignableFrom(FragmentFeedViewModel.class)) {
            return (T) new FragmentFeedViewModel(feedRepository, feedDataParams, userCenter);
        } else if (modelClass.isAssignableFrom(TabFeedViewModel.class)) {
            return (T) new TabFeedViewModel(feedRepository, feedDataParams, tabManager, userCenter, feedStatusProvider, tabId);
        } else if (modelClass.isAssignableFrom(FollowFeedDataViewModel.class)) {
            return (T) new FollowFeedDataViewModel(feedRepository, feedDataParams, tabManager, feedStatusProvider, userCenter, uploadItemTrans, tabId);
        } else if (modelClass.isAssignableFrom(DislikeTipViewModel.class)) {
            return (T) new DislikeTipViewModel(tabManager, tabId);
        } else if (modelClass.isAssignableFrom(ConsumeViewModel.class)) {
            return (T) new ConsumeViewModel(tabId);
        } else if (modelClass.isAssignableFrom(TimeOutRefreshViewModel.class)) {
            return (T) new TimeOutRefreshViewModel(userCenter, publishStatusProvider);
        } else if (modelClass.isAssignableFrom(LiveFeedViewModel.class)) {
            // The tab is looked up by tabId at creation time, so the tab id must be set before
            // this view model is requested.
            return (T) new LiveFeedViewModel(feedRepository, tabManager.getTabById(tabId));
        } else if (modelClass.isAssignableFrom(PublishViewModel.class)) {
            // The Lazy is resolved here and nowhere else.
            return (T) new PublishViewModel(shortVideoClient.get());
        }
        // A class that matches no branch fails at once rather than returning null.
        throw new IllegalArgumentException("unknown model " + modelClass.getName());
    }
}
