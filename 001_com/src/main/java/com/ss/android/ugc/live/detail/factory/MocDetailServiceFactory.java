/*
 * Provides the MocVideoTracker binding: get() resolves a FeedVideoMonitor and an IUserCenter and
 * passes them to DetailActivityModule.provideDetailMocService, throwing a NullPointerException if
 * that call returns null.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * MocVideoTracker is also one of the inputs that DetailViewModelFactoryProvider forwards to
 * provideDetailViewModel.
 */
public final class MocDetailServiceFactory implements Factory<MocVideoTracker> {
    private final DetailActivityModule module;
    private final Provider<FeedVideoMonitor> feedMonitorProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public MocDetailServiceFactory(DetailActivityModule module, Provider<FeedVideoMonitor> feedMonitorProvider, Provider<IUserCenter> userCenterProvider) {
        this.module = module;
        this.feedMonitorProvider = feedMonitorProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public MocVideoTracker get() {
        // Both providers are resolved on every call, monitor first and then user center, matching
        // the module method's parameter order.
        return provideMocDetailService(module, feedMonitorProvider.get(), userCenterProvider.get());
    }

    public static MocDetailServiceFactory create(DetailActivityModule module, Provider<FeedVideoMonitor> feedMonitorProvider, Provider<IUserCenter> userCenterProvider) {
        return new MocDetailServiceFactory(module, feedMonitorProvider, userCenterProvider);
    }

    public static MocVideoTracker provideMocDetailService(DetailActivityModule instance, FeedVideoMonitor feedMonitor, IUserCenter userCenter) {
        // Values are passed through unchanged; a null tracker makes checkNotNull throw with this
        // message.
        return Preconditions.checkNotNull(instance.provideDetailMocService(feedMonitor, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
