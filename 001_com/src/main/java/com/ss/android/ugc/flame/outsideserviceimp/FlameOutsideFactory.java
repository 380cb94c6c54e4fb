/*
 * Dagger factory that supplies the FlameProvider from FlameOutsideModule. Both get and the static
 * provideFlameOutside ask the module on every call, with no caching here.
 * Preconditions.checkNotNull turns a null result from the module into a NullPointerException
 * carrying the given message.
 */
package com.ss.android.ugc.flame.outsideserviceimp;

import com.ss.android.ugc.flameapi.FlameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlameOutsideFactory implements Factory<FlameProvider> {
    private final FlameOutsideModule module;

    public FlameOutsideFactory(FlameOutsideModule flameOutsideModule) {
        this.module = flameOutsideModule;
    }

    public static FlameOutsideFactory create(FlameOutsideModule flameOutsideModule) {
        return new FlameOutsideFactory(flameOutsideModule);
    }

    public static FlameProvider provideFlameOutside(FlameOutsideModule flameOutsideModule) {
        return Preconditions.checkNotNull(flameOutsideModule.provideFlameOutside(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FlameProvider get() {
        return provideFlameOutside(this.module);
    }
}
