/*
 * Dagger factory for ProgressDialogHelper. get builds a new helper from the provider's current
 * IUIService on every call, with no caching. newInstance builds one from a service passed in
 * directly.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressDialogHelper_Factory implements Factory<ProgressDialogHelper> {
    private final Provider<IUIService> uiServiceProvider;

    @Override
    public ProgressDialogHelper get() {
        // The provider is asked again for each helper, so the provider's own scoping decides
        // whether helpers share a service.
        return new ProgressDialogHelper(uiServiceProvider.get());
    }

    public ProgressDialogHelper_Factory(Provider<IUIService> uiServiceProvider) {
        this.uiServiceProvider = uiServiceProvider;
    }

    public static ProgressDialogHelper_Factory create(Provider<IUIService> uiServiceProvider) {
        return new ProgressDialogHelper_Factory(uiServiceProvider);
    }

    /**
     * Proxies {@link ProgressDialogHelper#ProgressDialogHelper(IUIService)}.
     */
    public static ProgressDialogHelper newInstance(IUIService uiService) {
        return new ProgressDialogHelper(uiService);
    }
}
