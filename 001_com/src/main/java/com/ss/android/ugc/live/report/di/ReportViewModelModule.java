/*
 * Adds a ReportViewModel, built from the report repository and the upload service, to the
 * ViewModel map binding under the ReportViewModel class key, scoped @PerActivity so one instance
 * serves a component of that scope.
 */
package com.ss.android.ugc.live.report.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.live.report.d.ReportRepository;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class ReportViewModelModule {
    @PerActivity
    @ViewModelKey(ReportViewModel.class)
    @Provides
    @IntoMap
    public ViewModel provideReportViewModel(ReportRepository reportRepository, IUploadService uploadService) {
        return new ReportViewModel(reportRepository, uploadService);
    }
}
