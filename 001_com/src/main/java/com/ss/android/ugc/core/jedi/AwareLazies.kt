package com.ss.android.ugc.core.jedi

/**
 * Lazy values that a block also resolves in its onCreate (see [JediBlockHost.addOnCreateAware]).
 */
typealias OnCreateAwareLazy<T> = SynchronizedLazyImpl<T>

typealias LifecycleAwareLazy<T> = SynchronizedLazyImpl<T>
