package com.ss.android.ugc.core.share.sync;

/**
 * The platforms a post can be synced to. The ordinal travels in intents, so keep the order.
 */
public enum Platform {
    FACEBOOK,
    TWITTER,
    YOUTUBE
}
