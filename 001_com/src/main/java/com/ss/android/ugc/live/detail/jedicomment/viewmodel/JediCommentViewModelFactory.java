package com.ss.android.ugc.live.detail.jedicomment.viewmodel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowServiceCreateFactory;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.live.detail.jedicomment.repo.CommentRepository;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.detail.mycomment.CommentEventCenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds JediCommentViewModel objects from seven providers. create and the
 * public constructor only store the providers. get pulls one value from each provider, in
 * constructor order, and passes them to newInstance, which calls the view model's constructor.
 * newInstance can also be used directly by code that already holds all seven dependencies.
 */
public final class JediCommentViewModelFactory implements Factory<JediCommentViewModel> {

    /**
     * Providers are kept instead of values, so each get call fetches dependencies anew. Whether
     * those are shared or fresh is decided by each provider, not by this class.
     */
    private final Provider<CommentRepository> repo;
    private final Provider<IUserCenter> userCenter;
    private final Provider<CommentMocService> commentActionMocService;
    private final Provider<IUploadService> uploadService;
    private final Provider<CommentEventCenter> myCommentDataCenter;
    private final Provider<AccountVerifier> safeVerifyCodeService;
    private final Provider<IFollowServiceCreateFactory> followServiceFactory;

    /**
     * Parameters are positional: provider through provider7 map to repository, user center, moc
     * service, upload service, comment event center, account verifier and follow service factory.
     * That order matches the field list, get and newInstance.
     */
    public JediCommentViewModelFactory(Provider<CommentRepository> provider,
        Provider<IUserCenter> provider2, Provider<CommentMocService> provider3,
        Provider<IUploadService> provider4, Provider<CommentEventCenter> provider5,
        Provider<AccountVerifier> provider6, Provider<IFollowServiceCreateFactory> provider7) {
        this.repo = provider;
        this.userCenter = provider2;
        this.commentActionMocService = provider3;
        this.uploadService = provider4;
        this.myCommentDataCenter = provider5;
        this.safeVerifyCodeService = provider6;
        this.followServiceFactory = provider7;
    }

    @Override
    public JediCommentViewModel get() {
        // Each call queries all seven providers in order and returns a new view model. If any
        // provider throws, construction stops before the view model is made.
        return newInstance(this.repo.get(), this.userCenter.get(), this.commentActionMocService.get(), this.uploadService.get(), this.myCommentDataCenter.get(), this.safeVerifyCodeService.get(), this.followServiceFactory.get());
    }

    public static JediCommentViewModelFactory create(Provider<CommentRepository> provider,
        Provider<IUserCenter> provider2, Provider<CommentMocService> provider3,
        Provider<IUploadService> provider4, Provider<CommentEventCenter> provider5,
        Provider<AccountVerifier> provider6, Provider<IFollowServiceCreateFactory> provider7) {
        return new JediCommentViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static JediCommentViewModel newInstance(CommentRepository commentRepository,
        IUserCenter iUserCenter, CommentMocService commentMocService, IUploadService iUploadService,
        CommentEventCenter commentEventCenter, AccountVerifier accountVerifier,
        IFollowServiceCreateFactory iFollowServiceCreateFactory) {
        // Argument order must match the JediCommentViewModel constructor; the seven types all
        // differ, so a swap fails to compile.
        return new JediCommentViewModel(commentRepository, iUserCenter, commentMocService, iUploadService, commentEventCenter, accountVerifier, iFollowServiceCreateFactory);
    }
}
