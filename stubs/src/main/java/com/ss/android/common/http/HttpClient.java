// Stand-in for the common network library's legacy GET client (not served by any registry).
package com.ss.android.common.http;

import com.ss.android.http.legacy.QueryParam;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.util.List;

public interface HttpClient {
    String doGet(int maxLength, int timeout, String url, List<QueryParam> params, boolean trace, boolean debug,
                 HeaderGroup headers, boolean supportCompress) throws Exception;
}
