package com.ss.android.ugc.flame.di

import com.ss.android.ugc.flame.di.base.DaggerFlameFragmentComponent
import com.ss.android.ugc.flame.base.di.FlameBaseComponent

object FlameScopeGraph {

    /**
     * Builds a new fragment component on every call and hands it out as the requested component type.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : FlameBaseComponent> getScopeGraph(targetClss: Class<T>): T {
        // PerFragment bindings are shared only among objects injected from the same returned
        // component.
        return DaggerFlameFragmentComponent.builder().build() as T
    }
}
