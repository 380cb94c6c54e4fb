/*
 * Injects a NavCellBlock with a MineCellService, a RedPointManager and a UrlSchemeHandler, taken
 * from the Providers stored at construction. Unlike the PageCellBlock injector, it resolves every
 * dependency with get() at injection time and wraps none in a Lazy. Each injectMembers call
 * therefore asks each provider exactly once.
 */
package com.ss.android.ugc.live.nav.cell.ui;

import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.nav.cell.data.MineCellService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageCellItemMembersInjector implements MembersInjector<NavCellBlock> {
    /**
     * Yields MineCellService even though the field and its setter are named navCellService, so the
     * block's navCellService field holds a MineCellService.
     */
    private final Provider<MineCellService> navCellServiceProvider;

    private final Provider<RedPointManager> redPointManagerProvider;

    private final Provider<UrlSchemeHandler> schemaHelperProvider;

    @Override
    public void injectMembers(NavCellBlock instance) {
        // The three get() calls run in order; if one throws, the fields assigned before it stay
        // set.
        injectNavCellService(instance, navCellServiceProvider.get());
        injectRedPointManager(instance, redPointManagerProvider.get());
        injectSchemaHelper(instance, schemaHelperProvider.get());
    }

    public static void injectNavCellService(NavCellBlock instance, MineCellService navCellService) {
        instance.navCellService = navCellService;
    }

    public static void injectRedPointManager(NavCellBlock instance, RedPointManager redPointManager) {
        instance.redPointManager = redPointManager;
    }

    public static void injectSchemaHelper(NavCellBlock instance, UrlSchemeHandler schemaHelper) {
        instance.schemaHelper = schemaHelper;
    }

    public static MembersInjector<NavCellBlock> create(Provider<MineCellService> navCellServiceProvider, Provider<RedPointManager> redPointManagerProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        return new PageCellItemMembersInjector(navCellServiceProvider, redPointManagerProvider, schemaHelperProvider);
    }

    public PageCellItemMembersInjector(Provider<MineCellService> navCellServiceProvider, Provider<RedPointManager> redPointManagerProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        this.navCellServiceProvider = navCellServiceProvider;
        this.redPointManagerProvider = redPointManagerProvider;
        this.schemaHelperProvider = schemaHelperProvider;
    }
}
