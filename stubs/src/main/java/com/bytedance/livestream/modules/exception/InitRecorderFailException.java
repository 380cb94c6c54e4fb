// Stand-in for the live-stream engine's InitRecorderFailException.
package com.bytedance.livestream.modules.exception;

public class InitRecorderFailException extends Exception {
    public InitRecorderFailException() {
    }

    public InitRecorderFailException(String message) {
        super(message);
    }
}
