package com.ss.android.ugc.core.depend.live.model;

/**
 * Where the user entered a live room from, for the enter-time record.
 */
public enum EntryType {
    FEED,
    DETAIL,
    PROFILE,
    PUSH,
    SCHEMA,
    OTHER
}
