package com.bytedance.jedi.arch

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner

/**
 * Lazy value that is also computed as soon as [owner] is created, so a view model exists before
 * the first subscription needs it.
 */
fun <T> lifecycleAwareLazy(owner: LifecycleOwner, initializer: () -> T): Lazy<T> {
    val lazyValue = lazy(initializer)
    owner.lifecycle.addObserver(object : GenericLifecycleObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                lazyValue.value
                source.lifecycle.removeObserver(this)
            }
        }
    })
    return lazyValue
}
