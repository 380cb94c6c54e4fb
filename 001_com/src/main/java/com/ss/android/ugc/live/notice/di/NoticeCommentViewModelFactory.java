/*
 * Produces a comment ViewModel for the NoticeFragmentModule graph from a CommentDataSource, an
 * AccountVerifier and a CommentViewModel members injector, passed to
 * NoticeFragmentModule.provideViewModel. Unlike CommentBindingViewModelFactory, it takes no upload
 * service. Each get() asks all three providers again, then the static provideViewModel checks the
 * module's result for null.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoticeCommentViewModelFactory implements Factory<ViewModel> {
    private final NoticeFragmentModule module;
    private final Provider<CommentDataSource> repositoryProvider;
    /**
     * Holds the AccountVerifier provider; create() names this argument userHelperProvider but
     * passes it straight into this field.
     */
    private final Provider<AccountVerifier> userServiceProvider;
    private final Provider<MembersInjector<CommentViewModel>> injectorProvider;

    public NoticeCommentViewModelFactory(
        NoticeFragmentModule module,
        Provider<CommentDataSource> repositoryProvider,
        Provider<AccountVerifier> userServiceProvider,
        Provider<MembersInjector<CommentViewModel>> injectorProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.userServiceProvider = userServiceProvider;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewModel get() {
        // Providers are read in the order repository, account verifier, injector, matching the
        // module method's parameters.
        return provideViewModel(module, repositoryProvider.get(), userServiceProvider.get(), injectorProvider.get());
    }

    public static NoticeCommentViewModelFactory create(NoticeFragmentModule module,
        Provider<CommentDataSource> repositoryProvider,
        Provider<AccountVerifier> userHelperProvider,
        Provider<MembersInjector<CommentViewModel>> injectorProvider) {
        return new NoticeCommentViewModelFactory(module, repositoryProvider, userHelperProvider, injectorProvider);
    }

    /**
     * Throws NullPointerException with the message when the module returns null.
     */
    public static ViewModel provideViewModel(NoticeFragmentModule instance, CommentDataSource repository, AccountVerifier accountVerifier, MembersInjector<CommentViewModel> injector) {
        return Preconditions.checkNotNull(instance.provideViewModel(repository, accountVerifier, injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
