/*
 * Adapts _CircleapiModule into a Dagger Factory for ICirclePicTextPostService. get() delegates to
 * the static provideICirclePicTextPostService, which calls the module and rejects a null result.
 * The factory keeps only the module given to create or the constructor, so each get() reaches the
 * module again.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _CircleapiModule_ProvideICirclePicTextPostServiceFactory implements Factory<ICirclePicTextPostService> {

    private final _CircleapiModule module;

    @Override
    public ICirclePicTextPostService get() {
        return provideICirclePicTextPostService(module);
    }

    public _CircleapiModule_ProvideICirclePicTextPostServiceFactory(_CircleapiModule module) {
        this.module = module;
    }

    public static _CircleapiModule_ProvideICirclePicTextPostServiceFactory create(_CircleapiModule module) {
        return new _CircleapiModule_ProvideICirclePicTextPostServiceFactory(module);
    }

    public static ICirclePicTextPostService provideICirclePicTextPostService(_CircleapiModule module) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideICirclePicTextPostService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
