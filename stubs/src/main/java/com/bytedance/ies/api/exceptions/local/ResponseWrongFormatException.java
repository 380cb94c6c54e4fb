// Stand-in for the ies api library's ResponseWrongFormatException (not served by any registry).
package com.bytedance.ies.api.exceptions.local;

public class ResponseWrongFormatException extends ApiLocalException {
    public ResponseWrongFormatException() {
    }

    public ResponseWrongFormatException(String message) {
        super(message);
    }
}
