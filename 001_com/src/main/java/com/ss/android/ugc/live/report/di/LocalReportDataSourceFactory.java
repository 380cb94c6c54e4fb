/*
 * Supplies the data source made by ReportModule.provideLocalReportDataSource. Each get call reads
 * the remote data source and the ad data service from their providers and passes them on, and the
 * module wraps the remote source in an AdReportRepository. The static provide method does the same
 * with values already in hand. It throws a NullPointerException with the given message if the
 * module returns null, and create is a plain constructor shortcut.
 */
package com.ss.android.ugc.live.report.di;

import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.live.report.d.ReportDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalReportDataSourceFactory implements Factory<ReportDataSource> {
  private final ReportModule reportModule;

  private final Provider<ReportDataSource> remoteSourceProvider;

  private final Provider<IAdDataService> adDataServiceProvider;

  public LocalReportDataSourceFactory(ReportModule reportModule,
      Provider<ReportDataSource> remoteSourceProvider,
      Provider<IAdDataService> adDataServiceProvider) {  
    this.reportModule = reportModule;
    this.remoteSourceProvider = remoteSourceProvider;
    this.adDataServiceProvider = adDataServiceProvider; 
  }

  @SuppressWarnings("unchecked")
  @Override
  public ReportDataSource get() {  
    // Java evaluates arguments left to right, so the remote source is obtained before the ad
    // service is requested.
    return provideLocalReportDataSource(reportModule, remoteSourceProvider.get(), adDataServiceProvider.get());
  }

  public static LocalReportDataSourceFactory create(ReportModule reportModule,
      Provider<ReportDataSource> remoteSourceProvider,
      Provider<IAdDataService> adDataServiceProvider) {  
    return new LocalReportDataSourceFactory(reportModule, remoteSourceProvider, adDataServiceProvider);
  }

  public static ReportDataSource provideLocalReportDataSource(ReportModule instance,
      ReportDataSource remote, IAdDataService adDataService) {  
    return Preconditions.checkNotNull(instance.provideLocalReportDataSource(remote, adDataService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
