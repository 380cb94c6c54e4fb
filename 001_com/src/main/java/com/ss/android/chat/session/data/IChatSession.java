package com.ss.android.chat.session.data;

/**
 * One row of a session list. Sessions order by modified time.
 */
public interface IChatSession extends Comparable<IChatSession> {
    String getSessionId();

    String getSessionShortId();

    int getViewType();

    long getModifiedTime();

    int getUnReadNormalCount();

    /** Whether the displayed fields are the same. */
    boolean contentEqual(IChatSession her);
}
