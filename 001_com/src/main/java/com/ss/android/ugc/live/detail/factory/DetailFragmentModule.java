/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package com.ss.android.ugc.live.detail.factory;

@dagger.Module
public abstract class DetailFragmentModule {
}
