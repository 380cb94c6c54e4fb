/*
 * Handles questionnaire links by handing the full URL to the injected SurveyNotice, but only when
 * the context is MainActivity; from any other context the link is matched and then dropped.
 */
package com.ss.android.ugc.live.schema.handler;

import android.content.Context;

import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.schema.hook.SurveyNotice;

public class QuestionnaireSchemeHandler extends AbstractSchemeHandler {

    private SurveyNotice schemeService;

    public QuestionnaireSchemeHandler(SurveyNotice schemeService) {
        this.schemeService = schemeService;
    }

    @Override
    protected String getSchemeHost() {
        return "questionnaire";
    }

    @Override
    protected void handle(Context context, String url) {
        if (context instanceof MainActivity) {
            schemeService.handUpSurvey(url);
        }
    }
}
