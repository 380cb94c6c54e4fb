/*
 * Builds the MyCommentApi by handing the ServiceFactory from retrofitProvider to
 * MyCommentProvidersModule.provideCommentApi. The ServiceFactory is requested on each get(). A
 * null result from the module throws NullPointerException.
 */
package com.ss.android.ugc.live.detail.mycomment;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCommentApiFactory implements Factory<MyCommentApi> {
    private final MyCommentFragmentModule.MyCommentProvidersModule module;
    /**
     * Held as a Provider, so the ServiceFactory is looked up only when an api is requested, not
     * when this factory is built.
     */
    private final Provider<ServiceFactory> retrofitProvider;

    public MyCommentApiFactory(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<ServiceFactory> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MyCommentApi get() {
        return provideCommentApi(this.module, this.retrofitProvider.get());
    }

    public static MyCommentApiFactory create(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<ServiceFactory> retrofitProvider) {
        return new MyCommentApiFactory(module, retrofitProvider);
    }

    /**
     * Static, so it touches no factory state. Callers that already hold a ServiceFactory can use
     * it directly, as get() does.
     */
    public static MyCommentApi provideCommentApi(MyCommentFragmentModule.MyCommentProvidersModule instance, ServiceFactory retrofit) {
        return Preconditions.checkNotNull(instance.provideCommentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
