/*
 * Contract with one provider method, returning the IAntiSpam service.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.antispam.IAntiSpam;

public interface AntispamapiService {
    IAntiSpam provideIAntiSpam();
}
