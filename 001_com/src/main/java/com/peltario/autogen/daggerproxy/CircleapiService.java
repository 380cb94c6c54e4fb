/*
 * Holds a single accessor that returns an ICirclePicTextPostService.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;

public interface CircleapiService {
  ICirclePicTextPostService provideICirclePicTextPostService();
}
