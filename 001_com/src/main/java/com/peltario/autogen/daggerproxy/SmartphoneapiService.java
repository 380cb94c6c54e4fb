package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.SmartPhoneService;

/**
 * Callers receive a SmartPhoneService; the method name does not follow the type.
 */
public interface SmartphoneapiService {
  SmartPhoneService provideISmartPhone();
}
