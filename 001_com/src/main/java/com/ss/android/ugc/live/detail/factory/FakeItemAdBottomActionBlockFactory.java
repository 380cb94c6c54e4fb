/*
 * Supplies the MembersInjector that DetailBlockModule.provideFakeItemAdBottomActionBlock builds
 * from the injector for FakeItemAdBottomActionBlock. get() reads the stored provider and delegates
 * to the static method. That static method holds the only real work, so code can also call it
 * directly with its own module and injector, without creating a factory.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModule.DetailBlockModule;
import com.ss.android.ugc.live.detail.ui.block.FakeItemAdBottomActionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FakeItemAdBottomActionBlockFactory implements Factory<MembersInjector> {
    private final DetailBlockModule module;
    private final Provider<MembersInjector<FakeItemAdBottomActionBlock>> fakeItemAdBottomActionBlockInjector;

    @Override
    public MembersInjector get() {
        // The provider is queried again on every call, and before the module method runs, because
        // Java evaluates arguments first. This class caches nothing, so any reuse of the result is
        // decided by the module or the provider.
        return provideFakeItemAdBottomActionBlock(this.module, this.fakeItemAdBottomActionBlockInjector.get());
    }

    public FakeItemAdBottomActionBlockFactory(DetailBlockModule module, Provider<MembersInjector<FakeItemAdBottomActionBlock>> fakeItemAdBottomActionBlockInjector) {
        this.module = module;
        this.fakeItemAdBottomActionBlockInjector = fakeItemAdBottomActionBlockInjector;
    }

    public static FakeItemAdBottomActionBlockFactory create(DetailBlockModule module, Provider<MembersInjector<FakeItemAdBottomActionBlock>> fakeItemAdBottomActionBlockInjector) {
        return new FakeItemAdBottomActionBlockFactory(module, fakeItemAdBottomActionBlockInjector);
    }

    public static MembersInjector provideFakeItemAdBottomActionBlock(DetailBlockModule instance, MembersInjector<FakeItemAdBottomActionBlock> membersInjector) {
        // A null result from the module becomes a NullPointerException here, at provision time,
        // instead of surfacing later where the injector is used.
        return Preconditions.checkNotNull(instance.provideFakeItemAdBottomActionBlock(membersInjector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
