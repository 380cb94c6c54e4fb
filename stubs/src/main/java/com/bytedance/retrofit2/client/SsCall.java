// Stand-in for the in-house Retrofit fork's raw client call (not served by any registry).
package com.bytedance.retrofit2.client;

import java.io.IOException;

public interface SsCall {
    Response execute() throws IOException;

    void cancel();

    Request getRequest();
}
