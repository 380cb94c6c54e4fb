/*
 * Declares two accessors, one for the IPush object and one for its IPushConfig.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.push.IPush;
import com.ss.android.ugc.core.depend.push.IPushConfig;

public interface PushapiService {
  IPush provideIPush();

  IPushConfig provideIPushConfig();
}
