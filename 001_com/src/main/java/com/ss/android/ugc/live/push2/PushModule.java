/*
 * Abstract binding that exposes PushImpl as the IPush service interface.
 */
package com.ss.android.ugc.live.push2;

import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.push.PushImpl;

public abstract class PushModule {
    public abstract IPush providePushService(PushImpl pushManager);
}
