/*
 * Supplies the MembersInjector bound for MessagePermissionBlock. It takes the injector from
 * injectorProvider, passes it to PrivacyModule2.provideMessagePermissionBlock, and returns the
 * result only if it is non-null. The static create and provide methods let the caller either keep
 * a factory or call the module directly without one.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.MessagePermissionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessagePermissionBlockFactory implements Factory<MembersInjector> {
    private final PrivacyModule2 module;
    private final Provider<MembersInjector<MessagePermissionBlock>> injectorProvider;

    public MessagePermissionBlockFactory(PrivacyModule2 module, Provider<MembersInjector<MessagePermissionBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        // The provider is asked again on every get and nothing is cached here, so each call runs
        // the module method once.
        return provideMessagePermissionBlock(this.module, this.injectorProvider.get());
    }

    public static MessagePermissionBlockFactory create(PrivacyModule2 module, Provider<MembersInjector<MessagePermissionBlock>> injectorProvider) {
        return new MessagePermissionBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideMessagePermissionBlock(PrivacyModule2 module, MembersInjector<MessagePermissionBlock> injector) {
        // A null result fails right here with the quoted message, not later when the injector is
        // used.
        return Preconditions.checkNotNull(module.provideMessagePermissionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
