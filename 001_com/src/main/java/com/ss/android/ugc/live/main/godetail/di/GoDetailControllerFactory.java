/*
 * Supplies the DetailLaunchState by resolving three inputs and handing them to
 * GoDetailModule.provideGoDetailController, which builds a DetailLaunchController. The inputs are
 * the Set<DetailEnabler> that GoDetailModule's @IntoSet methods add to, the DiffStreamCache, and
 * the GoDetailFeedEndGate. The set and the gate come from other generated factories, such as
 * ServerDrawEnablerFactory, ClientDrawEnablerFactory and DrawOnFeedEndFactory, through the
 * providers given to create(). A null result from the module throws a NullPointerException.
 */
package com.ss.android.ugc.live.main.godetail.di;

import com.ss.android.ugc.live.feed.diffstream.model.cache.DiffStreamCache;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.godetail.draw.DetailEnabler;
import com.ss.android.ugc.live.main.godetail.draw.GoDetailFeedEndGate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class GoDetailControllerFactory implements Factory<DetailLaunchState> {
    private final GoDetailModule module;

    /**
     * Resolves to the whole set of enablers at once, not to a single DetailEnabler.
     */
    private final Provider<Set<DetailEnabler>> clientDrawersProvider;

    private final Provider<DiffStreamCache> diffStreamCacheProvider;

    private final Provider<GoDetailFeedEndGate> drawOnFeedEndProvider;

    public GoDetailControllerFactory(GoDetailModule module,
                                     Provider<Set<DetailEnabler>> clientDrawersProvider,
                                     Provider<DiffStreamCache> diffStreamCacheProvider,
                                     Provider<GoDetailFeedEndGate> drawOnFeedEndProvider) {
        this.module = module;
        this.clientDrawersProvider = clientDrawersProvider;
        this.diffStreamCacheProvider = diffStreamCacheProvider;
        this.drawOnFeedEndProvider = drawOnFeedEndProvider;
    }

    /**
     * All three providers are resolved on every call, in the order set, cache, gate. An exception
     * from any of them propagates before the module is called.
     */
    @Override
    public DetailLaunchState get() {
        return provideGoDetail(module, clientDrawersProvider.get(), diffStreamCacheProvider.get(),
            drawOnFeedEndProvider.get());
    }

    public static GoDetailControllerFactory create(GoDetailModule module,
                                                   Provider<Set<DetailEnabler>> clientDrawersProvider,
                                                   Provider<DiffStreamCache> diffStreamCacheProvider,
                                                   Provider<GoDetailFeedEndGate> drawOnFeedEndProvider) {
        return new GoDetailControllerFactory(module, clientDrawersProvider, diffStreamCacheProvider,
            drawOnFeedEndProvider);
    }

    /**
     * Being static, it can be used without a factory instance. It forwards the three values
     * unchanged, and the module reorders them for the controller's constructor.
     */
    public static DetailLaunchState provideGoDetail(GoDetailModule instance,
                                                    Set<DetailEnabler> enablers, DiffStreamCache diffStreamCache,
                                                    GoDetailFeedEndGate drawer) {
        return Preconditions.checkNotNull(
            instance.provideGoDetailController(enablers, diffStreamCache, drawer),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
