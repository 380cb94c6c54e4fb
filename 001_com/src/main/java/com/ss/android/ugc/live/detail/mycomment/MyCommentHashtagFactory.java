/*
 * Supplies a ViewHolderFactory from MyCommentProvidersModule.provideMyCommentHashtagFactory,
 * feeding it the MembersInjector for MyCommentMediaHolder. MyCommentHashtagHolderInjector in the
 * holder package implements that injector type and fills the holder's fields. A null from the
 * module throws NullPointerException.
 */
package com.ss.android.ugc.live.detail.mycomment;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.mycomment.holder.MyCommentMediaHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCommentHashtagFactory implements Factory<ViewHolderFactory> {
    private final MyCommentFragmentModule.MyCommentProvidersModule module;
    /**
     * The injector is taken from this provider on every get(), so each ViewHolderFactory receives
     * whatever injector the provider returns at that moment.
     */
    private final Provider<MembersInjector<MyCommentMediaHolder>> injectorProvider;

    public MyCommentHashtagFactory(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<MembersInjector<MyCommentMediaHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        return provideMyCommentHashtagFactory(this.module, this.injectorProvider.get());
    }

    public static MyCommentHashtagFactory create(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<MembersInjector<MyCommentMediaHolder>> injectorProvider) {
        return new MyCommentHashtagFactory(module, injectorProvider);
    }

    /**
     * Returns the module's value unchanged, or throws NullPointerException with the given message
     * when that value is null.
     */
    public static ViewHolderFactory provideMyCommentHashtagFactory(MyCommentFragmentModule.MyCommentProvidersModule instance, MembersInjector<MyCommentMediaHolder> injector) {
        return Preconditions.checkNotNull(instance.provideMyCommentHashtagFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
