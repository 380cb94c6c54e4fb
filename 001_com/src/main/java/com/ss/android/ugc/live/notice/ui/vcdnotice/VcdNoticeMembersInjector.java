/*
 * Injects two fields into VcdNoticeViewHolder. The injector holds two providers, and each
 * injectMembers call wraps each provider in a DoubleCheck lazy and writes it into the holder's
 * repository and activity monitor fields. The holder therefore gets Lazy handles, and the
 * repository and monitor are fetched from their providers only when first read.
 */
package com.ss.android.ugc.live.notice.ui.vcdnotice;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VcdNoticeMembersInjector implements MembersInjector<VcdNoticeViewHolder> {
    private final Provider<VcdGrantRepository> vcdRepositoryProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    @Override
    public void injectMembers(VcdNoticeViewHolder instance) {
        // Each call creates fresh Lazy wrappers, so the cached value belongs to that one holder
        // and is not shared with other holders.
        injectVcdRepository(instance, DoubleCheck.lazy(vcdRepositoryProvider));
        injectActivityMonitor(instance, DoubleCheck.lazy(activityMonitorProvider));
    }

    /**
     * These static setters let code assign one field without building an injector. The direct
     * assignment needs the holder's field to be accessible from this class.
     */
    public static void injectActivityMonitor(VcdNoticeViewHolder instance,
                                             Lazy<ActivityMonitor> activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    public static void injectVcdRepository(VcdNoticeViewHolder instance,
                                           Lazy<VcdGrantRepository> vcdRepository) {
        instance.vcdRepository = vcdRepository;
    }

    public VcdNoticeMembersInjector(
            Provider<VcdGrantRepository> vcdRepositoryProvider,
            Provider<ActivityMonitor> activityMonitorProvider) {
        this.vcdRepositoryProvider = vcdRepositoryProvider;
        this.activityMonitorProvider = activityMonitorProvider;
    }

    public static MembersInjector<VcdNoticeViewHolder> create(
            Provider<VcdGrantRepository> vcdRepositoryProvider,
            Provider<ActivityMonitor> activityMonitorProvider) {
        return new VcdNoticeMembersInjector(vcdRepositoryProvider, activityMonitorProvider);
    }
}
