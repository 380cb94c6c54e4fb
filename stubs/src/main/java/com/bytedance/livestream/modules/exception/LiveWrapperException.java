// Stand-in for the live-stream engine's LiveWrapperException.
package com.bytedance.livestream.modules.exception;

public class LiveWrapperException extends Exception {
    public LiveWrapperException() {
    }

    public LiveWrapperException(String message) {
        super(message);
    }
}
