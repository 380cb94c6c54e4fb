/*
 * Supplies the ReportApi: each get call takes a ServiceFactory from its provider, and
 * ReportModule.provideApi asks it to create an implementation of the ReportApi interface. The
 * static provide method throws a NullPointerException with the given message if that returns null.
 */
package com.ss.android.ugc.live.report.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.report.api.ReportApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportApiFactory implements Factory<ReportApi> {
  private final ReportModule reportModule;

  private final Provider<ServiceFactory> apiProvider;

  public ReportApiFactory(ReportModule reportModule, Provider<ServiceFactory> apiProvider) {  
    this.reportModule = reportModule;
    this.apiProvider = apiProvider; 
  }

  @SuppressWarnings("unchecked")
  @Override
  public ReportApi get() {  
    return provideApi(reportModule, apiProvider.get());
  }

  public static ReportApiFactory create(ReportModule reportModule, Provider<ServiceFactory> apiProvider) {  
    return new ReportApiFactory(reportModule, apiProvider);
  }

  public static ReportApi provideApi(ReportModule instance, ServiceFactory api) {  
    return Preconditions.checkNotNull(instance.provideApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
