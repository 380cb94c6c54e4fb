/*
 * Declares a service with send methods for the current page tab and for realtime message pairs,
 * each matched by an Observable accessor of the same type.
 */
package com.ss.android.ugc.core.depend.notice;

import android.util.Pair;

import com.ss.android.ugc.core.notice.RealtimeMsgModel;

import io.reactivex.Observable;

public interface IRealtimeToastService {

    void sendCurrentPageTab(String str);

    void sendRealtimeMsg(Pair<RealtimeMsgModel, String> pair);

    Observable<String> observerCurPageTab();

    Observable<Pair<RealtimeMsgModel, String>> observerRealtimeMsg();
}
