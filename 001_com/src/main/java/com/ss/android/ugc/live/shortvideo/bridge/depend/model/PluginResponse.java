/*
 * A mutable holder for one int status code, which stays 0 until setStatusCode is called.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend.model;

public class PluginResponse {
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
