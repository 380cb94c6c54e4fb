/*
 * Holds a chat session's mute and deleted state for the detail screen and runs clear, delete and
 * mute calls against whichever repository owns the session. Results reach the screen as LiveData:
 * every failure lands in lastException, and a successful clear, a delete or an outside deletion of
 * this session sets sessionDeleted to true. Each subscription is passed to register, and every
 * action reads sessionId at call time, so setSessionId is expected first.
 */
package com.ss.android.chat.detail.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class SessionStatusViewModel extends RxViewModel {

    private final MutableLiveData<String> sessionMuted = new MutableLiveData<>();
    private final MutableLiveData<Throwable> lastException = new MutableLiveData<>();
    private final MutableLiveData<Boolean> sessionDeleted = new MutableLiveData<>();
    private final SessionService sessionRepository;
    private final SessionListOperations groupSessionRepository;
    private String sessionId;

    public LiveData<Throwable> getLastException() {
        return lastException;
    }

    public LiveData<Boolean> isSessionDeleted() {
        return sessionDeleted;
    }

    public LiveData<String> isSessionMuted() {
        return sessionMuted;
    }

    public SessionStatusViewModel(SessionService sessionRepositor, SessionListOperations groupSessionReposito) {
        this.sessionRepository = sessionRepositor;
        this.groupSessionRepository = groupSessionReposito;
        // The filter compares against the sessionId current when each event arrives, so deletions
        // of other sessions are dropped.
        register(sessionRepository.sessionDeleted()
                .filter(s -> TextUtils.equals(s, sessionId))
                .subscribe(s -> sessionDeleted.setValue(true), SessionDeletedErrorConsumer.create(lastException)));
    }

    // Sessions known to the session repository go through it, all others through the group repository.
    private SessionOperations resolveOperator() {
        if (sessionRepository.getSessionById(sessionId) != null) {
            return sessionRepository;
        }
        return groupSessionRepository;
    }

    public void clearSession() {
        // A successful clear sets the same sessionDeleted signal that a deletion does.
        register(resolveOperator().clearSession(sessionId)
                .subscribe(s -> sessionDeleted.setValue(true), ClearSessionErrorConsumer.create(lastException)));
    }

    public void deleteSession() {
        // Clearing runs first and deletion starts only from its result through flatMap;
        // resolveOperator is evaluated separately for each step while the chain is built.
        register(resolveOperator().clearSession(sessionId)
                .flatMap(DeleteSessionFunction.create(resolveOperator()))
                .subscribe(s -> sessionDeleted.setValue(true), DeleteSessionErrorConsumer.create(lastException)));
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void updateSessionMuteState(boolean mute) {
        // sessionMuted receives the String the mute call emits, not the boolean passed in.
        register(resolveOperator().updateMuteStatus(sessionId, mute)
                .subscribe(sessionMuted::setValue, MuteErrorConsumer.create(lastException)));
    }

}
