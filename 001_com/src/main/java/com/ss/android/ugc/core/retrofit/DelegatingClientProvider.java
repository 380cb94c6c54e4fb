/*
 * Adapts a javax.inject Provider to Client.Provider: each get() call forwards to the wrapped
 * provider and casts whatever it returns to Client.
 */
package com.ss.android.ugc.core.retrofit;

import com.bytedance.retrofit2.client.Client;

import javax.inject.Provider;

final class DelegatingClientProvider implements Client.Provider {

    private final Provider delegate;

    private DelegatingClientProvider(Provider delegate) {
        this.delegate = delegate;
    }

    static Client.Provider of(Provider delegate) {
        return new DelegatingClientProvider(delegate);
    }

    @Override
    public Client get() {
        return (Client) delegate.get();
    }
}
