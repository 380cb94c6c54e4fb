/*
 * Supplies SurveyNotice by calling SurveyNoticeModule.provideSurveyNotice on each get, which
 * creates a new notice with its own subject. A null result raises a NullPointerException. This
 * factory caches nothing, so sharing one notice relies on the module's per-application scope.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.live.schema.hook.SurveyNotice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SurveyNoticeFactory implements Factory<SurveyNotice> {
  private final SurveyNoticeModule module;

  public SurveyNoticeFactory(SurveyNoticeModule module) {
    this.module = module;
  }

  @Override
  public SurveyNotice get() {
    return provideSurveyNotice(module);
  }

  public static SurveyNoticeFactory create(SurveyNoticeModule module) {
    return new SurveyNoticeFactory(module);
  }

  public static SurveyNotice provideSurveyNotice(SurveyNoticeModule instance) {
    return Preconditions.checkNotNull(instance.provideSurveyNotice(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
