/*
 * Holds one accessor, which returns a FlameProvider rather than a type named after it.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.flameapi.FlameProvider;

public interface FlameapiService {
  FlameProvider provideIFlameProvideService();
}
