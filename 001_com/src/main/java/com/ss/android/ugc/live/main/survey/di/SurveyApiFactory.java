/*
 * Supplies SurveyApi to Dagger. On each get it takes a ServiceFactory from its provider and passes
 * it to SurveyModule.provideSurveyApi. Nothing is cached here, so every get call goes back through
 * the module method.
 */
package com.ss.android.ugc.live.main.survey.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.main.survey.model.SurveyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveyApiFactory implements Factory<SurveyApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  public SurveyApiFactory(Provider<ServiceFactory> retrofitProvider) {  
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SurveyApi get() {  
    return provideSurveyApi(retrofitProvider.get());
  }

  public static SurveyApiFactory create(Provider<ServiceFactory> retrofitProvider) {  
    return new SurveyApiFactory(retrofitProvider);
  }

  public static SurveyApi provideSurveyApi(ServiceFactory retrofit) {  
    // A null result from the module method becomes a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(SurveyModule.provideSurveyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
