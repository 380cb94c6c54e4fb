package com.ss.android.ugc.live.feed.viewmodel;

/**
 * What a feed screen tells its view model about the list it shows: the event page name, the
 * request url, the extra id sent with it (hashtag, music ...), and how many items a page and a
 * prefetch hold.
 */
public interface FeedDataParams {
    String event();

    long getExtraId();

    int pageSize();

    int prefetchSize();

    String url();
}
