/*
 * Declares how the main screen's object graph is built: which Context, Activity and
 * FragmentActivity stand for the MainActivity, which ViewModels go into the class-keyed ViewModel
 * map, and how the follow and notice-count repositories and their network APIs are made. The
 * factory classes above call these methods: a factory's get() resolves the arguments, calls the
 * matching method here and null-checks the result. Methods marked @PerActivity yield one instance
 * per activity-scoped component, while unmarked ones build a new object on each request. The
 * includes list adds the bindings of six further modules to the same graph.
 */
package com.ss.android.ugc.live.main.di;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.IPrivacyCheck;
import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IFollowRelationManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.ActivityContext;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.extra.ExtraManager;
import com.ss.android.ugc.core.network.RetrofitCreator;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.diffstream.model.cache.LocalItemSource;
import com.ss.android.ugc.live.feed.discovery.navigation.di.DiscoveryNavigationDataModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.DiscoveryNavigationModule;
import com.ss.android.ugc.live.feed.prefeed.PreloadRepository;
import com.ss.android.ugc.live.feed.prefeed.PreloadViewModel;
import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;
import com.ss.android.ugc.live.follow.gossip.GossipShowMocImpl;
import com.ss.android.ugc.live.larksso.LarkSsoViewModel;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.VigoPrivacyViewModel;
import com.ss.android.ugc.live.main.accountstatus.AccountStatusRepository;
import com.ss.android.ugc.live.main.accountstatus.AccountStatusViewModel;
import com.ss.android.ugc.live.main.godetail.GoDetailViewViewModel;
import com.ss.android.ugc.live.main.godetail.JumpToDetailViewModel;
import com.ss.android.ugc.live.main.guide.SlideGideViewModel;
import com.ss.android.ugc.live.main.permission.location.LocationPermissionViewModel;
import com.ss.android.ugc.live.main.redpoint.RedPointModule;
import com.ss.android.ugc.live.main.redpoint.api.FollowNewInfoApi;
import com.ss.android.ugc.live.main.redpoint.api.FollowRoomIdApi;
import com.ss.android.ugc.live.main.redpoint.data.FollowNewInfoRepository;
import com.ss.android.ugc.live.main.redpoint.data.source.RedPointSource;
import com.ss.android.ugc.live.main.redpoint.di.RedPointSourceModule;
import com.ss.android.ugc.live.main.survey.model.SurveyRepository;
import com.ss.android.ugc.live.main.survey.viewmodel.SurveyViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.ChatEntryViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel;
import com.ss.android.ugc.live.manager.privacy.PrivacyManager;
import com.ss.android.ugc.live.manager.privacy.PrivacyViewModel;
import com.ss.android.ugc.live.notice.redpoint.api.NoticeCountApi;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountRepository;
import com.ss.android.ugc.live.notice.redpoint.vm.NoticeCountViewModel;
import com.ss.android.ugc.live.profile.reddot.di.ProfileRedDotModule;
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;
import com.ss.android.ugc.live.schema.handler.SchemaHandler;
import com.ss.android.ugc.live.search.viewmodel.SearchBoxViewModel;
import com.ss.android.ugc.live.splash.SplashModule;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import java.util.Set;

/**
 * Bindings that methods here consume but this class does not declare, such as Set<RedPointSource>,
 * must come from these included modules or from the component.
 */
@Module(includes = {ProfileRedDotModule.class, RedPointModule.class, DiscoveryNavigationModule.class,
        DiscoveryNavigationDataModule.class, RedPointSourceModule.class, SplashModule.class})
public class MainModule2 {

