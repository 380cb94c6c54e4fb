// Stand-in for the Apache HTTP legacy library's status line, which Android no longer ships (not served here).
package org.apache.http;

public interface StatusLine {
    int getStatusCode();

    String getReasonPhrase();
}
