/*
 * Supplies the ReportRepository through ReportModule.provideRepository: each get call reads the
 * context, then the remote source, then the local source from three providers and passes them on
 * in that order. The two source providers share one type, so only the constructor's argument order
 * decides which source counts as remote, and swapping them would silently swap their roles. A null
 * result from the module is rejected with a NullPointerException carrying the given message.
 */
package com.ss.android.ugc.live.report.di;

import android.content.Context;

import com.ss.android.ugc.live.report.d.ReportDataSource;
import com.ss.android.ugc.live.report.d.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportRepositoryFactory implements Factory<ReportRepository> {
  private final ReportModule reportModule;

  private final Provider<Context> contextProvider;

  private final Provider<ReportDataSource> remoteSourceProvider;

  private final Provider<ReportDataSource> localSourceProvider;

  public ReportRepositoryFactory(ReportModule reportModule, Provider<Context> contextProvider,
      Provider<ReportDataSource> remoteSourceProvider,
      Provider<ReportDataSource> localSourceProvider) {  
    this.reportModule = reportModule;
    this.contextProvider = contextProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider; 
  }

  @SuppressWarnings("unchecked")
  @Override
  public ReportRepository get() {  
    return provideRepository(reportModule, contextProvider.get(), remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static ReportRepositoryFactory create(ReportModule reportModule,
      Provider<Context> contextProvider, Provider<ReportDataSource> remoteSourceProvider,
      Provider<ReportDataSource> localSourceProvider) {  
    return new ReportRepositoryFactory(reportModule, contextProvider, remoteSourceProvider, localSourceProvider);
  }

  public static ReportRepository provideRepository(ReportModule instance, Context context,
      ReportDataSource remoteSource, ReportDataSource localSource) {  
    return Preconditions.checkNotNull(instance.provideRepository(context, remoteSource, localSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
