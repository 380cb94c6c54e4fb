/*
 * Supplies the report view model through ReportViewModelModule.provideReportViewModel: each get
 * call reads a ReportRepository and an IUploadService from their providers and passes them on, and
 * the module builds a ReportViewModel. The result is typed only as ViewModel, matching the map
 * binding that the module contributes to. A null result is rejected with a NullPointerException
 * carrying the given message.
 */
package com.ss.android.ugc.live.report.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.live.report.d.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportViewModelFactory implements Factory<ViewModel> {
  /**
   * Holds a ReportViewModelModule, the module whose method get calls, not a ReportModule.
   */
  private final ReportViewModelModule reportModule;

  private final Provider<ReportRepository> repositoryProvider;

  private final Provider<IUploadService> uploadServiceProvider;

  public ReportViewModelFactory(ReportViewModelModule reportModule,
      Provider<ReportRepository> repositoryProvider,
      Provider<IUploadService> uploadServiceProvider) {  
    this.reportModule = reportModule;
    this.repositoryProvider = repositoryProvider;
    this.uploadServiceProvider = uploadServiceProvider; 
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewModel get() {  
    return provideReportViewModel(reportModule, repositoryProvider.get(), uploadServiceProvider.get());
  }

  public static ReportViewModelFactory create(ReportViewModelModule reportModule,
      Provider<ReportRepository> repositoryProvider,
      Provider<IUploadService> uploadServiceProvider) {  
    return new ReportViewModelFactory(reportModule, repositoryProvider, uploadServiceProvider);
  }

  public static ViewModel provideReportViewModel(ReportViewModelModule instance,
      ReportRepository reportRepository, IUploadService uploadService) {  
    return Preconditions.checkNotNull(instance.provideReportViewModel(reportRepository, uploadService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
