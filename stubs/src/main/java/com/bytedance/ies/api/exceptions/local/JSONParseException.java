// Stand-in for the ies api library's JSON parse exception (not served by any registry).
package com.bytedance.ies.api.exceptions.local;

public class JSONParseException extends ApiLocalException {
    public JSONParseException() {
    }

    public JSONParseException(String message) {
        super(message);
    }

    public JSONParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
