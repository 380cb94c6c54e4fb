package com.ss.android.ugc.core.cache;

/**
 * {@link ItemMatcher} under the name that some callers use.
 */
public interface Predicate<T> extends ItemMatcher<T> {
}
