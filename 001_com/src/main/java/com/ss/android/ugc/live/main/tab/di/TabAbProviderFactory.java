/*
 * Dagger factory for UserExperiment that holds no module instance, because
 * TabDiModule.provideITabAB is static. Each get() takes an AppVersionProvider from its provider,
 * and the module wraps it in a NewUserExperimentManager.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.a.UserExperiment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabAbProviderFactory implements Factory<UserExperiment> {
    private final Provider<AppVersionProvider> experimentSettings;

    @Override
    public UserExperiment get() {
        return provideITabAB(experimentSettings.get());
    }

    public TabAbProviderFactory(Provider<AppVersionProvider> experimentSettings) {
        this.experimentSettings = experimentSettings;
    }

    public static TabAbProviderFactory create(Provider<AppVersionProvider> experimentSettings) {
        return new TabAbProviderFactory(experimentSettings);
    }

    public static UserExperiment provideITabAB(AppVersionProvider appVersionProvider) {
        // A null from the static module method throws a NullPointerException with the message.
        return Preconditions.checkNotNull(
                TabDiModule.provideITabAB(appVersionProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
