// Stand-in for the ies api library's client-side exception (not served by any registry).
package com.bytedance.ies.api.exceptions.local;

import com.bytedance.ies.api.exceptions.ApiException;

public class ApiLocalException extends ApiException {
    public ApiLocalException() {
    }

    public ApiLocalException(String message) {
        super(message);
    }

    public ApiLocalException(String message, Throwable cause) {
        super(message, cause);
    }
}
