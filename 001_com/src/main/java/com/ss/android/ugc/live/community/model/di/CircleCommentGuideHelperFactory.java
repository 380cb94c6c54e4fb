/*
 * Dagger factory for the ShowTrigger supplied by CommunityModule.provideCircleCommentGuideHelper.
 * Both get() and the static helper call the module each time and turn a null result into a
 * NullPointerException through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.community.model.di;

import com.ss.android.ugc.live.community.trigger.ShowTrigger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleCommentGuideHelperFactory implements Factory<ShowTrigger> {
    private final CommunityModule module;

    @Override
    public ShowTrigger get() {
        return provideCircleCommentGuideHelper(this.module);
    }

    public CircleCommentGuideHelperFactory(CommunityModule module) {
        this.module = module;
    }

    public static CircleCommentGuideHelperFactory create(CommunityModule module) {
        return new CircleCommentGuideHelperFactory(module);
    }

    public static ShowTrigger provideCircleCommentGuideHelper(CommunityModule module) {
        return Preconditions.checkNotNull(module.provideCircleCommentGuideHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
