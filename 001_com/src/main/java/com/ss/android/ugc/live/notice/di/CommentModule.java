/*
 * Dagger module that wires the comment feature for a fragment. A CommentApi built by
 * ServiceFactory is wrapped in MocCommentApi and feeds a RemoteCommentDataSource. A
 * LocalCommentDataSource is built from the Application, and both sources are combined into a
 * CommentRepository exposed as CommentDataSource. That repository, an AccountVerifier, an upload
 * service and a members injector then build CommentViewModel, which is registered in the ViewModel
 * map under its class. Per-fragment scoped bindings yield one instance per fragment component.
 */
package com.ss.android.ugc.live.notice.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.lightblock.BlockKey;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.comment.api.MocCommentApi;
import com.ss.android.ugc.live.detail.comment.CommentInputBlock;
import com.ss.android.ugc.live.detail.comment.data.CommentApi2;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.CommentRepository;
import com.ss.android.ugc.live.detail.comment.data.LocalCommentDataSource;
import com.ss.android.ugc.live.detail.comment.data.RemoteCommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.detail.moc.guest.GuestCommentMocReporter;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.account.AccountVerifier;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class CommentModule {
    /**
     * Unscoped and static, so every injection point gets a fresh UploadService built with the user
     * app key.
     */
    @Provides
    public static IUploadService provideUploadService() {
        return new UploadService(UploadConfig.USER_APP_KEY);
    }

    @Provides
    @PerFragment
    CommentMocService provideGuestService() {
        return new GuestCommentMocReporter();
    }

    /**
     * Adds the CommentInputBlock injector to a map keyed by block class, so the block framework
     * can inject a CommentInputBlock looked up by that key.
     */
    @Provides
    @PerFragment
    @BlockKey(CommentInputBlock.class)
    @IntoMap
    public MembersInjector provideCommentInputBlock(MembersInjector<CommentInputBlock> commentInputBlockMembersInjector) {
        return commentInputBlockMembersInjector;
    }

    @Provides
    @Local
    @PerFragment
    public CommentApi2 provideLocalCommentDataSource(Application app) {
        return new LocalCommentDataSource(app);
    }

    @PerFragment
    @Provides
    public CommentApi provideCommentApi(ServiceFactory factory) {
        return new MocCommentApi(factory.create(CommentApi.class));
    }

    @Provides
    @PerFragment
    @Remote
    public CommentApi2 provideRemoteCommentDataSource(CommentApi api, Application app) {
        return new RemoteCommentDataSource(api, app);
    }

    @Provides
    @PerFragment
    public CommentDataSource provideRepository(@Remote CommentApi2 remote, @Local CommentApi2 local) {
        return new CommentRepository(remote, local);
    }

    @Provides
    @ViewModelKey(CommentViewModel.class)
    @PerFragment
    @IntoMap
    public ViewModel provideViewModel(CommentDataSource commentDataSource, AccountVerifier accountVerifier, IUploadService uploadService, MembersInjector<CommentViewModel> viewModelMembersInjector) {
        return new CommentViewModel(commentDataSource, accountVerifier, uploadService, viewModelMembersInjector);
    }
}
