/*
 * Gson model for a fetched survey, made of a title plus the list of options stored under
 * "questions". Either field stays null when the JSON omits it, and SurveyViewModel filters out a
 * null or empty list.
 */
package com.ss.android.ugc.live.main.survey.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyData {
    @SerializedName("questions")
    private List<SurveyOption> questions;
    @SerializedName("title")
    private String title;

    public List<SurveyOption> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public void setQuestions(List<SurveyOption> surveyQuestions) {
        this.questions = surveyQuestions;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
