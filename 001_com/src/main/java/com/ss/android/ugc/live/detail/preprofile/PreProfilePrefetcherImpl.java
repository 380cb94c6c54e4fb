/*
 * Tracks which users had their profile or published list prefetched and reports usage rates. Each
 * doPrefetch call records the id and reports status 0. The matching usePrefetch call reports
 * status 1 only when that id was recorded, then forgets it, so each prefetch counts as used at
 * most once until it is prefetched again.
 */
package com.ss.android.ugc.live.detail.preprofile;

import com.ss.android.ugc.core.analytics.MonitorManager;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.HashSet;
import java.util.Set;

public class PreProfilePrefetcherImpl implements PreProfileMonitor {

    /**
     * Ids from doPrefetchUser, each removed on its first matching usePrefetchUser.
     */
    private Set<Long> prefetchedUserIds = new HashSet<>();
    private Set<Long> prefetchedListIds = new HashSet<>();

    @Override
    public void doPrefetchUser(long userId) {
        prefetchedUserIds.add(userId);
        MonitorManager.monitorStatusRate("hotsoon_comment_prefetch_usage_rate", 0, null);
    }

    @Override
    public void usePrefetchUser(long userId) {
        if (prefetchedUserIds.contains(userId)) {
            MonitorManager.monitorStatusRate("hotsoon_comment_prefetch_usage_rate", 1, null);
            prefetchedUserIds.remove(userId);
        }
    }

    @Override
    public void doPrefetchList(long userId) {
        prefetchedListIds.add(userId);
        MonitorManager.monitorStatusRate("hotsoon_profile_prefetch_usage_rate", 0, null);
        // Also logs an event for the list prefetch; the user prefetch sends no such event.
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "video_detail").put("type", "profile").submit("prestrain");
    }

    @Override
    public void usePrefetchList(long userId) {
        if (prefetchedListIds.contains(userId)) {
            prefetchedListIds.remove(userId);
            MonitorManager.monitorStatusRate("hotsoon_profile_prefetch_usage_rate", 1, null);
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "function", "").put("type", "profile").submit("prestrain_used");
        }
    }
}
