/*
 * Contract returning IMobileOAuth; _MobileoauthapiModule fetches it through Graph on each call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;

public interface MobileoauthapiService {
    IMobileOAuth provideIMobileOAuth();
}
