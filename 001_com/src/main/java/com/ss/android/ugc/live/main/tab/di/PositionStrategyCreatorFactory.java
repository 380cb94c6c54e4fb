/*
 * Supplies a TabStrategyFactory for injection. On each get() call it pulls a TabRepository, an
 * IUserCenter and a CoreService from its three providers and passes them to the static
 * TabDiModule.providePositionStrategyCreator. The static method can also be called directly with
 * ready objects. Either way, Preconditions.checkNotNull turns a null result into a
 * NullPointerException carrying the given message, so null is never returned.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.service.CoreService;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.main.tab.strategy.TabStrategyFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PositionStrategyCreatorFactory implements Factory<TabStrategyFactory> {
    private final Provider<TabRepository> tabManagerProvider;
    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<CoreService> serviceProvider;

    @Override
    public TabStrategyFactory get() {
        // Nothing is cached here, so every call fetches fresh values from the providers and asks
        // the module again.
        return providePositionStrategyCreator(tabManagerProvider.get(), userCenterProvider.get(), serviceProvider.get());
    }

    public static PositionStrategyCreatorFactory create(Provider<TabRepository> tabManagerProvider, Provider<IUserCenter> userCenterProvider,
                                                       Provider<CoreService> serviceProvider) {
        return new PositionStrategyCreatorFactory(tabManagerProvider, userCenterProvider, serviceProvider);
    }

    public PositionStrategyCreatorFactory(Provider<TabRepository> tabManagerProvider, Provider<IUserCenter> userCenterProvider,
                                          Provider<CoreService> serviceProvider) {
        this.tabManagerProvider = tabManagerProvider;
        this.userCenterProvider = userCenterProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Static, so callers that already hold all three dependencies can skip the providers entirely.
     */
    public static TabStrategyFactory providePositionStrategyCreator(TabRepository tabManager, IUserCenter userCenter, CoreService service) {
        return Preconditions.checkNotNull(TabDiModule.providePositionStrategyCreator(tabManager, userCenter, service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
