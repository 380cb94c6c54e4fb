/*
 * Keeps the survey's local state in the "sp_survey_name" shared preferences file and fetches or
 * uploads surveys through SurveyApi. The two getters and two setters read and write the
 * "active_time" long and the "has_show_dialog" flag, which SurveyViewModel uses to decide whether
 * a survey is due. The network calls run on the io scheduler and deliver on the Android main
 * thread, and each response is unwrapped to its data field.
 */
package com.ss.android.ugc.live.main.survey.model;

import android.content.SharedPreferences;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.main.survey.model.data.SurveyData;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SurveyRepositoryImpl implements SurveyRepository {
    private Lazy<SurveyApi> surveyApi;

    @Override
    public long getLastActiveTime() {
        // Mode 0 is private mode. The -1 default is returned when no time was ever stored, and
        // SurveyViewModel.start treats any value <= 0 as no recorded time.
        return ResourceUtils.getContext().getSharedPreferences("sp_survey_name", 0)
                .getLong("active_time", -1);
    }

    @Override
    public boolean hasShowSurveyDialog() {
        return ResourceUtils.getContext().getSharedPreferences("sp_survey_name", 0)
                .getBoolean("has_show_dialog", false);
    }

    /**
     * The Dagger Lazy defers building SurveyApi until the first network call and then reuses that
     * instance.
     */
    public SurveyRepositoryImpl(Lazy<SurveyApi> surveyApi) {
        this.surveyApi = surveyApi;
    }

    @Override
    public void setShowSurveyDialog(boolean value) {
        SharedPreferences.Editor edit = ResourceUtils.getContext().getSharedPreferences("sp_survey_name", 0)
                .edit();
        edit.putBoolean("has_show_dialog", value);
        SharedPrefsEditorCompat.apply(edit);
    }

    @Override
    public void storeLastActiveTime(long timeStamp) {
        SharedPreferences.Editor edit = ResourceUtils.getContext().getSharedPreferences("sp_survey_name", 0)
                .edit();
        edit.putLong("active_time", timeStamp);
        SharedPrefsEditorCompat.apply(edit);
    }

    @Override
    public Observable<SurveyData> querySurvey(String version) {
        // In RxJava 2, map rejects a null data field by signalling a NullPointerException through
        // onError, so subscribers never receive null. Main-thread delivery lets them call
        // LiveData.setValue directly.
        return surveyApi.get().getSurvey(version)
                .map(res -> res.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<Object> submitSurvey(String surveyVersion, String answer, String content) {
        // Uses the same threading as querySurvey, and the three strings reach uploadSurvey in the
        // order given.
        return surveyApi.get().uploadSurvey(surveyVersion, answer, content)
                .map(res -> res.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
