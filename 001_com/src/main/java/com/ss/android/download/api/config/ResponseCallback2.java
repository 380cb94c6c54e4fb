/*
 * Completion callback that carries either a string response or the error that stopped the request.
 */
package com.ss.android.download.api.config;

public interface ResponseCallback2 {

    void onResponse(String response);

    void onError(Throwable throwable);
}
