package com.ss.android.ugc.live.main.survey.di;

import com.ss.android.ugc.live.main.survey.model.SurveyApi;
import com.ss.android.ugc.live.main.survey.model.SurveyRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SurveyRepository to Dagger by wrapping the SurveyApi provider in a Lazy and passing it
 * to SurveyModule.provideSurveyRepository. The factory keeps no repository of its own, so each get
 * builds a new SurveyRepositoryImpl.
 */
public final class SurveyRepositoryFactory implements Factory<SurveyRepository> {
  private final Provider<SurveyApi> apiProvider;

  public SurveyRepositoryFactory(Provider<SurveyApi> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  @Override
  public SurveyRepository get() {  
    // DoubleCheck.lazy waits until the repository first calls get before asking apiProvider for a
    // SurveyApi. It then returns that same instance on later calls.
    return provideSurveyRepository(DoubleCheck.lazy(apiProvider));
  }

  public static SurveyRepositoryFactory create(Provider<SurveyApi> apiProvider) {  
    return new SurveyRepositoryFactory(apiProvider);
  }

  public static SurveyRepository provideSurveyRepository(Lazy<SurveyApi> api) {  
    // A null repository is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(SurveyModule.provideSurveyRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
