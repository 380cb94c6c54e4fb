/*
 * Supplies the IVideoActionMocService binding by calling
 * DetailActivityModule.provideVideoActionMocService with no arguments, so this factory needs
 * nothing but the module.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoActionMocServiceFactory implements Factory<IVideoActionMocService> {
    private final DetailActivityModule module;


    public VideoActionMocServiceFactory(DetailActivityModule module) {
        this.module = module;
    }

    @Override
    public IVideoActionMocService get() {
        // The module is called again on every get(); any reuse of the service is left to the
        // module.
        return provideVideoActionMocService(module);
    }

    public static VideoActionMocServiceFactory create(DetailActivityModule module) {
        return new VideoActionMocServiceFactory(module);
    }

    public static IVideoActionMocService provideVideoActionMocService(DetailActivityModule instance) {
        // A null service from the module makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideVideoActionMocService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
