// Stand-in for the live-stream engine's AudioConfigurationException.
package com.bytedance.livestream.modules.exception;

public class AudioConfigurationException extends Exception {
    public AudioConfigurationException() {
    }

    public AudioConfigurationException(String message) {
        super(message);
    }
}
