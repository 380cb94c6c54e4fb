/*
 * Declares the activity-scoped bindings for the POI detail screen: the API built from a
 * ServiceFactory, a comment MOC logger, a repository over that API, and two view models entered
 * into a multibound ViewModel map. The bindings chain: the repository takes the API and the list
 * view model takes the repository, so within one activity scope the same API and repository are
 * reused. Through includes it also pulls in every binding of PoiVideoDetailModule.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;
import com.ss.android.ugc.live.detail.poi.videodetail.PoiCommentMocLogger;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailRepository;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoListViewModel;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(
        includes = {PoiVideoDetailModule.class}
)
public class PoiDetailModule {

    @PerActivity
    @Provides
    public PoiDetailApi providePoiDetailApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(PoiDetailApi.class);
    }

    @PerActivity
    @Provides
    CommentMocService provideCommentActionMoc() {
        return new PoiCommentMocLogger();
    }

    @PerActivity
    @Provides
    public PoiDetailRepository provideContentRepo(PoiDetailApi service) {
        return new PoiDetailRepository(service);
    }

    @Provides
    @IntoMap
    @ViewModelKey(ShareToCopyLinkViewModel.class)
    @PerActivity
    public ViewModel provideShareToShortUrlViewModel(
            IUserCenter userCenter,
            ShortUrlService shortUrlService) {
        return new ShareToCopyLinkViewModel(userCenter, shortUrlService);
    }

    @Provides
    @IntoMap
    @ViewModelKey(PoiVideoListViewModel.class)
    @PerActivity
    public ViewModel provideListViewModel(PoiDetailRepository repository, MediaDetailActionModel actionModel, AccountVerifier service) {
        return new PoiVideoListViewModel(repository, actionModel, service);
    }

}
