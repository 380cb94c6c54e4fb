package com.ss.android.ugc.core.thread;

/**
 * ThreadPoolConfig.Builder picks sizes, queue and rejection handler from this type.
 */
public enum HSThreadPoolType {
    CPU,
    IO,
    BACKGROUND,
    SCHEDULED,
    SERIAL,
    FIXED
}
