/*
 * Bundles three callbacks, each run with a receiver, for loading, failure and a loaded list. The
 * factory wraps the given lambdas in an anonymous ListListener, with each lambda defaulting to a
 * no-op. The interface getters also default to no-ops, so implementers override only what they
 * need.
 */
package com.bytedance.jedi.arch.ext.list

fun <T, RECEIVER> ListListener(
        onLoading: RECEIVER.() -> Unit = {},
        onError: RECEIVER.(Throwable) -> Unit = {},
        onSuccess: RECEIVER.(List<T>) -> Unit = {}
) = object : ListListener<T, RECEIVER> {
    override val onLoading: RECEIVER.() -> Unit = onLoading

    override val onError: RECEIVER.(Throwable) -> Unit = onError

    override val onSuccess: RECEIVER.(List<T>) -> Unit = onSuccess
}

interface ListListener<T, RECEIVER> {
    val onLoading: RECEIVER.() -> Unit get() = {}

    val onError: RECEIVER.(Throwable) -> Unit get() = {}

    val onSuccess: RECEIVER.(List<T>) -> Unit get() = {}
}


/**
 * Builds the same object as ListListener and is kept only under a deprecation warning.
 */
@Deprecated("use ListListener", level = DeprecationLevel.WARNING)
fun <T, RECEIVER> JediListListener(
        onLoading: RECEIVER.() -> Unit = {},
        onError: RECEIVER.(Throwable) -> Unit = {},
        onSuccess: RECEIVER.(List<T>) -> Unit = {}
) = object : ListListener<T, RECEIVER> {
    override val onLoading: RECEIVER.() -> Unit = onLoading

    override val onError: RECEIVER.(Throwable) -> Unit = onError

    override val onSuccess: RECEIVER.(List<T>) -> Unit = onSuccess
}
