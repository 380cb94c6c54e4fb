/*
 * A Dagger factory that supplies the jump-style ViewHolderFactory through the module's
 * provideJumpViewHolderFactory. It passes in a view-model factory and the ReportActivity. The
 * module and both providers are stored once, and every get() asks the providers again before
 * calling the module. A null result throws instead of reaching the caller.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.report.ReportActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowJumpItemFactory_Factory implements Factory<ViewHolderFactory> {
  private final ReportViewHolderModule module;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<ReportActivity> activity;

  @Override
  public ViewHolderFactory get() {
    return provideFollowJumpItemFactory(module, viewModelFactory.get(), activity.get());
  }

  public static FollowJumpItemFactory_Factory create(ReportViewHolderModule module,
      Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ReportActivity> activity) {
    return new FollowJumpItemFactory_Factory(module, viewModelFactory, activity);
  }

  public FollowJumpItemFactory_Factory(ReportViewHolderModule module, Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<ReportActivity> activity) {
    this.module = module;
    this.viewModelFactory = viewModelFactory;
    this.activity = activity;
  }

  public static ViewHolderFactory provideFollowJumpItemFactory(ReportViewHolderModule instance,
      ViewModelProvider.Factory viewModelFactory, ReportActivity activity) {
    return Preconditions.checkNotNull(instance.provideJumpViewHolderFactory(viewModelFactory, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
