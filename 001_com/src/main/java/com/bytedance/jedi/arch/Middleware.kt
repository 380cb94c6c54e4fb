package com.bytedance.jedi.arch

import kotlin.reflect.KProperty1

/**
 * A piece of logic that owns one part ([PROP]) of a view model's state [S]. [inject] tells it how to
 * read and write that part; [JediViewModel.bindMiddleware] attaches it to the model.
 */
abstract class Middleware<S : State, PROP : State> {
    private var getter: ((S) -> PROP)? = null
    private var setter: (S.(PROP) -> S)? = null
    private var model: JediViewModel<S>? = null

    val viewModel: JediViewModel<S>
        get() = model ?: throw IllegalStateException("Middleware is not bound to a view model")

    fun inject(prop: KProperty1<S, PROP>, setter: S.(PROP) -> S) {
        this.getter = { prop.get(it) }
        this.setter = setter
    }

    internal fun attach(viewModel: JediViewModel<S>) {
        model = viewModel
        onAttached()
    }

    protected open fun onAttached() {}

    fun substate(state: S): PROP = (getter ?: throw IllegalStateException("Middleware has no injected property"))(state)

    fun withSubstate(block: (PROP) -> Unit) {
        viewModel.withState { block(substate(it)) }
    }

    fun setSubstate(reducer: PROP.() -> PROP) {
        val set = setter ?: throw IllegalStateException("Middleware has no injected property")
        viewModel.setState { set(this, substate(this).reducer()) }
    }
}

/**
 * Wires middlewares into a view model of type [VM] when it is created.
 */
interface MiddlewareBinding<S : State, VM : JediViewModel<S>> {
    fun binding(target: VM)
}
