/*
 * Binds one SurveyNotice per application, so every injection within that scope receives the same
 * notice and subject.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.schema.hook.SurveyNotice;

import dagger.Module;
import dagger.Provides;

@Module
public class SurveyNoticeModule {

    @PerApplication
    @Provides
    public SurveyNotice provideSurveyNotice() {
        return new SurveyNotice();
    }

}
