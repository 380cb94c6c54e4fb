package com.bytedance.jedi.arch

/**
 * Result of an asynchronous call kept in a state field: not started, running, done with a value, or
 * failed.
 */
sealed class Async<out T>(val complete: Boolean, val shouldLoad: Boolean) {

    open operator fun invoke(): T? = null
}

object Uninitialized : Async<Nothing>(complete = false, shouldLoad = true) {
    override fun toString(): String = "Uninitialized"
}

class Loading<out T> : Async<T>(complete = false, shouldLoad = false) {
    override fun equals(other: Any?): Boolean = other is Loading<*>

    override fun hashCode(): Int = "Loading".hashCode()

    override fun toString(): String = "Loading"
}

data class Success<out T>(private val value: T) : Async<T>(complete = true, shouldLoad = false) {
    override operator fun invoke(): T = value
}

data class Fail<out T>(val error: Throwable) : Async<T>(complete = true, shouldLoad = true)
