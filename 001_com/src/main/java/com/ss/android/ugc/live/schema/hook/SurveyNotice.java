/*
 * Relays each schema passed to handUpSurvey to every current subscriber of getSurveyNotice; a
 * subscriber sees only schemas pushed after it subscribes.
 */
package com.ss.android.ugc.live.schema.hook;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SurveyNotice {

    private PublishSubject<String> noticeSubject;

    public SurveyNotice(){
        noticeSubject = PublishSubject.create();
    }

    public Observable<String> getSurveyNotice() {
        return noticeSubject;
    }

    public void handUpSurvey(String schema) {
        noticeSubject.onNext(schema);
    }

}
