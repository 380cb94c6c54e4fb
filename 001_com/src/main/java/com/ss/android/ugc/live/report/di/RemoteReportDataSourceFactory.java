/*
 * Supplies the data source made by ReportModule.provideRemoteReportDataSource: each get call takes
 * a ReportApi from its provider and passes it on, and the module wraps it in an
 * ApiReportRepository. The static provide method throws a NullPointerException carrying the given
 * message if the module returns null.
 */
package com.ss.android.ugc.live.report.di;

import com.ss.android.ugc.live.report.api.ReportApi;
import com.ss.android.ugc.live.report.d.ReportDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteReportDataSourceFactory implements Factory<ReportDataSource> {
  private final ReportModule reportModule;

  private final Provider<ReportApi> apiProvider;

  public RemoteReportDataSourceFactory(ReportModule reportModule, Provider<ReportApi> apiProvider) {  
    this.reportModule = reportModule;
    this.apiProvider = apiProvider; 
  }

  @SuppressWarnings("unchecked")
  @Override
  public ReportDataSource get() {  
    return provideRemoteReportDataSource(reportModule, apiProvider.get());
  }

  public static RemoteReportDataSourceFactory create(ReportModule reportModule,
      Provider<ReportApi> apiProvider) {  
    return new RemoteReportDataSourceFactory(reportModule, apiProvider);
  }

  public static ReportDataSource provideRemoteReportDataSource(ReportModule instance,
      ReportApi api) {  
    return Preconditions.checkNotNull(instance.provideRemoteReportDataSource(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
