/*
 * Supplies the ContextInitializer binding. get resolves the activity monitor and the language
 * helper, then asks AppModule.provideAppLanguage to build the initializer, which AppModule
 * implements as a LanguageInitializer over those two objects. The static provideAppLanguage can
 * also be called directly with already-resolved values, and it refuses a null result.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.langugae.ILanguageHelper;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.live.language.ContextInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppLanguageProvideFactory implements Factory<ContextInitializer> {
    private final AppModule module;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<ILanguageHelper> languageHelperProvider;

    public AppLanguageProvideFactory(AppModule module, Provider<ActivityMonitor> activityMonitorProvider,
                                     Provider<ILanguageHelper> languageHelperProvider) {
        this.module = module;
        this.activityMonitorProvider = activityMonitorProvider;
        this.languageHelperProvider = languageHelperProvider;
    }

    @Override
    public ContextInitializer get() {
        // The activity monitor is resolved before the language helper, and both are fetched again
        // on every call.
        return provideAppLanguage(module, activityMonitorProvider.get(), languageHelperProvider.get());
    }

    public static AppLanguageProvideFactory create(AppModule module,
                                                     Provider<ActivityMonitor> activityMonitorProvider, Provider<ILanguageHelper> languageHelperProvider) {
        return new AppLanguageProvideFactory(module, activityMonitorProvider, languageHelperProvider);
    }

    public static ContextInitializer provideAppLanguage(AppModule instance,
                                                             ActivityMonitor activityMonitor, ILanguageHelper languageHelper) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideAppLanguage(activityMonitor, languageHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
