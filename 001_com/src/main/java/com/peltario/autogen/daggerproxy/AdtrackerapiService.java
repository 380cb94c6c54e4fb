/*
 * Contract providing the AdTrackerInitializer and the C2SAdTracker, each through its own method.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer;
import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker;

public interface AdtrackerapiService {
    AdTrackerInitializer provideIAdTrackerSDKInitService();

    C2SAdTracker provideIC2STrackerService();
}
