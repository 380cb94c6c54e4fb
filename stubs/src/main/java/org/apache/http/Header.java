// Stand-in for the Apache HTTP legacy library's header, which Android no longer ships (not served here).
package org.apache.http;

public interface Header {
    String getName();

    String getValue();
}