    // The @ActivityContext qualifier keeps this binding apart from an unqualified Context, so a
    // request for a plain Context does not receive the activity through this method.
    @Provides
    @ActivityContext
    @PerActivity
    public Context provideActivityContext(MainActivity activity) {
        return activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity(MainActivity activity) {
        return activity;
    }

    // Static so that FragmentActivityFactory can call it without a module instance. It returns the
    // same activity object, only typed as FragmentActivity.
    @Provides
    @PerActivity
    public static FragmentActivity provideFragmentActivity(MainActivity activity) {
        return activity;
    }

    // @IntoMap with @ViewModelKey files the result in a map keyed by AccountStatusViewModel.class.
    // Combined with @PerActivity, repeated lookups of that key in one activity component yield the
    // same ViewModel.
    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(AccountStatusViewModel.class)
    public ViewModel provideAccountStatusViewModel(AccountStatusRepository accountStatusRepository) {
        return new AccountStatusViewModel(accountStatusRepository);
    }


    // Takes an unqualified Context rather than the @ActivityContext binding and has no scope, so
    // each request builds a new SlideGideViewModel.
    @Provides
    @IntoMap
    @ViewModelKey(SlideGideViewModel.class)
    public ViewModel provideSlideAniPopupViewModel(Context context) {
        return new SlideGideViewModel(context);
    }

    // The map entry is found by its MainViewModel.class key; the method name plays no part in
    // lookup.
    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    public ViewModel provideSearchViewModel(IUserCenter userCenter) {
        return new MainViewModel(userCenter);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(ChatEntryViewModel.class)
    public ViewModel provideIMViewModel(IM im) {
        return new ChatEntryViewModel(im);
    }

    // Static, so it can be invoked with no module instance, yet it still joins the map and the
    // activity scope like the instance methods.
    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(PreloadViewModel.class)
    public static ViewModel providePreloadViewModel(PreloadRepository repository, LocalItemSource localItemSource) {
        return new PreloadViewModel(repository,localItemSource);
    }
    // Unscoped, unlike most map entries here, so every request for this key builds a new ViewModel
    // around the given DetailIntentFactory.
    @Provides
    @IntoMap
    @ViewModelKey(GoDetailViewViewModel.class)
    public ViewModel provideGoDetailViewViewModel(DetailIntentFactory detailIntentFactory) {
        return new GoDetailViewViewModel(detailIntentFactory);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(JumpToDetailViewModel.class)
    public ViewModel provideJumpToDetailViewModel() {
        return new JumpToDetailViewModel();
    }

    // The repository receives Lazy<NoticeCountApi>, so the API from provideNoticeCountApi is
    // created only when the repository first reads that handle, and is then reused through it.
    @Provides
    @PerActivity
    public NoticeCountRepository provideNoticeCountRepository(Lazy<NoticeCountApi> noticeCountApi){
        return new NoticeCountRepository(noticeCountApi);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(NoticeCountViewModel.class)
    public ViewModel provideNoticeCountViewModel(NoticeCountRepository repository,
                                                 IUserCenter userCenter,
                                                 ActivityMonitor monitor, NoticeRedPointManager noticeRedPointManager) {
        // The parameter order differs from the constructor call: the repository is listed first in
        // the method but passed second, after the user center.
        return new NoticeCountViewModel(userCenter, repository, monitor, noticeRedPointManager);
    }

    // The same six values that FollowRedPointViewModelFactory resolves arrive here and are
    // forwarded in the same order to the ViewModel constructor.
    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(FollowRedPointViewModel.class)
    public ViewModel provideFollowRedpointViewModel(FollowNewInfoRepository followNewInfoRepository,
                                                    IUserCenter userCenter,
                                                    ActivityMonitor monitor,
                                                    RoomStartManager roomStartManager,
                                                    IFollowRelationManager followRelationManager, ExtraManager extraManager) {
        return new FollowRedPointViewModel(followNewInfoRepository, userCenter, monitor, roomStartManager, followRelationManager, extraManager);
    }


    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(SearchBoxViewModel.class)
    public ViewModel provideSearchBoxViewModel() {
        return new SearchBoxViewModel();
    }


    // Both APIs arrive as Lazy, so neither Retrofit service is created until the repository first
    // reads its handle. Because the method is activity-scoped, one repository is shared within an
    // activity component.
    @PerActivity
    @Provides
    public FollowNewInfoRepository provideFollowNewInfoRepository(Lazy<FollowNewInfoApi> followNewInfoApi, Lazy<FollowRoomIdApi> followRoomIdApi) {
        return new FollowNewInfoRepository(followNewInfoApi, followRoomIdApi);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(LarkSsoViewModel.class)
    public ViewModel provideLarkSsoViewModel(ActivityMonitor activityMonitor, ISettingService settingService) {
        return new LarkSsoViewModel(activityMonitor, settingService);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(SurveyViewModel.class)
    public ViewModel provideSurveyModel(SurveyRepository surveyRepository,
                                        SchemaHandler surveyNotice) {
        return new SurveyViewModel(surveyRepository, surveyNotice);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(PrivacyViewModel.class)
    public ViewModel providePrivacyViewModell(ActivityMonitor activityMonitor, AppVersionProvider appVersionProvider, IPrivacyCheck privacyCheck, IUserCenter userCenter) {
        return new PrivacyViewModel(activityMonitor, appVersionProvider, privacyCheck, userCenter);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(LocationPermissionViewModel.class)
    public ViewModel provideLocationPermissionViewModel(PrivacyManager privacyManager, IUserCenter userCenter) {
        return new LocationPermissionViewModel(privacyManager, userCenter);
    }

    @Provides
    @PerActivity
    @IntoMap
    @ViewModelKey(ProfileRedPointViewModel.class)
    public ViewModel provideProfileRedPointViewModel(IUserCenter userCenter, Set<RedPointSource> sets, ISettingService settingService) {
        return new ProfileRedPointViewModel(userCenter, sets, settingService);
    }

    // Unscoped, so each request builds a new VigoPrivacyViewModel.
    @Provides
    @IntoMap
    @ViewModelKey(VigoPrivacyViewModel.class)
    public ViewModel provideVigoPrivacyViewModel(ISettingService settingService,IUserCenter userCenter) {
        return new VigoPrivacyViewModel(settingService,userCenter);
    }

    // Has no access modifier and is reached by FollowNewInfoApiFactory from this package. The
    // RetrofitCreator turns the FollowNewInfoApi interface into a callable implementation, once
    // per activity component given the scope.
    @PerActivity
    @Provides
    FollowNewInfoApi provideFollowNewInfoApi(RetrofitCreator retrofitCreator) {
        return retrofitCreator.create(FollowNewInfoApi.class);
    }

    // Follows the same pattern for FollowRoomIdApi, which FollowNewInfoRepository receives lazily.
    @PerActivity
    @Provides
    FollowRoomIdApi provideFollowRoomIdApi(RetrofitCreator retrofitCreator) {
        return retrofitCreator.create(FollowRoomIdApi.class);
    }

    @PerActivity
    @Provides
    public NoticeCountApi provideNoticeCountApi(RetrofitCreator retrofitCreator){
        return retrofitCreator.create(NoticeCountApi.class);
    }

    // Static and free of dependencies, so GossipShowMocFactory keeps one stateless instance of
    // itself and calls this method directly. The interface is bound to GossipShowMocImpl here.
    @PerActivity
    @Provides
    public static GossipShowMoc provideGossipShowMoc() {
        return new GossipShowMocImpl();
    }
}
