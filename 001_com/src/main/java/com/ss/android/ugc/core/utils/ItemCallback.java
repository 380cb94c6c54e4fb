package com.ss.android.ugc.core.utils;

/**
 * The dislike action that a feed hands to its cards; the cards read it as a {@link DislikeMenu}
 * or a {@link FeedItemConsumer}.
 */
public interface ItemCallback<T> extends DislikeMenu {
}
