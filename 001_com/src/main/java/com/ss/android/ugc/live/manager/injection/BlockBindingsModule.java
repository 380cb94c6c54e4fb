/*
 * Declares a Dagger module with no bindings; ManagerBlockModule includes it.
 */
package com.ss.android.ugc.live.manager.injection;

import dagger.Module;

@Module
public abstract class BlockBindingsModule {
}
