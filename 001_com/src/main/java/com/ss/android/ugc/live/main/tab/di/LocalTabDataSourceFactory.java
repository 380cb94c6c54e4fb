/*
 * Dagger factory for the local TabDataSource. Each get() resolves a DefaultTabProvider, a Context
 * and a TabListComparator of TabItem from their providers, in that order. It passes them to
 * TabDiModule.provideFeedTabLocalDataSource, which builds a LocalTabDataSource. Nothing is cached
 * here, so each get() call runs the module method again.
 */
package com.ss.android.ugc.live.main.tab.di;

import android.content.Context;

import com.ss.android.ugc.live.main.tab.config.DefaultTabProvider;
import com.ss.android.ugc.live.main.tab.data.TabDataSource;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalTabDataSourceFactory implements Factory<TabDataSource> {
    private final TabDiModule module;
    private final Provider<DefaultTabProvider> feedConfig;
    private final Provider<Context> context;
    /**
     * Supplies the comparator that the local data source receives, which TabDiModule binds as
     * DefaultTabListComparator.
     */
    private final Provider<TabListComparator<TabItem>> tabListDiffer;

    @Override
    public TabDataSource get() {
        return provideFeedTabLocalDataSource(
                module, feedConfig.get(), context.get(), tabListDiffer.get());
    }

    public static LocalTabDataSourceFactory create(TabDiModule module, Provider<DefaultTabProvider> feedConfig, Provider<Context> context, Provider<TabListComparator<TabItem>> tabListDiffer) {
        return new LocalTabDataSourceFactory(module, feedConfig, context, tabListDiffer);
    }

    public LocalTabDataSourceFactory(TabDiModule module, Provider<DefaultTabProvider> feedConfig, Provider<Context> context, Provider<TabListComparator<TabItem>> tabListDiffer) {
        this.module = module;
        this.feedConfig = feedConfig;
        this.context = context;
        this.tabListDiffer = tabListDiffer;
    }

    public static TabDataSource provideFeedTabLocalDataSource(TabDiModule instance, DefaultTabProvider config, Context context, TabListComparator<TabItem> tabListDiffer) {
        // Rejects a null result from the module with a NullPointerException and the given message.
        return Preconditions.checkNotNull(
                instance.provideFeedTabLocalDataSource(config, context, tabListDiffer), "Cannot return null from a non-@Nullable @Provides method");
    }
}
