// Stand-in for the Apache HTTP legacy library's redirect strategy, which Android no longer ships (not served here).
package org.apache.http.client;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.protocol.HttpContext;

public interface RedirectHandler {
    boolean isRedirectRequested(HttpResponse response, HttpContext context);

    URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException;
}
