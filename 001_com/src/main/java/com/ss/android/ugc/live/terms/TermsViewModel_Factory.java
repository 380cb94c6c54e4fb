/*
 * Dagger factory that produces TermsViewModel, typed as a plain ViewModel, through
 * TermsModule.provideTermsViewModel.
 */
package com.ss.android.ugc.live.terms;

import android.arch.lifecycle.ViewModel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsViewModel_Factory implements Factory<ViewModel> {
    private final Provider<TermsApi> provider;

    @Override
    public ViewModel get() {
        // DoubleCheck.lazy wraps the provider, so the view model's Lazy creates TermsApi at most
        // once, on its first get.
        return provideTermsViewModel(DoubleCheck.lazy(provider));
    }

    public TermsViewModel_Factory(Provider<TermsApi> provider) {
        this.provider = provider;
    }

    public static TermsViewModel_Factory create(Provider<TermsApi> provider) {
        return new TermsViewModel_Factory(provider);
    }

    public static ViewModel provideTermsViewModel(Lazy<TermsApi> termsApi) {
        // A null result from the module method fails here with the given message.
        return Preconditions.checkNotNull(TermsModule.provideTermsViewModel(termsApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
