/*
 * Builds a FlameVideoGetViewModel from a FlameTaskDataSource and a FlameTimeRecordViewModel, each
 * drawn from its own provider and passed to the module's getFlameGetViewModel. The
 * FlameTimeRecordViewModel is the same type that
 * FlameFragmentModule_GetFlameDurRecordViewModelFactory supplies. Nothing here links the two
 * inputs, and only the module method combines them.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.flame.videodetailflame.task.FlameTaskDataSource;
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameTimeRecordViewModel;
import com.ss.android.ugc.flame.videodetailflame.viewmodel.FlameVideoGetViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameFragmentModule_GetFlameGetViewModelFactory implements Factory<FlameVideoGetViewModel> {
  private final FlameFragmentModule module;

  private final Provider<FlameTaskDataSource> dataSourceProvider;

  /**
   * Source of the time-record view model that is handed to the module together with the data
   * source.
   */
  private final Provider<FlameTimeRecordViewModel> timeRecordViewModelProvider;

  public FlameFragmentModule_GetFlameGetViewModelFactory(FlameFragmentModule module, Provider<FlameTaskDataSource> dataSourceProvider, Provider<FlameTimeRecordViewModel> timeRecordViewModelProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.timeRecordViewModelProvider = timeRecordViewModelProvider;
  }

  public static FlameFragmentModule_GetFlameGetViewModelFactory create(FlameFragmentModule module, Provider<FlameTaskDataSource> dataSourceProvider, Provider<FlameTimeRecordViewModel> timeRecordViewModelProvider) {
    return new FlameFragmentModule_GetFlameGetViewModelFactory(module, dataSourceProvider, timeRecordViewModelProvider);
  }

  @Override
  public FlameVideoGetViewModel get() {
    // Java evaluates arguments left to right, so the data source is resolved before the
    // time-record view model, and both are resolved again on every get.
    return getFlameGetViewModel(this.module, this.dataSourceProvider.get(), this.timeRecordViewModelProvider.get());
  }

  public static FlameVideoGetViewModel getFlameGetViewModel(FlameFragmentModule module, FlameTaskDataSource dataSource, FlameTimeRecordViewModel model) {
    // The module's result is checked, and a null result throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.getFlameGetViewModel(dataSource, model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
