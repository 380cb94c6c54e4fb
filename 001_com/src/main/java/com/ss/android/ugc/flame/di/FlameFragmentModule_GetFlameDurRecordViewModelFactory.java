/*
 * Supplies a FlameTimeRecordViewModel by passing a FlameTimeRecord from its provider to the
 * module's getFlameDurRecordViewModel. get resolves the record again on every call, so whether the
 * record or the view model is shared depends on how those providers are bound elsewhere.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.videodetailflame.task.FlameTimeRecord;
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameTimeRecordViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameFragmentModule_GetFlameDurRecordViewModelFactory implements Factory<FlameTimeRecordViewModel> {
  private final FlameFragmentModule module;

  private final Provider<FlameTimeRecord> timeRecordProvider;

  public FlameFragmentModule_GetFlameDurRecordViewModelFactory(FlameFragmentModule module, Provider<FlameTimeRecord> timeRecordProvider) {
    this.module = module;
    this.timeRecordProvider = timeRecordProvider;
  }

  public static FlameFragmentModule_GetFlameDurRecordViewModelFactory create(FlameFragmentModule module, Provider<FlameTimeRecord> timeRecordProvider) {
    return new FlameFragmentModule_GetFlameDurRecordViewModelFactory(module, timeRecordProvider);
  }

  @Override
  public FlameTimeRecordViewModel get() {
    return getFlameDurRecordViewModel(this.module, this.timeRecordProvider.get());
  }

  public static FlameTimeRecordViewModel getFlameDurRecordViewModel(FlameFragmentModule module, FlameTimeRecord timeRecord) {
    // A null result from the module is rejected here with a NullPointerException carrying this
    // message, so callers of get never receive null.
    return Preconditions.checkNotNull(module.getFlameDurRecordViewModel(timeRecord), "Cannot return null from a non-@Nullable @Provides method");
  }
}
