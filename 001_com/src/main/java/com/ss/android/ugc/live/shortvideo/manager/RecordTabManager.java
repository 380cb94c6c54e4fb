/*
 * Keeps the selected recording tab id in a lazily created singleton; the id is 0 until setTabId is
 * called.
 */
package com.ss.android.ugc.live.shortvideo.manager;

public class RecordTabManager {
    private int mTabId;
    private static RecordTabManager mInstance;

    private RecordTabManager() {

    }

    public int getTabId() {
        return mTabId;
    }

    public static RecordTabManager inst() {
        if (mInstance == null) {
            mInstance = new RecordTabManager();
        }

        return mInstance;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }
}
