// Stand-in for the live-stream engine's CameraParamSettingException.
package com.bytedance.livestream.modules.exception;

public class CameraParamSettingException extends Exception {
    public CameraParamSettingException() {
    }

    public CameraParamSettingException(String message) {
        super(message);
    }
}
