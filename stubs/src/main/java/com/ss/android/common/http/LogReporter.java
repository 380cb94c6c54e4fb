// Stand-in for the common network library's cookie log callback (not served by any registry).
package com.ss.android.common.http;

public interface LogReporter {
    void report(String tag, String message);
}
