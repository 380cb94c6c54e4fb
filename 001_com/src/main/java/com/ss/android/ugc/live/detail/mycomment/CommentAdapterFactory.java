/*
 * Supplies MyCommentAdapter instances to Dagger by delegating to
 * MyCommentProvidersModule.provideCommentAdapter. Each get() fetches the map of view-holder
 * factories from its provider and passes it to the module. A null result from the module is
 * rejected with a NullPointerException.
 */
package com.ss.android.ugc.live.detail.mycomment;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommentAdapterFactory implements Factory<MyCommentAdapter> {
    private final MyCommentFragmentModule.MyCommentProvidersModule module;
    /**
     * Keyed by Integer. The map is requested from this provider on every get() call, not once at
     * construction.
     */
    private final Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories;

    public CommentAdapterFactory(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories) {
        this.module = module;
        this.viewHolderFactories = viewHolderFactories;
    }

    @Override
    public MyCommentAdapter get() {
        return provideCommentAdapter(this.module, this.viewHolderFactories.get());
    }

    public static CommentAdapterFactory create(MyCommentFragmentModule.MyCommentProvidersModule module, Provider<Map<Integer, Provider<ViewHolderFactory>>> viewHolderFactories) {
        return new CommentAdapterFactory(module, viewHolderFactories);
    }

    /**
     * Can be called without a factory instance when a module and a map are already at hand.
     * Preconditions.checkNotNull throws NullPointerException with the given message if the module
     * returns null.
     */
    public static MyCommentAdapter provideCommentAdapter(MyCommentFragmentModule.MyCommentProvidersModule instance, Map<Integer, Provider<ViewHolderFactory>> viewHolderFactories) {
        return Preconditions.checkNotNull(instance.provideCommentAdapter(viewHolderFactories), "Cannot return null from a non-@Nullable @Provides method");
    }
}
