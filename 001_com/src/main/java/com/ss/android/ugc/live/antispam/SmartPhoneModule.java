/*
 * Dagger module that binds ISmartPhoneService to NoOpSmartPhoneService without a scope, so every
 * injection gets a new instance.
 */
package com.ss.android.ugc.live.antispam;

import com.ss.android.ugc.core.ISmartPhoneService;
import com.ss.android.ugc.live.NoOpSmartPhoneService;

import dagger.Module;
import dagger.Provides;

@Module public class SmartPhoneModule {
  @Provides public ISmartPhoneService provideSmartPhone() {
    return new NoOpSmartPhoneService();
  }
}
