/*
 * Fills three fields of a PageCellBlock from Providers passed to create or the constructor.
 * NavCellService is wrapped in DoubleCheck.lazy, so it is resolved on first use and cached in that
 * wrapper. RedPointManager and UrlSchemeHandler are fetched from their providers at injection
 * time. injectMembers calls the per-field static setters one after another.
 */
package com.ss.android.ugc.live.nav.cell.ui;

import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.utils.UrlSchemeHandler;
import com.ss.android.ugc.live.nav.cell.data.NavCellService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CellItemMembersInjector implements MembersInjector<PageCellBlock> {
    private final Provider<NavCellService> navCellServiceProvider;

    private final Provider<RedPointManager> redPointManagerProvider;

    private final Provider<UrlSchemeHandler> schemaHelperProvider;

    @Override
    public void injectMembers(PageCellBlock instance) {
        // Only this dependency is deferred: the block holds a Lazy and must call get() to reach
        // the service.
        injectNavCellService(instance, DoubleCheck.lazy(navCellServiceProvider));
        // Resolved eagerly, so a failing RedPointManager provider aborts injection with
        // navCellService already set and schemaHelper still unset.
        injectRedPointManager(instance, redPointManagerProvider.get());
        injectSchemaHelper(instance, schemaHelperProvider.get());
    }

    public static void injectNavCellService(PageCellBlock instance, Lazy<NavCellService> navCellService) {
        instance.navCellService = navCellService;
    }

    public static void injectRedPointManager(PageCellBlock instance, RedPointManager redPointManager) {
        instance.redPointManager = redPointManager;
    }

    public static void injectSchemaHelper(PageCellBlock instance, UrlSchemeHandler schemaHelper) {
        instance.schemaHelper = schemaHelper;
    }

    public static MembersInjector<PageCellBlock> create(Provider<NavCellService> navCellServiceProvider, Provider<RedPointManager> redPointManagerProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        return new CellItemMembersInjector(navCellServiceProvider, redPointManagerProvider, schemaHelperProvider);
    }

    public CellItemMembersInjector(Provider<NavCellService> navCellServiceProvider, Provider<RedPointManager> redPointManagerProvider, Provider<UrlSchemeHandler> schemaHelperProvider) {
        this.navCellServiceProvider = navCellServiceProvider;
        this.redPointManagerProvider = redPointManagerProvider;
        this.schemaHelperProvider = schemaHelperProvider;
    }
}
