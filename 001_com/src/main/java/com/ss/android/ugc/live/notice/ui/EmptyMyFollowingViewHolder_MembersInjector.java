/*
 * Dagger MembersInjector that fills two fields on EmptyMyFollowingViewHolder from their providers.
 * injectMembers asks each provider for a value once per call, grant first and then activity
 * monitor.
 */
package com.ss.android.ugc.live.notice.ui;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptyMyFollowingViewHolder_MembersInjector implements MembersInjector<EmptyMyFollowingViewHolder> {

    private final Provider<IVcdGrant> grantProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    /**
     * The providers are stored as given and are not called until injectMembers runs.
     */
    public EmptyMyFollowingViewHolder_MembersInjector(Provider<IVcdGrant> grantProvider,
            Provider<ActivityMonitor> activityMonitorProvider) {
        this.grantProvider = grantProvider;
        this.activityMonitorProvider = activityMonitorProvider;
    }

    public static MembersInjector<EmptyMyFollowingViewHolder> create(Provider<IVcdGrant> grantProvider, Provider<ActivityMonitor> activityMonitorProvider) {
        return new EmptyMyFollowingViewHolder_MembersInjector(grantProvider, activityMonitorProvider);
    }

    @Override
    public void injectMembers(EmptyMyFollowingViewHolder instance) {
        // Each provider's get runs on every injection, so scoping decides whether holders share
        // instances.
        injectGrant(instance, grantProvider.get());
        injectActivityMonitor(instance, activityMonitorProvider.get());
    }

    /**
     * Static setters that let callers assign a single field directly without a provider. They
     * write into the package-visible fields of the holder.
     */
    public static void injectGrant(EmptyMyFollowingViewHolder instance, IVcdGrant grant) {
        instance.vcdGrant = grant;
    }

    public static void injectActivityMonitor(EmptyMyFollowingViewHolder instance, ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }
}
