/*
 * Registers the schema handlers that make up the injected set of schema hooks. Each of the eight
 * methods adds one new handler to that set. Some handlers are built from an injected user center,
 * web host service or survey notice. Adding a handler takes one more @Provides @IntoSet method
 * returning SchemaHook.
 */
package com.ss.android.ugc.live.schema.hook.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.live.schema.hook.SurveyNotice;
import com.ss.android.ugc.live.schema.handler.AppOpenSchemeHandler;
import com.ss.android.ugc.live.schema.handler.CommerceSchemeHandler;
import com.ss.android.ugc.live.schema.handler.HalfWebviewSchemeHandler;
import com.ss.android.ugc.live.schema.handler.LoginPanelSchemeHandler;
import com.ss.android.ugc.live.schema.handler.QuestionnaireSchemeHandler;
import com.ss.android.ugc.live.schema.handler.SchemaHook;
import com.ss.android.ugc.live.schema.handler.TtOpenSchemeHandler;
import com.ss.android.ugc.live.schema.handler.VideoRecordSchemeHandler;
import com.ss.android.ugc.live.schema.handler.WebviewPopupSchemeHandler;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

@Module(includes = {HookStub.class})
public class HookModule {

    @Provides
    @IntoSet
    SchemaHook provideTTActivityOpenHook() {
        return new TtOpenSchemeHandler();
    }

    @Provides
    @IntoSet
    SchemaHook provideVideoRecordHook() {
        return new VideoRecordSchemeHandler();
    }

    @Provides
    @IntoSet
    SchemaHook provideAppOpenHook() {
        return new AppOpenSchemeHandler();
    }

    @Provides
    @IntoSet
    SchemaHook provideCommerceHook() {
        return new CommerceSchemeHandler();
    }


    @Provides
    @IntoSet
    SchemaHook provideLoginHook(IUserCenter userCenter) {
        return new LoginPanelSchemeHandler(userCenter);
    }


    @Provides
    @IntoSet
    SchemaHook provideHalfWebviewHook(WebHostService webHandler) {
        return new HalfWebviewSchemeHandler(webHandler);
    }

    // Takes the same WebHostService type as provideHalfWebviewHook; whether both handlers get one
    // shared instance depends on that binding's scope.
    @Provides
    @IntoSet
    SchemaHook provideWebDialogHook(WebHostService webHandler) {
        return new WebviewPopupSchemeHandler(webHandler);
    }

    // SurveyNoticeModule binds SurveyNotice per application, so within one component this handler
    // pushes schemas into the same subject that survey subscribers read.
    @Provides
    @IntoSet
    SchemaHook provideQuestionairHook(SurveyNotice surveyNotice) {
        return new QuestionnaireSchemeHandler(surveyNotice);
    }

}
