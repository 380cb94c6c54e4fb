/*
 * Supplies the DetailNavManager binding through DetailActivityModule.provideDetailNavigator, which
 * takes no arguments, so this factory depends only on the module.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.nav.DetailNavManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavHelperFactory implements Factory<DetailNavManager> {
    private final DetailActivityModule module;


    public NavHelperFactory(DetailActivityModule module) {
        this.module = module;
    }

    @Override
    public DetailNavManager get() {
        return provideNavHelper(module);
    }

    public static NavHelperFactory create(DetailActivityModule module) {
        return new NavHelperFactory(module);
    }

    public static DetailNavManager provideNavHelper(DetailActivityModule instance) {
        // A null navigator from the module makes checkNotNull throw a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(instance.provideDetailNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
