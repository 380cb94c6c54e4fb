// Stand-in for the Apache HTTP legacy library's response, which Android no longer ships (not served here).
package org.apache.http;

public interface HttpResponse {
    StatusLine getStatusLine();

    Header getFirstHeader(String name);
}
