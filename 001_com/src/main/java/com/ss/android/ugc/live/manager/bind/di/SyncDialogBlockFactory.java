/*
 * Factory that supplies the MembersInjector for SyncAwemeDialogBlock, which BindModule contributes
 * to the block injector map. get() resolves the typed injector from its provider and passes it
 * through BindModule.provideShareWithAvatarBlock. The result is returned as a raw MembersInjector
 * so it fits the map's value type.
 */
package com.ss.android.ugc.live.manager.bind.di;

import com.ss.android.ugc.live.manager.bind.GuideExchangeDialog;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncDialogBlockFactory implements Factory<MembersInjector> {
    private final BindModule module;

    /**
     * Yields the typed injector for the dialog block; it is read once per get() call.
     */
    private final Provider<MembersInjector<GuideExchangeDialog.SyncAwemeDialogBlock>> injectorProvider;

    public SyncDialogBlockFactory(BindModule module,
            Provider<MembersInjector<GuideExchangeDialog.SyncAwemeDialogBlock>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public MembersInjector get() {
        return provideShareWithAvatarBlock(module, injectorProvider.get());
    }

    public static SyncDialogBlockFactory create(BindModule module,
            Provider<MembersInjector<GuideExchangeDialog.SyncAwemeDialogBlock>> injectorProvider) {
        return new SyncDialogBlockFactory(module, injectorProvider);
    }

    public static MembersInjector provideShareWithAvatarBlock(BindModule instance,
            MembersInjector<GuideExchangeDialog.SyncAwemeDialogBlock> injector) {
        // The module method hands back the injector it was given, so this null check only fails if
        // the provider itself supplied null.
        return Preconditions.checkNotNull(instance.provideShareWithAvatarBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
