/*
 * Supplies the questionnaire schema hook: each get call fetches a SurveyNotice from its provider
 * and passes it to HookModule.provideQuestionairHook, which wraps it in a new
 * QuestionnaireSchemeHandler.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.live.schema.hook.SurveyNotice;
import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionairHookFactory implements Factory<SchemaHook> {
  private final HookModule module;

  /**
   * Fetched on every get call, so any scoping of SurveyNotice is applied by this provider rather
   * than by the factory.
   */
  private final Provider<SurveyNotice> surveyNoticeProvider;

  public QuestionairHookFactory(HookModule module, Provider<SurveyNotice> surveyNoticeProvider) {
    this.module = module;
    this.surveyNoticeProvider = surveyNoticeProvider;
  }

  @Override
  public SchemaHook get() {
    return provideQuestionairHook(module, surveyNoticeProvider.get());
  }

  public static QuestionairHookFactory create(HookModule module,
      Provider<SurveyNotice> surveyNoticeProvider) {
    return new QuestionairHookFactory(module, surveyNoticeProvider);
  }

  public static SchemaHook provideQuestionairHook(HookModule instance,
      SurveyNotice surveyNotice) {
    // Rejects a null handler with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideQuestionairHook(surveyNotice), "Cannot return null from a non-@Nullable @Provides method");
  }
}
