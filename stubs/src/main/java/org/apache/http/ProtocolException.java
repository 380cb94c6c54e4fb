// Stand-in for the Apache HTTP legacy library's protocol exception, which Android no longer ships (not served here).
package org.apache.http;

public class ProtocolException extends Exception {
    public ProtocolException() {
    }

    public ProtocolException(String message) {
        super(message);
    }
}
