/*
 * Boot service that exposes the HornStages instance through horn().
 */
package com.ss.android.ugc.live.app.initialization;

import com.ss.android.ugc.core.depend.launch.BootService;

public interface HornBootService extends BootService {

    HornStages horn();
}
