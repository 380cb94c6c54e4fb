/*
 * Declares the report screen's bindings as a chain. ServiceFactory yields ReportApi, ReportApi
 * yields the @Remote data source, an ApiReportRepository, and that remote source plus the ad data
 * service yield the @Local AdReportRepository. The repository then takes the context and both
 * sources. The adapter, the API, both data sources and the repository are @PerActivity, so one
 * instance of each serves a component of that scope, while the upload service is unscoped and
 * static.
 */
package com.ss.android.ugc.live.report.di;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

import com.ss.android.ugc.core.ad.IAdDataService;
import com.ss.android.ugc.core.di.qualifier.Local;
import com.ss.android.ugc.core.di.qualifier.Remote;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadConfig;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.live.report.adapter.ReportAdapter;
import com.ss.android.ugc.live.report.api.ReportApi;
import com.ss.android.ugc.live.report.d.AdReportRepository;
import com.ss.android.ugc.live.report.d.ApiReportRepository;
import com.ss.android.ugc.live.report.d.ReportDataSource;
import com.ss.android.ugc.live.report.d.ReportRepository;
import com.ss.android.ugc.live.report.d.ReportRepositoryImpl;

import dagger.Module;
import dagger.Provides;

import java.util.Map;

import javax.inject.Provider;

@Module
public class ReportModule {

    @Provides
    @PerActivity
    public ReportAdapter provideReportAdapter(Map<Integer, Provider<ViewHolderFactory>> factoryMap, ViewModelProvider.Factory viewModelFactory) {
        return new ReportAdapter(factoryMap, viewModelFactory);
    }

    @Provides
    public static IUploadService provideUploadService() {
        // Unscoped, so each injection builds a new UploadService with the user app key.
        return new UploadService(UploadConfig.USER_APP_KEY);
    }

    @PerActivity
    @Provides
    public ReportApi provideApi(ServiceFactory api) {
        return api.create(ReportApi.class);
    }

    @PerActivity
    @Remote
    @Provides
    public ReportDataSource provideRemoteReportDataSource(ReportApi api) {
        return new ApiReportRepository(api);
    }

    @PerActivity
    @Local
    @Provides
    public ReportDataSource provideLocalReportDataSource(@Remote ReportDataSource remote,
                                                         IAdDataService service) {
        return new AdReportRepository(remote, service);
    }

    @PerActivity
    @Provides
    public ReportRepository provideRepository(Context context, @Remote ReportDataSource remoteSource, @Local ReportDataSource localSource) {
        return new ReportRepositoryImpl(context, remoteSource, localSource);
    }
}
