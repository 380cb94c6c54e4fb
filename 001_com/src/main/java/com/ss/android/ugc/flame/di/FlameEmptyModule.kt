/*
 * Dagger module with no bindings, pulled in through FlameViewModelModule's includes list.
 */
package com.ss.android.ugc.flame.di

import dagger.Module

@Module
class FlameEmptyModule {
}
