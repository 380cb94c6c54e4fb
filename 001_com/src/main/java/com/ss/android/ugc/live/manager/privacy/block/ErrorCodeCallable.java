/*
 * Wraps a CommunicationResponse so its error code can be read later through the Callable
 * interface; call returns getErrorCode from the response held since creation.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import com.ss.android.ugc.sdk.communication.msg.base.CommunicationResponse;

import java.util.concurrent.Callable;

final class ErrorCodeCallable implements Callable {

    private final CommunicationResponse message;

    private ErrorCodeCallable(CommunicationResponse message) {
        this.message = message;
    }

    /**
     * Only way to build one, since the constructor is private.
     */
    static Callable create(CommunicationResponse message) {
        return new ErrorCodeCallable(message);
    }

    @Override
    public Object call() {
        return message.getErrorCode();
    }
}
