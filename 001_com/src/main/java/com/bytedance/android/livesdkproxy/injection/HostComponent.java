/*
 * Declares the application-scoped Dagger component, built from HostModule and CombinationModule,
 * whose one operation fills a HostServiceImpl's injected members.
 */
package com.bytedance.android.livesdkproxy.injection;

import com.bytedance.android.livesdkproxy.HostServiceImpl;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.di.module.CombinationModule;

import dagger.Component;

@PerApplication
@Component(modules = {HostModule.class, CombinationModule.class})
public interface HostComponent {
    void inject(HostServiceImpl hostServiceImpl);
}
