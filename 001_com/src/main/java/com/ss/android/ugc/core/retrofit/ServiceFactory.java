/*
 * Turns a service interface class into an instance that implements it.
 */
package com.ss.android.ugc.core.retrofit;

public interface ServiceFactory {
    <T>T create(final Class<T> service);
}
