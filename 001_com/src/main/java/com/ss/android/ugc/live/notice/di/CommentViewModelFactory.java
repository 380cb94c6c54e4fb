/*
 * Supplies the comment ViewModel to Dagger as a Factory<ViewModel>. The constructor or the static
 * create method stores one module and four providers; each get() call asks every provider for an
 * instance and hands them, in a fixed order, to the module's provideViewModel. The static
 * provideViewModel can also be called directly with ready objects, and both paths end in a null
 * check, so a module that returns null fails with a NullPointerException carrying the message
 * shown instead of passing null on.
 */
package com.ss.android.ugc.live.notice.di;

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
  private final CommentModule2 module;
  private final Provider<CommentDataSource> commentManagerProvider;
  /**
   * Supplies the AccountVerifier that reaches the module as its commentConfig argument.
   */
  private final Provider<AccountVerifier> commentConfigProvider;
  private final Provider<IUploadService> uploadServiceProvider;
  private final Provider<MembersInjector<CommentViewModel>> membersInjectorProvider;

  public CommentViewModelFactory(
      CommentModule2 module,
      Provider<CommentDataSource> commentManagerProvider,
      Provider<AccountVerifier> commentConfigProvider,
      Provider<IUploadService> uploadServiceProvider,
      Provider<MembersInjector<CommentViewModel>> membersInjectorProvider) {
    this.module = module;
    this.commentManagerProvider = commentManagerProvider;
    this.commentConfigProvider = commentConfigProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.membersInjectorProvider = membersInjectorProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are queried on every call and nothing is cached here, so whether the parts are
    // shared or fresh depends on how each provider is scoped.
    return provideViewModel(
        module,
        commentManagerProvider.get(),
        commentConfigProvider.get(),
        uploadServiceProvider.get(),
        membersInjectorProvider.get());
  }

  public static CommentViewModelFactory create(
      CommentModule2 module,
      Provider<CommentDataSource> commentManagerProvider,
      Provider<AccountVerifier> commentConfigProvider,
      Provider<IUploadService> uploadServiceProvider,
      Provider<MembersInjector<CommentViewModel>> membersInjectorProvider) {
    return new CommentViewModelFactory(
        module,
        commentManagerProvider,
        commentConfigProvider,
        uploadServiceProvider,
        membersInjectorProvider);
  }

  public static ViewModel provideViewModel(
      CommentModule2 instance,
      CommentDataSource commentManager,
      AccountVerifier commentConfig,
      IUploadService uploadService,
      MembersInjector<CommentViewModel> injector) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(commentManager, commentConfig, uploadService, injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
