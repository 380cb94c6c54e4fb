// Stand-in for the live-stream engine's StartLiveException.
package com.bytedance.livestream.modules.exception;

public class StartLiveException extends Exception {
    public StartLiveException() {
    }

    public StartLiveException(String message) {
        super(message);
    }
}
