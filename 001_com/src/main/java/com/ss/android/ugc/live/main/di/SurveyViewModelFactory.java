/*
 * Supplies a ViewModel by passing a SurveyRepository and a SurveyNotice to
 * MainModule2.provideSurveyModel. Both values are pulled from their providers each time get runs.
 * The constructor and create take the providers in the same order as the module method's
 * parameters, so swapping them here would mismatch the types and fail to compile.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.main.survey.model.SurveyRepository;
import com.ss.android.ugc.live.schema.hook.SurveyNotice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SurveyViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;
  private final Provider<SurveyRepository> surveyModelProvider;
  private final Provider<SurveyNotice> schemaProvider;

  public SurveyViewModelFactory(MainModule2 module,
      Provider<SurveyRepository> surveyModelProvider, Provider<SurveyNotice> schemaProvider) {
    this.module = module;
    this.surveyModelProvider = surveyModelProvider;
    this.schemaProvider = schemaProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is queried before the
    // notice provider on each request.
    return provideSurveyModel(module, surveyModelProvider.get(), schemaProvider.get());
  }

  public static SurveyViewModelFactory create(MainModule2 module,
      Provider<SurveyRepository> surveyModelProvider, Provider<SurveyNotice> schemaProvider) {
    return new SurveyViewModelFactory(module, surveyModelProvider, schemaProvider);
  }

  public static ViewModel provideSurveyModel(MainModule2 instance,
      SurveyRepository surveyModel, SurveyNotice schema) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message rather than handing null to the ViewModel consumer.
    return Preconditions.checkNotNull(instance.provideSurveyModel(surveyModel, schema), "Cannot return null from a non-@Nullable @Provides method");
  }
}
