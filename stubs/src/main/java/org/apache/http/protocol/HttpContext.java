// Stand-in for the Apache HTTP legacy library's execution context, which Android no longer ships (not served here).
package org.apache.http.protocol;

public interface HttpContext {
    Object getAttribute(String id);
}
