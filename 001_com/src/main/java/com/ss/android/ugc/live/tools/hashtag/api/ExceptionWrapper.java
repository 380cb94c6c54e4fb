/*
 * Exception carrying a wrapped Throwable, an int type and an optional string set later through
 * setData; the Throwable is read back with getError, and getCause stays null because it is never
 * passed to Exception.
 */
package com.ss.android.ugc.live.tools.hashtag.api;

public class ExceptionWrapper extends Exception {
    private Throwable e;
    private int type;
    private String data;

    public String getData() {
        return data;
    }

    public Throwable getError() {
        return e;
    }

    public int getType() {
        return type;
    }

    public void setData(String s) {
        data = s;
    }

    public ExceptionWrapper(Throwable e, int type) {
        this.e = e;
        this.type = type;
    }
}
