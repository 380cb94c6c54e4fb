/*
 * Wraps a value so that checkHandled runs its block only while hasBeenHandled is false, setting
 * the flag first; peekContent reads the value regardless.
 */
package com.ss.android.ugc.core.jedi

open class Event<out T> (private val data: T) {

    var hasBeenHandled = false

    fun peekContent(): T = data

    inline fun checkHandled(crossinline block: (content: T) -> Unit) {
        if (!hasBeenHandled) {
            hasBeenHandled = true
            block(peekContent())
        }
    }
}
