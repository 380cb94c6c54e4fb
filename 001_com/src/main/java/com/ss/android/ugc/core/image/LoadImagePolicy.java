package com.ss.android.ugc.core.image;

/**
 * When an image loader may download an image that is not cached. Without a policy that allows it,
 * it downloads only on Wi-Fi or when the caller asks.
 */
public enum LoadImagePolicy {
    /** Download on any network. */
    ALWAYS
}
