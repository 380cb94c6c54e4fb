// Stand-in for the ies api library's ResponseNoDataException (not served by any registry).
package com.bytedance.ies.api.exceptions.local;

public class ResponseNoDataException extends ApiLocalException {
    public ResponseNoDataException() {
    }

    public ResponseNoDataException(String message) {
        super(message);
    }
}
