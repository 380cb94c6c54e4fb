// Stand-in for the legacy HTTP library's header list (not served by any registry).
package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.Header;

import java.util.ArrayList;
import java.util.List;

public class HeaderGroup {
    private final List<Header> headers = new ArrayList<>();

    public void addHeader(Header header) {
        if (header != null) {
            headers.add(header);
        }
    }

    public Header getLastHeader(String name) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            Header header = headers.get(i);
            if (header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }
}
