/*
 * Contract with two provider methods, returning the BootService and the PrivacyAbsoluteService
 * respectively.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.PrivacyAbsoluteService;

public interface LaunchapiService {
    BootService provideBootService();

    PrivacyAbsoluteService providePrivacyAbsoluteService();
}
