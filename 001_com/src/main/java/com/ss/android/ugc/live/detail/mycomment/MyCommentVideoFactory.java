/*
 * Supplies a ViewHolderFactory from MyCommentProvidersModule.provideMyCommentVideoFactory, handing
 * it the MembersInjector for MyCommentAudioHolder. MyCommentVideoHolderInjector in the holder
 * package implements that injector type. get() fetches the injector from injectorProvider each
 * time.
 */
package com.ss.android.ugc.live.detail.mycomment;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.mycomment.holder.MyCommentAudioHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCommentVideoFactory implements Factory<ViewHolderFactory> {
    private final MyCommentFragmentModule.MyCommentProvidersModule module;
    /**
     * Asked on every get() rather than stored at construction, so each ViewHolderFactory gets the
     * injector the provider returns at that moment.
     */
    private final Provider<MembersInjector<MyCommentAudioHolder>> injectorProvider;

    public MyCommentVideoFactory(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<MembersInjector<MyCommentAudioHolder>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public ViewHolderFactory get() {
        return provideMyCommentVideoFactory(this.module, this.injectorProvider.get());
    }

    public static MyCommentVideoFactory create(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<MembersInjector<MyCommentAudioHolder>> injectorProvider) {
        return new MyCommentVideoFactory(module, injectorProvider);
    }

    /**
     * Returns the module's value unchanged, or throws NullPointerException with the given message
     * when the module returns null.
     */
    public static ViewHolderFactory provideMyCommentVideoFactory(MyCommentFragmentModule.MyCommentProvidersModule instance, MembersInjector<MyCommentAudioHolder> injector) {
        return Preconditions.checkNotNull(instance.provideMyCommentVideoFactory(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
