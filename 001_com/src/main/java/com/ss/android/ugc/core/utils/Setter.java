package com.ss.android.ugc.core.utils;

/**
 * {@link ValueConsumer} under the name that some callers use.
 */
public interface Setter<T> extends ValueConsumer<T> {
}
