/*
 * Produces a ViewModel through CommunityModule.provideViewModel from a CommentDataSource, an
 * AccountVerifier, an IUploadService and a MembersInjector for CommentViewModel. It sits at the
 * end of the comment chain in this package: RepositoryFactory can yield the CommentDataSource and
 * UploadServiceFactory the IUploadService.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<ViewModel> {
  private final CommunityModule module;

  private final Provider<CommentDataSource> repositoryProvider;

  /**
   * Carries the AccountVerifier, which the module receives as its service parameter.
   */
  private final Provider<AccountVerifier> dataProvider;

  private final Provider<IUploadService> uploadServiceProvider;

  private final Provider<MembersInjector<CommentViewModel>> injectorProvider;

  public ViewModelFactory(CommunityModule module,
      Provider<CommentDataSource> repositoryProvider, Provider<AccountVerifier> dataProvider,
      Provider<IUploadService> uploadServiceProvider,
      Provider<MembersInjector<CommentViewModel>> injectorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.uploadServiceProvider = uploadServiceProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewModel get() {
    // Every call resolves the whole chain behind repositoryProvider. When those bindings are
    // unscoped, that means new local and remote data sources and a new repository each time.
    return provideViewModel(module, repositoryProvider.get(), dataProvider.get(), uploadServiceProvider.get(), injectorProvider.get());
  }

  public static ViewModelFactory create(CommunityModule module,
      Provider<CommentDataSource> repositoryProvider, Provider<AccountVerifier> dataProvider,
      Provider<IUploadService> uploadServiceProvider,
      Provider<MembersInjector<CommentViewModel>> injectorProvider) {
    return new ViewModelFactory(module, repositoryProvider, dataProvider, uploadServiceProvider, injectorProvider);
  }

  public static ViewModel provideViewModel(CommunityModule instance, CommentDataSource repository,
      AccountVerifier service, IUploadService uploadService,
      MembersInjector<CommentViewModel> injector) {
    // A null ViewModel from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideViewModel(repository, service, uploadService, injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
