// Stand-in for the legacy HTTP library's header (not served by any registry).
package com.ss.android.http.legacy;

public interface Header {
    String getName();

    String getValue();
}
