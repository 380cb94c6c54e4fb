/*
 * Declares an empty public class with no fields or methods.
 */
package com.ss.android.ugc.live.feed.di;

public class FeedCardHelper {
}
