/*
 * Supplies a ViewModel found in the scope of the widget's host, using the class's default provider
 * key. A Fragment host is searched from itself up through its parent fragments. A fragment whose
 * lookup raises ViewModelNotCreatedException is skipped in favour of its parent, and the nearest
 * activity is the last resort. An activity host is asked directly, and any other host raises
 * IllegalStateException.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.getAssertionFactory
import com.ss.android.ugc.core.jedi.BaseJediWidget
import kotlin.reflect.KClass

/**
 * This provide a [ViewModel] instance, which shares the same host(Activity or Fragment)
 * with [DetailPlayerWidget].
 *
 */
private class NormalViewModelLambda1(
    private val widget: BaseJediWidget,
    private val viewModelClass: KClass<out ViewModel>
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val host = widget.host
        var viewModel: ViewModel? = null

        when (host) {
            is Fragment -> {
                var fragment: Fragment? = host

                // Runs until a fragment yields a view model or no parent is left; a host with two
                // ancestors makes at most three attempts.
                while (fragment != null) {
                    try {
                        viewModel = ViewModelProviders.of(fragment, getAssertionFactory())
                            .get(viewModelClass.java)
                        break
                    } catch (e: ViewModelNotCreatedException) {
                        // Only ViewModelNotCreatedException is treated as "not here"; other
                        // failures propagate.
                        fragment = fragment.parentFragment
                    }
                }

                // All fragment lookups failed. An exception from this activity lookup is not
                // caught, and requireActivity throws when the fragment is detached.
                if (viewModel == null) {
                    // Not created by any fragment in hierarchy.
                    // Create by the nearest activity.
                    viewModel = ViewModelProviders.of(host.requireActivity(), getAssertionFactory())
                        .get(viewModelClass.java)
                }

                return viewModel
            }
            is FragmentActivity -> {
                return ViewModelProviders.of(host, getAssertionFactory())
                    .get(viewModelClass.java)
            }
            else -> {
                // Only Fragment and FragmentActivity hosts can supply a ViewModelProvider.
                throw IllegalStateException()
            }
        }
    }
}
