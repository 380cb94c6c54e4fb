// Stand-in for the common network library's request body (not served by any registry).
package com.ss.android.common.http.body;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {
    String mimeType();

    long length();

    void writeTo(OutputStream out) throws IOException;
}
