/*
 * An unchecked exception made either from a message or by wrapping a cause.
 */
package com.ss.android.ugc.horn;

public class HornInternalException extends RuntimeException {
    public HornInternalException(String message) {
        super(message);
    }

    public HornInternalException(Throwable cause) {
        super(cause);
    }
}
