/*
 * Exposes HotCommentTaskGuideModule.provideIHotCommentTaskGuide as a Dagger Factory of
 * PushRecheckDialogConfig. Each get() calls the module again, and a null result raises
 * NullPointerException.
 */
package com.ss.android.ugc.live.detail.comment.factory;

import com.ss.android.ugc.core.nav.PushRecheckDialogConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotCommentTaskGuideFactory implements Factory<PushRecheckDialogConfig> {
    private final HotCommentTaskGuideModule hotCommentModule;

    public HotCommentTaskGuideFactory(HotCommentTaskGuideModule hotCommentModule) {
        this.hotCommentModule = hotCommentModule;
    }

    @Override
    public PushRecheckDialogConfig get() {
        return provideIHotCommentTaskGuide(this.hotCommentModule);
    }

    public static HotCommentTaskGuideFactory create(HotCommentTaskGuideModule hotCommentModule) {
        return new HotCommentTaskGuideFactory(hotCommentModule);
    }

    /**
     * Static, so callers holding a module instance can get the value without allocating a factory.
     */
    public static PushRecheckDialogConfig provideIHotCommentTaskGuide(HotCommentTaskGuideModule hotCommentModule) {
        return Preconditions.checkNotNull(hotCommentModule.provideIHotCommentTaskGuide(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
