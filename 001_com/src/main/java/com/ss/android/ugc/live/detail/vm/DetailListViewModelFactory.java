/*
 * Supplies the detail list screen's view models to ViewModelProvider. Shared dependencies arrive
 * through the constructor. The four per-screen values, the feed key and the three push settings,
 * are set through chained setters that return this. create reads every field at the moment it
 * runs, so the setters must be called before the provider first asks for a model. Later setter
 * calls do not reach an instance that has already been built, because the values were handed over
 * at construction.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.detail.dislike.DislikeSupport;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.tab.DetailBuryChecker;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.feed.repository.follow.FollowVideoFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.search.SearchLoadMoreFeedRepository;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.profile.publish.ad.IProfileAdQueryApi;

import dagger.Lazy;

public class DetailListViewModelFactory implements ViewModelProvider.Factory {
    private ListenableMediaPlayer player;
    private FeedDataManager feedDataManager;
    /**
     * Stays null unless setFeedDataKey is called before create.
     */
    private FeedDataKey feedDataKey;
    private DetailBuryChecker buryChecker;
    private DislikeSupport dislikeSupport;
    private NoPagingRepository noPagingRepo;
    private IUserCenter userCenter;
    /**
     * False until setPushSlide is called; it is passed straight to DetailListViewModel.
     */
    private boolean pushSlide;
    /**
     * Starts as an empty string rather than null, so DetailListViewModel gets a non-null value
     * even when the setter is never called.
     */
    private String pushUserEncryptedId = "";
    /**
     * Zero until setPushUserId is called.
     */
    private long pushUserId;
    private MocVideoTracker mocVideoTracker;
    private TabRepository tabRepository;
    private ILaunchMonitor launchMonitor;
    private FeedConfigHelper feedConfigHelper;
    private DetailStreamFeedRepository detailStreamRepo;
    /**
     * Kept as a dagger Lazy, so the search repository is built only on the first get() made by the
     * view model, not when the factory is created.
     */
    private Lazy<SearchLoadMoreFeedRepository> searchRepoLazy;
    private DiffStreamConfig diffStreamConfig;
    private FollowVideoFeedRepository followRepo;
    private LocalItemSource localItemSource;
    private IProfileAdQueryApi profileAdApi;

    public DetailListViewModelFactory setFeedDataKey(FeedDataKey feedDataKey) {
        this.feedDataKey = feedDataKey;
        return this;
    }

    public DetailListViewModelFactory setPushSlide(boolean pushSlide) {
        this.pushSlide = pushSlide;
        return this;
    }

    public DetailListViewModelFactory setPushUserEncryptedId(String pushUserEncryptedId) {
        this.pushUserEncryptedId = pushUserEncryptedId;
        return this;
    }

    public DetailListViewModelFactory setPushUserId(long pushUserId) {
        this.pushUserId = pushUserId;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts the model class itself or any of its supertypes. For example,
        // asking for ViewModel.class matches both branches; this branch is tested first, so it
        // wins and a DetailListViewModel is returned.
        if (modelClass.isAssignableFrom(DetailListViewModel.class)) {
            return (T) new DetailListViewModel(feedDataManager, feedDataKey, buryChecker, dislikeSupport,
                    noPagingRepo, userCenter, pushSlide, pushUserId, pushUserEncryptedId,
                    tabRepository, launchMonitor, feedConfigHelper, detailStreamRepo, searchRepoLazy,
                    diffStreamConfig, player, followRepo, localItemSource, profileAdApi, mocVideoTracker);
        } else if (modelClass.isAssignableFrom(FollowVideoFeedViewModel.class)){
            // This model receives only the follow repository; every other dependency and all push
            // settings are ignored for it.
            return (T) new FollowVideoFeedViewModel(followRepo);
        }
        // Any other class is rejected here, including a subclass of either model, because a
        // subclass is not assignable from its parent.
        throw new IllegalArgumentException("unknown model " + modelClass.getName());
    }

    /**
     * Takes only the shared dependencies; the per-screen values keep their defaults until the
     * setters are called.
     */
    public DetailListViewModelFactory(FeedDataManager feedDataManager, DetailBuryChecker buryChecker,
                                      DislikeSupport dislikeSupport, NoPagingRepository noPagingRepo,
                                      IUserCenter userCenter, ILaunchMonitor launchMonitor,
                                      FeedConfigHelper feedConfigHelper,
                                      TabRepository tabRepository,
                                      DetailStreamFeedRepository detailStreamRepo,
                                      Lazy<SearchLoadMoreFeedRepository> searchRepoLazy,
                                      DiffStreamConfig diffStreamConfig,
                                      ListenableMediaPlayer player,
                                      FollowVideoFeedRepository followRepo,
                                      LocalItemSource localItemSource,
                                      IProfileAdQueryApi profileAdApi,
                                      MocVideoTracker mocVideoTracker
    ) {
        this.feedDataManager = feedDataManager;
        this.buryChecker = buryChecker;
        this.dislikeSupport = dislikeSupport;
        this.noPagingRepo = noPagingRepo;
        this.userCenter = userCenter;
        this.launchMonitor = launchMonitor;
        this.feedConfigHelper = feedConfigHelper;
        this.tabRepository = tabRepository;
        this.detailStreamRepo = detailStreamRepo;
        this.searchRepoLazy = searchRepoLazy;
        this.diffStreamConfig = diffStreamConfig;
        this.player = player;
        this.followRepo = followRepo;
        this.localItemSource = localItemSource;
        this.profileAdApi = profileAdApi;
        this.mocVideoTracker = mocVideoTracker;
    }
}
