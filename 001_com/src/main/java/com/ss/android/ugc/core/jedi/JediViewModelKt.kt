/*
 * Returns a lazy delegate that gets a JediViewModel from ViewModelProviders. The ViewModel is
 * scoped to the host's Fragment or FragmentActivity and stored under keyFactory's key, which
 * defaults to the class name. It is then bound and initialized. The delegate registers itself
 * through addOnCreateAware.
 */
package com.ss.android.ugc.core.jedi

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import kotlin.reflect.KClass

inline fun <T, reified VM : JediViewModel<S>, S : State> T.viewModel(
    viewModelClass: KClass<VM> = VM::class,
    noinline keyFactory: () -> String = { viewModelClass.java.name },
    noinline argumentsAcceptor: S.() -> S = { this }
): OnCreateAwareLazy<VM> where T : JediBlockHost,
        T : JediView,
        T : ViewModelFactoryOwner<*> =
    OnCreateAwareLazy {
        // Any host that is neither a Fragment nor a FragmentActivity throws IllegalStateException.
        val viewModel = when (val lifecycleOwner = lifecycleHostInternal) {
            is Fragment ->
                ViewModelProviders.of(lifecycleOwner, viewModelFactory)
            is FragmentActivity ->
                ViewModelProviders.of(lifecycleOwner, viewModelFactory)
            else -> throw IllegalStateException()
        }.get(keyFactory(), viewModelClass.java)
        viewModel.apply {
            bindingFactory.create(VM::class.java)?.binding(this)
            // By default argumentsAcceptor returns the state unchanged.
            initialize(argumentsAcceptor)
        }
    }.apply { addOnCreateAware(this) }
