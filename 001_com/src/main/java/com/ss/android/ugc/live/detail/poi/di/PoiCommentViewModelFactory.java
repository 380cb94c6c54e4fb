/*
 * Dagger factory that supplies a ViewModel by calling PoiModule2.provideViewModel with a comment
 * data source, an account verifier, an upload service and a members injector for CommentViewModel.
 * get fetches all four dependencies from their providers on every call and asks the module again
 * each time, since this class keeps no instance. The static provideViewModel turns a null result
 * from the module into a NullPointerException carrying the non-@Nullable message.
 */
package com.ss.android.ugc.live.detail.poi.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.live.detail.comment.data.CommentDataSource;
import com.ss.android.ugc.live.detail.comment.vm.CommentViewModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiCommentViewModelFactory implements Factory<ViewModel> {
  private final PoiModule2 module;

  private final Provider<CommentDataSource> commentRepository;

  private final Provider<AccountVerifier> commentConfig;

  private final Provider<IUploadService> uploadService;

  /**
   * Passed on to the module with the other dependencies; it is not applied to anything here.
   */
  private final Provider<MembersInjector<CommentViewModel>> commentInjector;

  /**
   * Arguments are fetched in the module method's parameter order: repository, verifier, upload
   * service, injector.
   */
  @Override
  public ViewModel get() {
    return provideViewModel(module, commentRepository.get(), commentConfig.get(), uploadService.get(), commentInjector.get());
  }

  public PoiCommentViewModelFactory(PoiModule2 module,
      Provider<CommentDataSource> commentRepository,
      Provider<AccountVerifier> commentConfig, Provider<IUploadService> uploadService,
      Provider<MembersInjector<CommentViewModel>> commentInjector) {
    this.module = module;
    this.commentRepository = commentRepository;
    this.commentConfig = commentConfig;
    this.uploadService = uploadService;
    this.commentInjector = commentInjector;
  }

  public static PoiCommentViewModelFactory create(PoiModule2 module,
      Provider<CommentDataSource> commentRepository,
      Provider<AccountVerifier> commentConfig, Provider<IUploadService> uploadService,
      Provider<MembersInjector<CommentViewModel>> commentInjector) {
    return new PoiCommentViewModelFactory(module, commentRepository, commentConfig, uploadService, commentInjector);
  }

  public static ViewModel provideViewModel(PoiModule2 module,
      CommentDataSource commentRepository, AccountVerifier commentConfig,
      IUploadService uploadService, MembersInjector<CommentViewModel> commentInjector) {
    return Preconditions.checkNotNull(module.provideViewModel(commentRepository, commentConfig, uploadService, commentInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
