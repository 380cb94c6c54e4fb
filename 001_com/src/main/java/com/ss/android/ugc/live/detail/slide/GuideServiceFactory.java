/*
 * Dagger factory for the GuideViewTracker from GuideServiceModule; get() and the static
 * provideGuidePriService both end in the module's provider method.
 */
package com.ss.android.ugc.live.detail.slide;

import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuideServiceFactory implements Factory<GuideViewTracker> {
    private final GuideServiceModule module;

    public GuideServiceFactory(GuideServiceModule module) {
        this.module = module;
    }

    @Override
    public GuideViewTracker get() {
        return provideGuidePriService(this.module);
    }

    public static GuideServiceFactory create(GuideServiceModule module) {
        return new GuideServiceFactory(module);
    }

    public static GuideViewTracker provideGuidePriService(GuideServiceModule instance) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so this method never hands out null.
        return Preconditions.checkNotNull(instance.provideGuidePriService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
