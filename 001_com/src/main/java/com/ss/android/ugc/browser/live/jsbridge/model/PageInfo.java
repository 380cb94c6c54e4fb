/*
 * Holds a page URL fixed at construction and a height that stays 0 until setHeight is called.
 */
package com.ss.android.ugc.browser.live.jsbridge.model;

public class PageInfo {
    private int height;
    private String url;

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public PageInfo(String url) {
        this.url = url;
    }
}
