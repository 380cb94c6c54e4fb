/*
 * Looks up ServiceFactory instances by base URL; the overloads also take a converter provider and
 * a flag for reusing a cached factory.
 */
package com.ss.android.ugc.core.retrofit;

import com.bytedance.retrofit2.Converter;

import javax.inject.Provider;

public interface ServiceProvider {
    ServiceFactory get(String baseUrl);

    ServiceFactory get(final String baseUrl, Provider<Converter.Factory> converterFactory);

    ServiceFactory get(final String baseUrl, Provider<Converter.Factory> converterFactory, boolean useCache);

    ServiceFactory getWithoutResponseInterceptor(String baseUrl);
}
