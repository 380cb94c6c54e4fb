/*
 * Binds ISchemaHook, once per application, to a SchemaHookSet over all contributed handlers. It
 * includes HookModule for those handlers and SurveyNoticeModule for the notice the questionnaire
 * handler needs.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.core.depend.host.ISchemaHook;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.schema.hook.SchemaHookSet;
import com.ss.android.ugc.live.schema.handler.SchemaHook;

import dagger.Module;
import dagger.Provides;

import java.util.Set;

@Module(includes = {
        HookModule.class,
        SurveyNoticeModule.class
})
public class SchemaHookModule {

    @Provides
    @PerApplication
    ISchemaHook provideSchemaHook(Set<SchemaHook> hooks) {
        return new SchemaHookSet(hooks);
    }

}
