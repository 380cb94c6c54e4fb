/*
 * Calls UserSourceSurveyDialog$2__onClick$___twin___ with the view first, then reports the same
 * view to ActionLogger.onViewClick with false; the _this argument is not used.
 */
package com.ss.android.ugc.live.main.survey.lancet;

import android.view.View;

import com.ss.android.ugc.core.analytics.ActionLogger;

public class SurveySubmitClickLancet {
    public static void com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(UserSourceSurveyDialog$2 _this, View view) {
        com.ss.android.ugc.live.main.survey.lancet.UserSourceSurveyDialog$2__onClick$___twin___(view);
        ActionLogger.onViewClick(view, false);
    }

}
