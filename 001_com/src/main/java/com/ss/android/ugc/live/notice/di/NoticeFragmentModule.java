/*
 * Supplies the per-fragment notice and comment bindings. A NoticeApi made by the ServiceFactory
 * feeds NoticeRepositoryImpl, and that repository backs both NotificationViewModelFactory and the
 * map-bound NotificationViewModel. For comments, a ServiceFactory CommentApi is wrapped in
 * MocCommentApi and then passed, together with the Application, to RemoteCommentDataSource. That
 * source is joined with the @Local LocalCommentDataSource in CommentRepository, which feeds the
 * map-bound CommentViewModel. Every binding is @PerFragment, so inside one fragment subcomponent
 * its dependents share a single repository and API object.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.OrgUserService;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.api.MocCommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.CommentRepository;
import com.ss.android.ugc.live.detail.comment.data.LocalCommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.RemoteCommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.notice.api.NoticeApi;
import com.ss.android.ugc.live.notice.repository.INoticeRepository;
import com.ss.android.ugc.live.notice.repository.NoticeRepositoryImpl;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;

import dagger.MembersInjector;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@dagger.Module
public class NoticeFragmentModule {

    @Local
    @PerFragment
    @Provides
    public CommentApi2 provideLocalCommentDataSource(Application application) {
        return new LocalCommentDataSource(application);
    }

    @PerFragment
    @Provides
    public NoticeApi provideNoticeApi(ServiceFactory apiFactory) {
        return apiFactory.create(NoticeApi.class);
    }

    @PerFragment
    @Provides
    public INoticeRepository provideNoticeRepository(NoticeApi noticeApi, IUserCenter userCenter) {
        return new NoticeRepositoryImpl(noticeApi, userCenter);
    }

    /**
     * In a component that installs this module, the CommentApi argument is the MocCommentApi built
     * by provideCommentApi.
     */
    @Remote
    @PerFragment
    @Provides
    public CommentApi2 provideRemoteCommentDataSource(CommentApi commentApi, Application application) {

        return new RemoteCommentDataSource(commentApi, application);
    }

    /**
     * The qualifiers pick which CommentApi2 lands in each constructor slot. Swapping them would
     * still compile but would pass the remote source where the local one goes.
     */
    @PerFragment
    @Provides
    public CommentDataSource provideRepository(@Remote CommentApi2 remoteCommentApi,
                                               @Local CommentApi2 localCommentApi) {
        return new CommentRepository(remoteCommentApi, localCommentApi);
    }

    @Provides
    @PerFragment
    public CommentApi provideCommentApi(ServiceFactory apiFactory) {
        return new MocCommentApi(apiFactory.create(CommentApi.class));
    }

    @Provides
    @PerFragment
    public NotificationViewModelFactory notificationViewModelFactory(INoticeRepository noticeRepository, IUserCenter iUserCenter, OrgUserService orgUserService) {
        return new NotificationViewModelFactory(noticeRepository, iUserCenter, orgUserService);
    }

    @ViewModelKey(CommentViewModel.class)
    @Provides
    @PerFragment
    @IntoMap
    public ViewModel provideViewModel(CommentDataSource dataSource, AccountVerifier accountVerifier, MembersInjector<CommentViewModel> viewModelMembersInjector) {
        return new CommentViewModel(dataSource, accountVerifier, viewModelMembersInjector);
    }

    /**
     * Built from the same INoticeRepository, IUserCenter and OrgUserService as
     * notificationViewModelFactory, so both paths share one repository within a fragment.
     */
    @ViewModelKey(NotificationViewModel.class)
    @Provides
    @PerFragment
    @IntoMap
    public ViewModel provideNotificationViewModel(INoticeRepository noticeRepository, IUserCenter iUserCenter, OrgUserService orgUserService) {
        return new NotificationViewModel(noticeRepository, iUserCenter, orgUserService);
    }
}
