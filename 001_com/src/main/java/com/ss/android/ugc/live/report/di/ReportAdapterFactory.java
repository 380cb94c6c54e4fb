/*
 * Supplies the ReportAdapter through ReportModule.provideReportAdapter. Each get call pulls the
 * map of view types to ViewHolderFactory providers and the ViewModelProvider.Factory from their
 * providers and passes both on. This class keeps no cache, so each get call yields a new adapter.
 * Any sharing comes from the @PerActivity scope on the module method.
 */
package com.ss.android.ugc.live.report.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.report.adapter.ReportAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ReportAdapterFactory implements Factory<ReportAdapter> {
  private final ReportModule reportModule;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> adapterMapProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportAdapterFactory(ReportModule reportModule,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> adapterMapProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {  
    this.reportModule = reportModule;
    this.adapterMapProvider = adapterMapProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider; 
  }

  @SuppressWarnings("unchecked")
  @Override
  public ReportAdapter get() {  
    return provideReportAdapter(reportModule, adapterMapProvider.get(), viewModelFactoryProvider.get());
  }

  public static ReportAdapterFactory create(ReportModule reportModule,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> adapterMapProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {  
    return new ReportAdapterFactory(reportModule, adapterMapProvider, viewModelFactoryProvider);
  }

  public static ReportAdapter provideReportAdapter(ReportModule instance,
      Map<Integer, Provider<ViewHolderFactory>> factoryMap, ViewModelProvider.Factory viewModelFactory) {  
    // A null result from the module is rejected here with a NullPointerException carrying the
    // given message, instead of reaching the injection site.
    return Preconditions.checkNotNull(instance.provideReportAdapter(factoryMap, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
