// Stand-in for the in-house Retrofit fork's HTTP client interface (not served by any registry).
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface Client {
    SsCall newSsCall(Request request) throws IOException;

    interface Provider {
        Client get();
    }
}
