/*
 * Decides when to fetch the survey and exposes the result to the UI. start() reads the stored
 * first-activity time. On a first run it records that time; otherwise it loads only when the
 * network is up, no dialog has been shown and a day has passed. Each emission from SurveyNotice
 * forces refreshSurvey, which skips those checks. Results go to surveyLiveData and loadingStatus,
 * and failures go to exceptionSubject. onSurveyShow marks the dialog as shown, so later starts
 * skip loading.
 */
package com.ss.android.ugc.live.main.survey.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.main.survey.model.SurveyRepository;
import com.ss.android.ugc.live.main.survey.model.data.SurveyData;
import com.ss.android.ugc.live.schema.hook.SurveyNotice;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SurveyViewModel extends RxViewModel {
    /**
     * Set once in start() and compared against lastActiveTime by loadSurveyIfDue; nothing
     * refreshes it afterwards.
     */
    private long currentTime;
    private long lastActiveTime;
    /**
     * Being a PublishSubject, it gives observers only the exceptions raised after they subscribe
     * and replays nothing.
     */
    private PublishSubject<Exception> exceptionSubject;
    private MutableLiveData<SurveyData> surveyLiveData;
    private MutableLiveData<State> loadingStatus;
    private SurveyRepository repository;

    public Observable<Exception> exception() {
        return this.exceptionSubject;
    }

    public LiveData<SurveyData> surveyData() {
        return surveyLiveData;
    }

    public LiveData<State> surveyLoadingStatus() {
        return loadingStatus;
    }

    public void onSurveyShow() {
        repository.setShowSurveyDialog(true);
    }

    private SurveyViewModel refreshSurvey() {
        // An already loaded survey is set again to the same value, so active observers are
        // notified again without a new request.
        if (surveyLiveData.getValue() != null) {
            surveyLiveData.setValue(surveyLiveData.getValue());
        } else {
            loadingStatus.setValue(State.SHOW);
            loadSurvey();
        }
        return this;
    }

    /**
     * When filter drops a survey with no questions, the stream just completes without calling
     * either consumer, so loadingStatus keeps whatever value it had before.
     */
    private void loadSurvey() {
        register(repository.querySurvey("1")
                .filter(e -> e != null && e.getQuestions() != null && !e.getQuestions()
                        .isEmpty())
                .subscribe(e -> {
                    surveyLiveData.setValue(e);
                    loadingStatus.setValue(State.HIDE);
                }, e -> {
                    loadingStatus.setValue(State.HIDE);
                    // Only Exception subclasses are forwarded; any other Throwable just clears the
                    // loading status.
                    if (e instanceof Exception) {
                        exceptionSubject.onNext((Exception) e);
                    }
                }));
    }

    /**
     * All three conditions must hold. For example, if the first activity was stored at t, the time
     * check first passes when currentTime reaches t + 86,400,000.
     */
    private void loadSurveyIfDue() {
        // at least one day (in ms) since the first recorded activity
        if (NetworkUtils.isNetworkAvailable(ResourceUtils.getContext()) &&
                !repository.hasShowSurveyDialog() && currentTime - lastActiveTime >=
                86400000L) {
            loadSurvey();
        }
    }

    public SurveyViewModel start() {
        lastActiveTime = repository.getLastActiveTime();
        currentTime = System.currentTimeMillis();
        // Any value <= 0, including the -1 default, counts as no recorded time. The current time
        // is then stored and nothing loads on this start, so the earliest load through this path
        // is on a start at least a day later.
        if (lastActiveTime <= 0) {
            lastActiveTime = currentTime;
            repository.storeLastActiveTime(lastActiveTime);
        } else {
            loadSurveyIfDue();
        }
        return this;
    }

    public SurveyViewModel submitSurvey(String surveyVersion, String optionNumber) {
        // The literal "1" goes first, and this method's surveyVersion and optionNumber fill the
        // repository's answer and content parameters. A successful result is ignored.
        register(repository.submitSurvey("1", surveyVersion, optionNumber)
                .subscribe(result -> {
                }, e -> {
                    if (e instanceof Exception) {
                        exceptionSubject.onNext((Exception) e);
                    }
                }));
        return this;
    }

    public SurveyViewModel(SurveyRepository repository,
                           SurveyNotice surveyNotice) {
        exceptionSubject = PublishSubject.create();
        surveyLiveData = new MutableLiveData<>();
        loadingStatus = new MutableLiveData<>();
        this.repository = repository;
        // Each notice triggers refreshSurvey. An error on that stream goes to NoOpConsumer and
        // ends the subscription without any report.
        register(surveyNotice.getSurveyNotice()
                .subscribe(notice -> refreshSurvey(), NoOpConsumer.INSTANCE));
    }

    /**
     * Values emitted on loadingStatus: SHOW before a load triggered by a refresh, and HIDE when a
     * load ends in data or an error.
     */
    public enum State {
        SHOW,
        HIDE,
    }
}
