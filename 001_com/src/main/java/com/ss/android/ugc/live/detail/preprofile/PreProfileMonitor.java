package com.ss.android.ugc.live.detail.preprofile;

/**
 * Records profile prefetches and their later use, so the prefetch hit rate can be reported.
 */
public interface PreProfileMonitor {

    void doPrefetchUser(long userId);

    void usePrefetchUser(long userId);

    void doPrefetchList(long userId);

    void usePrefetchList(long userId);
}
