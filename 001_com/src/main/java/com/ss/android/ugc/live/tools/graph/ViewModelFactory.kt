/*
 * Builds view models from an injected map of Providers. It picks the first entry whose key class
 * is the requested class or a subclass of it.
 */
package com.ss.android.ugc.live.tools.graph

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? =
            creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
        // An unknown class fails at once, and any exception thrown by the provider is rethrown
        // wrapped in a RuntimeException.
        creator ?: throw IllegalArgumentException("unknown model class $modelClass")
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
