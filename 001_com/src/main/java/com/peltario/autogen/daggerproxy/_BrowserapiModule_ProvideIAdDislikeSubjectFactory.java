/*
 * Wraps _BrowserapiModule as a Dagger Factory for AdDislikeProvider. Each get() calls the module's
 * provideIAdDislikeSubject through the static helper, which turns a null result into an error. No
 * value is stored between calls.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.web.AdDislikeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _BrowserapiModule_ProvideIAdDislikeSubjectFactory implements Factory<AdDislikeProvider> {

    private final _BrowserapiModule module;

    @Override
    public AdDislikeProvider get() {
        return provideIAdDislikeSubject(module);
    }

    public _BrowserapiModule_ProvideIAdDislikeSubjectFactory(_BrowserapiModule module) {
        this.module = module;
    }

    public static _BrowserapiModule_ProvideIAdDislikeSubjectFactory create(_BrowserapiModule module) {
        return new _BrowserapiModule_ProvideIAdDislikeSubjectFactory(module);
    }

    public static AdDislikeProvider provideIAdDislikeSubject(_BrowserapiModule module) {
        // A null return throws a NullPointerException with this message instead of injecting null.
        return Preconditions.checkNotNull(module.provideIAdDislikeSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
