/*
 * Contract returning the IMiniApp service; _MiniappapiModule fetches it through Graph.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.miniapp.IMiniApp;

public interface MiniappapiService {
    IMiniApp provideIMiniApp();
}
