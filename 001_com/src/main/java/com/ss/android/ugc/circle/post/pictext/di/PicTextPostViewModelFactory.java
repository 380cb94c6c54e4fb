/*
 * Dagger factory that returns a new PicTextPostViewModel, typed as ViewModel, each time get() is
 * called.
 */
package com.ss.android.ugc.circle.post.pictext.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.circle.post.pictext.repository.PicTextPostManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PicTextPostViewModelFactory implements Factory<ViewModel> {
  /**
   * Supplies the PicTextPostManager passed to each new view model.
   */
  private final javax.inject.Provider<PicTextPostManager> repositoryProvider;

  @Override
  public ViewModel get() {
    return providePicTextPostViewModel(repositoryProvider.get());
  }

  public PicTextPostViewModelFactory(javax.inject.Provider<PicTextPostManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Keeps the provider; the manager is requested on each get() call.
   */
  public static PicTextPostViewModelFactory create(
      javax.inject.Provider<PicTextPostManager> repositoryProvider) {
    return new PicTextPostViewModelFactory(repositoryProvider);
  }

  /**
   * Passes the manager to PicTextPostModule and rejects a null result through checkNotNull, which
   * throws a NullPointerException.
   */
  public static ViewModel providePicTextPostViewModel(PicTextPostManager manager) {
    return Preconditions.checkNotNull(PicTextPostModule.providePicTextPostViewModel(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
