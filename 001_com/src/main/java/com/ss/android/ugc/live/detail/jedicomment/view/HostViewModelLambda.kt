/*
 * Resolves an already created shared view model for a view holder from the screen that hosts it.
 * invoke finds the host, then asks ViewModelProviders, using assertionFactory, for the model
 * stored under the inlined class name. For a fragment host it walks up through parent fragments
 * and finally tries the activity. A FragmentActivity host is queried directly.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.assertionFactory
import com.bytedance.jedi.ext.adapter.JediViewHolder
import kotlin.reflect.KClass

class HostViewModelLambda(
    val holder: JediViewHolder<*, *>,
    val viewModelClass: KClass<out JediViewModel<*>>,
    val inlinedViewModelClass: KClass<out JediViewModel<*>>
) : Function0<JediViewModel<*>> {

    override fun invoke(): JediViewModel<*> {
        val host = com.bytedance.jedi.ext.adapter.e.findHost(holder.host)
        // The lookup key is the name of inlinedViewModelClass, not of viewModelClass.
        val key = inlinedViewModelClass.java.name
        val viewModel = when (host) {
            is Fragment -> {
                var fragment: Fragment? = host
                var viewModel: JediViewModel<*>? = null
                // Walk up the parent fragments until one already holds the view model
                while (viewModel == null && fragment != null) {
                    try {
                        viewModel = ViewModelProviders
                            .of(fragment, assertionFactory)
                            .get(key, viewModelClass.java) as JediViewModel<*>
                    } catch (e: ViewModelNotCreatedException) {
                        // ViewModelNotCreatedException means this fragment holds no such model, so
                        // the search moves to its parent and ends when parentFragment is null.
                        fragment = fragment.parentFragment
                    }
                }
                // If no fragment in the chain held the model, the activity is asked, and an
                // exception there is not caught.
                viewModel
                    ?: ViewModelProviders
                        .of(host.requireActivity(), assertionFactory)
                        .get(key, viewModelClass.java) as JediViewModel<*>
            }
            is FragmentActivity -> {
                ViewModelProviders
                    .of(host, assertionFactory)
                    .get(key, viewModelClass.java) as JediViewModel<*>
            }
            else -> {
                // A host that is neither a Fragment nor a FragmentActivity is rejected.
                throw IllegalStateException()
            }
        }

        return viewModel
    }
}
