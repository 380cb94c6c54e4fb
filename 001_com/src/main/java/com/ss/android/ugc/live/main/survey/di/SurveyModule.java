/*
 * A Dagger module for the survey types. SurveyApi is created from the injected ServiceFactory, and
 * SurveyRepository is a SurveyRepositoryImpl built around a lazy SurveyApi.
 */
package com.ss.android.ugc.live.main.survey.di;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.main.survey.model.SurveyApi;
import com.ss.android.ugc.live.main.survey.model.SurveyRepository;
import com.ss.android.ugc.live.main.survey.model.SurveyRepositoryImpl;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class SurveyModule {
    /**
     * Scoped per activity, so one repository is shared within each activity-scoped component that
     * uses this module.
     */
    @Provides
    @PerActivity
    public static SurveyRepository provideSurveyRepository(Lazy<SurveyApi> api) {
        return new SurveyRepositoryImpl(api);
    }

    @Provides
    public static SurveyApi provideSurveyApi(ServiceFactory retrofit) {
        return retrofit.create(SurveyApi.class);
    }
}
