/*
 * Exposes PrivacyManagerModule's static provider as a Factory. A single shared factory instance is
 * enough because the class holds no fields beyond that instance.
 */
package com.ss.android.ugc.live.manager.privacy.di;

import com.ss.android.ugc.core.nav.PrivacyPolicyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacyPolicyManagerFactory implements Factory<PrivacyPolicyManager> {
    /**
     * With no per-instance state, create can return this single instance every time.
     */
    private static final PrivacyPolicyManagerFactory INSTANCE = new PrivacyPolicyManagerFactory();

    public PrivacyPolicyManagerFactory() {
    }

    @Override
    public PrivacyPolicyManager get() {
        // The factory keeps no value of its own, so each get runs the module method again.
        return provideIPrivacyPolicyManager();
    }

    public static PrivacyPolicyManagerFactory create() {
        return INSTANCE;
    }

    public static PrivacyPolicyManager provideIPrivacyPolicyManager() {
        // The module always returns a new PrivacyManagerImpl, so this null check never fails as
        // written.
        return Preconditions.checkNotNull(PrivacyManagerModule.provideIPrivacyPolicyManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
