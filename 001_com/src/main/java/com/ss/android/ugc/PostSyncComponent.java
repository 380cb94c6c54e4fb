/*
 * Declares the injection component, which lists CombinationModule and fills
 * PostSyncProxyActivity's injected members.
 */
package com.ss.android.ugc;

import com.ss.android.ugc.sync.PostSyncProxyActivity;
import com.ss.di.module.CombinationModule;

import dagger.Component;

@Component(modules = {CombinationModule.class})
public interface PostSyncComponent {
    void inject(PostSyncProxyActivity postSyncProxyActivity);
}
