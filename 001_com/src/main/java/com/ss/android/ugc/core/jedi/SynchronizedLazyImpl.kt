/*
 * A Lazy whose value is computed once under a lock on the instance itself, with JediPlaceholder
 * marking the unset state; onCreate forces the computation early.
 */
package com.ss.android.ugc.core.jedi

class SynchronizedLazyImpl<out T>(initializer: () -> T) : JediBlockHost.OnCreateAware, Lazy<T> {
    private var initializer: (() -> T)? = initializer
    @Volatile private var cachedValue: Any? = JediPlaceholder
    private val lock = this

    override fun onCreate() {
        if (isInitialized().not()) {
            value
        }
    }

    override val value: T
        get() {
            // The fast path reads the volatile field without locking once a value has been stored.
            val _v1 = cachedValue
            if (_v1 !== JediPlaceholder) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cachedValue
                if (_v2 !== JediPlaceholder) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, nothing is stored and the initializer is kept, so
                    // a later read calls it again.
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== JediPlaceholder

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
