package com.ss.android.ugc.live.lancet;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.ele.lancet.base.Origin;

public class CookieHooks {
    /**
     * The map argument is not read here; Origin.call() hands the intercepted arguments to the
     * original handler.
     */
    public Map<String, List<String>> getByCommonSSCookieHandler(URI uri, Map<String, List<String>> map) throws IOException {
        Map originCookie;
        try {
            if (isHttp(uri)) {
                originCookie = Collections.emptyMap();
            } else {
                originCookie = (Map)Origin.call();
            }
        } catch(Exception e) {
            originCookie = Collections.emptyMap();
        }

        return originCookie;
    }

    public Map<String, List<String>> getByBytedanceSSCookieHandler(URI uri, Map<String, List<String>> map) throws IOException {
        Map originCookie;
        try {
            if (isHttp(uri)) {
                originCookie = Collections.emptyMap();
            } else {
                originCookie = (Map)Origin.call();
            }
        } catch(Exception e) {
            originCookie = Collections.emptyMap();
        }

        return originCookie;
    }

    // No cookies are handed out for plain http requests.
    public static boolean isHttp(URI uri) {
        // A URI without a scheme, such as a relative one, gives false and so reaches the original.
        // A null uri throws here, and the calling wrappers catch that and return an empty map.
        return "http".equalsIgnoreCase(uri.getScheme());
    }

    public Map<String, List<String>> getBySSPersistentCookieHandler(URI uri, Map<String, List<String>> map) throws IOException {
        Map originCookie;
        try {
            if (isHttp(uri)) {
                originCookie = Collections.emptyMap();
            } else {
                originCookie = (Map)Origin.call();
            }
        } catch(Exception e) {
            originCookie = Collections.emptyMap();
        }

        return originCookie;
    }

    public Map<String, List<String>> getByBytedanceCookieManagerWrap(URI uri, Map<String, List<String>> map) throws IOException {
        Map originCookie;
        try {
            if (isHttp(uri)) {
                originCookie = Collections.emptyMap();
            } else {
                originCookie = (Map)Origin.call();
            }
        } catch(Exception e) {
            originCookie = Collections.emptyMap();
        }

        return originCookie;
    }
}
