/*
 * Supplies a JediViewModel found in the scope of the widget's host. For a Fragment host it tries
 * each fragment from the host up through its parents. The first provider that returns a view model
 * wins, and a ViewModelNotCreatedException moves the search to the next parent. If no fragment has
 * one, the activity is asked. An activity host is asked directly, and any other host type raises
 * IllegalStateException. Every lookup uses the assertion factory and the same string key.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.getAssertionFactory
import com.bytedance.widget.Widget
import kotlin.reflect.KClass

/**
 * This provide a [JediViewModel] instance, which shares the same host(Activity or Fragment)
 * with [DetailPlayerWidget].
 *
 */
private class HostViewModelLambda(
    private val widget: Widget,
    private val viewModelClass: KClass<out JediViewModel<*>>,
    private val viewModelClassInlined: KClass<*>
) : () -> JediViewModel<*> {
    override fun invoke(): JediViewModel<*> {
        val host = widget.host
        var viewModel: JediViewModel<*>? = null
        // Every lookup is keyed by this class name, while viewModelClass only sets the expected
        // type passed to get.
        val name = viewModelClassInlined.java.name

        when (host) {
            is Fragment -> {
                var fragment: Fragment? = host

                // Ends once a fragment returns a view model or the topmost fragment, whose
                // parentFragment is null, has also failed.
                while (fragment != null) {
                    try {
                        viewModel = ViewModelProviders.of(fragment, getAssertionFactory())
                            .get(name, viewModelClass.java)
                        break
                    } catch (e: ViewModelNotCreatedException) {
                        // Only this exception moves the search upward; any other exception from
                        // the lookup escapes to the caller.
                        fragment = fragment.parentFragment
                    }
                }

                // Reached only when every fragment failed. This activity lookup is not caught, so
                // its ViewModelNotCreatedException reaches the caller, and requireActivity throws
                // if the host fragment is detached.
                if (viewModel == null) {
                    // Not created by any fragment in hierarchy.
                    // Create by the nearest activity.
                    viewModel = ViewModelProviders.of(host.requireActivity(), getAssertionFactory())
                        .get(name, viewModelClass.java)
                }
            }
            is FragmentActivity -> {
                viewModel = ViewModelProviders.of(host, getAssertionFactory())
                    .get(name, viewModelClass.java)
            }
            else -> {
                // Hosts that are neither Fragment nor FragmentActivity have no ViewModelProvider
                // to ask.
                throw IllegalStateException()
            }
        }

        return viewModel
    }
}
