/*
 * Supplies CommentApi instances to the dependency graph. It pulls a ServiceFactory from its
 * provider and hands it to PoiFragmentModule.provideCommentApi, and a null result is rejected
 * before it reaches any caller.
 */
package com.ss.android.ugc.live.detail.poi.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentApiFactory implements Factory<CommentApi> {
    private final PoiFragmentModule module;

    /**
     * This provider is queried on every get() call, and this class keeps no copy of what it
     * returns.
     */
    private final Provider<ServiceFactory> apiServiceProvider;

    public CommentApiFactory(PoiFragmentModule module,
                             Provider<ServiceFactory> apiServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public CommentApi get() {
        return provideCommentApi(module, apiServiceProvider.get());
    }

    public static CommentApiFactory create(PoiFragmentModule module,
                                           Provider<ServiceFactory> apiServiceProvider) {
        return new CommentApiFactory(module, apiServiceProvider);
    }

    public static CommentApi provideCommentApi(PoiFragmentModule instance,
                                               ServiceFactory serviceFactory) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so callers never receive a null CommentApi.
        return Preconditions.checkNotNull(instance.provideCommentApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

}
