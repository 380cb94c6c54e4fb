/*
 * Notified when a search begins, with keyword, flag, index, source and extra.
 */
package com.ss.android.ugc.live.search.v2.view;

public interface SearchStartListener {
    void searchStart(String keyword, boolean flag, int index, String source, String extra);
}
