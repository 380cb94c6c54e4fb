/*
 * Holds one accessor that returns an IQrcodeService from its implementation.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.live.qrcode.IQrcodeService;

public interface QrcodeapiService {
  IQrcodeService provideIQrcodeService();
}
