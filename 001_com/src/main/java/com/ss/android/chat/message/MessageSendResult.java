/*
 * Carries the outcome of one send: the message, plus the exception when the send failed.
 */
package com.ss.android.chat.message;

public class MessageSendResult {
    private IChatMessage message;
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public IChatMessage getMessage() {
        return message;
    }

    /**
     * Leaves exception null; a null exception is how a result without an error is represented.
     */
    public MessageSendResult(IChatMessage message) {
        this.message = message;
    }

    public MessageSendResult(IChatMessage message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }

}
