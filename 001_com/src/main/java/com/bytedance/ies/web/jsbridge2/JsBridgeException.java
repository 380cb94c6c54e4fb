package com.bytedance.ies.web.jsbridge2;

/**
 * A failed bridge call; code is sent back to the page.
 */
public class JsBridgeException extends Exception {
    public static final int CODE_NO_METHOD = -2;
    public static final int CODE_NO_PERMISSION = -1;

    final int code;

    public JsBridgeException(int code, String message) {
        super(message);
        this.code = code;
    }
}
