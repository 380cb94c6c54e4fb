/*
 * Provides the LiveRecordViewModel as a plain ViewModel for the Dagger map binding. get() pulls a
 * SearchRepository2 from its provider and passes it to
 * LiveRecordModule.provideLiveRecordViewModel, so the view model wraps whatever repository the
 * graph supplies at that call.
 */
package com.ss.android.ugc.live.profile.liverecord.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.profile.liverecord.repository.SearchRepository2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveRecordViewModel_Factory implements Factory<ViewModel> {
  private final LiveRecordModule module;

  private final Provider<SearchRepository2> repositoryProvider;

  public LiveRecordViewModel_Factory(LiveRecordModule module,
      Provider<SearchRepository2> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideLiveRecordViewModel(module, repositoryProvider.get());
  }

  public static LiveRecordViewModel_Factory create(LiveRecordModule module,
      Provider<SearchRepository2> repositoryProvider) {
    return new LiveRecordViewModel_Factory(module, repositoryProvider);
  }

  public static ViewModel provideLiveRecordViewModel(LiveRecordModule instance,
      SearchRepository2 repository) {
    // A null view model from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLiveRecordViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
