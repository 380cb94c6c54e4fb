/*
 * Declares the Dagger bindings for the comment screen. A ServiceFactory becomes a CommentApi,
 * which together with the Application feeds the remote CommentApi2, while the Application alone
 * feeds the local one. Both sources combine into the CommentDataSource repository.
 * CommentViewModel takes that repository together with an AccountVerifier, an IUploadService and a
 * members injector. Three view models are contributed to a map keyed by their class.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.api.MocCommentApi;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.CommentRepository;
import com.ss.android.ugc.live.detail.comment.data.LocalCommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.RemoteCommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.AudioCommentGuideViewModel;
import com.ss.android.ugc.live.detail.comment.vm.CommentPrefetchMonitorVM;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import dagger.MembersInjector;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@dagger.Module
public class CommentModule {


    /**
     * Static and unscoped, so each injection point gets a new UploadService built with
     * UploadConfig.USER_APP_KEY. Being static also lets UploadServiceFactory call it without a
     * module instance.
     */
    @Provides
    public static IUploadService provideUploadService() {
        return new UploadService(UploadConfig.USER_APP_KEY);
    }

    @ViewModelKey(AudioCommentGuideViewModel.class)
    @IntoMap
    @PerFragment
    @Provides
    public ViewModel provideAudioCommentGuideViewModel() {
        return new AudioCommentGuideViewModel();
    }

    @ViewModelKey(CommentPrefetchMonitorVM.class)
    @IntoMap
    @PerFragment
    @Provides
    public ViewModel provideCommentPrefetchMonitorViewModel() {
        return new CommentPrefetchMonitorVM();
    }

    @PerFragment
    @Provides
    @Local
    public CommentApi2 provideLocalCommentDataSource(Application application) {
        return new LocalCommentDataSource(application);
    }

    @PerFragment
    @Provides
    public CommentApi provideApi(ServiceFactory retrofitFactory) {
        // The Retrofit-created implementation is not returned directly but wrapped in
        // MocCommentApi.
        CommentApi commentApi = retrofitFactory.create(CommentApi.class);
        return new MocCommentApi(commentApi);
    }

    @PerFragment
    @Provides
    @Remote
    public CommentApi2 provideRemoteCommentDataSource(CommentApi api, Application application) {
        return new RemoteCommentDataSource(api, application);
    }


    @PerFragment
    @Provides
    public CommentDataSource provideRepository(@Remote CommentApi2 remoteDataSource, @Local CommentApi2 localDataSource) {
        return new CommentRepository(remoteDataSource, localDataSource);
    }

    @ViewModelKey(CommentViewModel.class)
    @IntoMap
    @PerFragment
    @Provides
    public ViewModel provideViewModel(CommentDataSource repository, AccountVerifier accountVerifier, IUploadService uploadService, MembersInjector<CommentViewModel> memberInjector) {
        return new CommentViewModel(repository,accountVerifier,uploadService,memberInjector);
    }

}
