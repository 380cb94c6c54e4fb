/*
 * Holds one no-argument accessor that returns an IFlutter from its implementation.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.live.flutter.IFlutter;

public interface FlutterapiService {
  IFlutter provideIFlutter();
}
