package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.ISmartPhone;

/**
 * Callers receive a ISmartPhone; the method name does not follow the type.
 */
public interface SmartphoneapiService {
  ISmartPhone provideISmartPhone();
}
