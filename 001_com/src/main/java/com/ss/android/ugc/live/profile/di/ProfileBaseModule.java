/*
 * Declares an empty Dagger module with no bindings of its own.
 */
package com.ss.android.ugc.live.profile.di;

import dagger.Module;

@Module
public abstract class ProfileBaseModule {
}
