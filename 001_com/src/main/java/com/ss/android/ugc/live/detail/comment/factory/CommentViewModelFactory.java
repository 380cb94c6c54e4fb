/*
 * Creates CommentViewModel instances through CommentModule.provideViewModel. Each get() resolves
 * four providers: the CommentDataSource repository, an AccountVerifier, an IUploadService and a
 * MembersInjector for CommentViewModel. The static method forwards them in that order and
 * null-checks the result. No instance is kept between calls.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentViewModelFactory implements Factory<ViewModel> {
    private final CommentModule commentModule;
    private final Provider<CommentDataSource> repositoryProvider;
    /**
     * Named dependencyProvider but supplies the AccountVerifier, which becomes the module's second
     * argument.
     */
    private final Provider<AccountVerifier> dependencyProvider;
    private final Provider<IUploadService> uploadServiceProvider;
    /**
     * The MembersInjector is itself provided, so the view model receives the injector object
     * instead of having members injected here.
     */
    private final Provider<MembersInjector<CommentViewModel>> membersInjectorProvider;

    public CommentViewModelFactory(CommentModule commentModule, Provider<CommentDataSource> repositoryProvider, Provider<AccountVerifier> dependencyProvider, Provider<IUploadService> uploadServiceProvider, Provider<MembersInjector<CommentViewModel>> membersInjectorProvider) {
        this.commentModule = commentModule;
        this.repositoryProvider = repositoryProvider;
        this.dependencyProvider = dependencyProvider;
        this.uploadServiceProvider = uploadServiceProvider;
        this.membersInjectorProvider = membersInjectorProvider;
    }

    @Override
    public ViewModel get() {
        // The providers are resolved left to right in argument order before the module is called.
        return provideViewModel(this.commentModule, this.repositoryProvider.get(), this.dependencyProvider.get(), this.uploadServiceProvider.get(), this.membersInjectorProvider.get());
    }

    public static CommentViewModelFactory create(CommentModule commentModule, Provider<CommentDataSource> repositoryProvider, Provider<AccountVerifier> dependencyProvider, Provider<IUploadService> uploadServiceProvider, Provider<MembersInjector<CommentViewModel>> membersInjectorProvider) {
        return new CommentViewModelFactory(commentModule, repositoryProvider, dependencyProvider, uploadServiceProvider, membersInjectorProvider);
    }

    public static ViewModel provideViewModel(CommentModule commentModule, CommentDataSource repository, AccountVerifier accountVerifier, IUploadService uploadService, MembersInjector<CommentViewModel> memberInjector) {
        return Preconditions.checkNotNull(commentModule.provideViewModel(repository, accountVerifier, uploadService, memberInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
