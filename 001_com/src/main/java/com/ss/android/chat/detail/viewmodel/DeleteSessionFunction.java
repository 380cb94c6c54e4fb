/*
 * Rx Function used inside flatMap: it casts each incoming value to a String session id and returns
 * whatever deleteSession on the captured SessionOperations returns for that id.
 */
package com.ss.android.chat.detail.viewmodel;

import com.ss.android.chat.session.SessionOperations;

import io.reactivex.functions.Function;

final class DeleteSessionFunction implements Function {
    private final SessionOperations sessionOperator;

    private DeleteSessionFunction(SessionOperations sessionOperator) {
        this.sessionOperator = sessionOperator;
    }

    static Function create(SessionOperations sessionOperator) {
        return new DeleteSessionFunction(sessionOperator);
    }

    @Override
    public Object apply(Object object) {
        return this.sessionOperator.deleteSession((String) object);
    }
}
