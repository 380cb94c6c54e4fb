/*
 * Supplies the TabListComparator for TabItem lists by calling provideTabListDiff on the held
 * TabDiModule. No provider is involved because that module method takes no arguments, and a null
 * return raises a NullPointerException.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.model.TabListComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabListDiffFactory implements Factory<TabListComparator<TabItem>> {
    private final TabDiModule module;

    @Override
    public TabListComparator<TabItem> get() {
        // Each call asks the module again, and no comparator is kept in this object.
        return provideTabListDiff(module);
    }

    public TabListDiffFactory(TabDiModule module) {
        this.module = module;
    }

    public static TabListDiffFactory create(TabDiModule module) {
        return new TabListDiffFactory(module);
    }

    public static TabListComparator<TabItem> provideTabListDiff(TabDiModule module) {
        return Preconditions.checkNotNull(module.provideTabListDiff(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
