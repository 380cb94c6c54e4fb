/*
 * Produces the comment ViewModel by taking a data source, an account verifier, an upload service
 * and a members injector from four providers and passing them to CommentModule.provideViewModel.
 * The component creates the factory once through create() and calls get() per request. Every get()
 * asks each provider again, so whether the parts are shared depends on the providers supplied. The
 * static provideViewModel is the one place where the module's result is checked for null.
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

public final class CommentBindingViewModelFactory implements Factory<ViewModel> {
  private final CommentModule module;

  private final Provider<CommentDataSource> repositoryProvider;

  private final Provider<AccountVerifier> userServiceProvider;

  private final Provider<IUploadService> uploadServiceProvider;

  /**
   * Supplies the MembersInjector for CommentViewModel, which is handed to the module unchanged.
   */
  private final Provider<MembersInjector<CommentViewModel>> injectorProvider;

  public CommentBindingViewModelFactory(CommentModule module,
      Provider<CommentDataSource> repositoryProvider,
      Provider<AccountVerifier> userServiceProvider,
      Provider<IUploadService> uploadServiceProvider,
      Provider<MembersInjector<CommentViewModel>> injectorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userServiceProvider = userServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are read in parameter order: repository, account verifier, upload service,
    // injector; a provider that fails stops the ones after it from being read.
    return provideViewModel(module, repositoryProvider.get(), userServiceProvider.get(), uploadServiceProvider.get(), injectorProvider.get());
  }

  public static CommentBindingViewModelFactory create(CommentModule module,
      Provider<CommentDataSource> repositoryProvider,
      Provider<AccountVerifier> userServiceProvider,
      Provider<IUploadService> uploadServiceProvider,
      Provider<MembersInjector<CommentViewModel>> injectorProvider) {
    return new CommentBindingViewModelFactory(module, repositoryProvider, userServiceProvider, uploadServiceProvider, injectorProvider);
  }

  /**
   * Fails with NullPointerException and the given message if the module returns null.
   */
  public static ViewModel provideViewModel(CommentModule instance, CommentDataSource dataSource,
      AccountVerifier accountVerifier, IUploadService uploadService,
      MembersInjector<CommentViewModel> injector) {
    return Preconditions.checkNotNull(instance.provideViewModel(dataSource, accountVerifier, uploadService, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
