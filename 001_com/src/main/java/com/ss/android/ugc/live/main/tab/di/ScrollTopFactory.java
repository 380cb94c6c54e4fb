/*
 * Supplies a FeedConfigHelper by passing the TabRepository from its provider to the scrollTop
 * method of a held TabDiModule instance. Unlike the static module calls, this needs the module
 * object, so it is given at creation time. A null result from the module throws a
 * NullPointerException with the given message.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScrollTopFactory implements Factory<FeedConfigHelper> {
    private final TabDiModule module;
    private final Provider<TabRepository> tabManagerProvider;

    @Override
    public FeedConfigHelper get() {
        return scrollTop(module, tabManagerProvider.get());
    }

    public ScrollTopFactory(TabDiModule module, Provider<TabRepository> tabManagerProvider) {
        this.module = module;
        this.tabManagerProvider = tabManagerProvider;
    }

    public static ScrollTopFactory create(TabDiModule module, Provider<TabRepository> tabManagerProvider) {
        return new ScrollTopFactory(module, tabManagerProvider);
    }

    public static FeedConfigHelper scrollTop(TabDiModule module, TabRepository tabManager) {
        return Preconditions.checkNotNull(module.scrollTop(tabManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
