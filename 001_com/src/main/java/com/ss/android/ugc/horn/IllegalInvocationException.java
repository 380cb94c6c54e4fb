/*
 * An unchecked exception that carries only a message.
 */
package com.ss.android.ugc.horn;

public class IllegalInvocationException extends RuntimeException {
    public IllegalInvocationException(String message) {
        super(message);
    }
}
