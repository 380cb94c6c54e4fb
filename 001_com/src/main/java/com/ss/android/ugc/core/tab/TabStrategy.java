/*
 * Tab choices: follow tab visibility, default and first positions, and the last tab id.
 */
package com.ss.android.ugc.core.tab;

public interface TabStrategy {
    boolean showFollow();

    int getDefaultPos();

    int getFirstShowPos();

    long getFirstShowTabId();

    void storeLastTabId(long id);
}
