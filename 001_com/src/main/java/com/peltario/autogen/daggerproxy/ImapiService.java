/*
 * Contract providing the IM service and the IVcdCleanNotifyService, one method each.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.im.IVcdCleanNotifyService;

public interface ImapiService {
    IM provideIM();

    IVcdCleanNotifyService provideIVcdCleanNotifyService();
}
