/*
 * Base list view holder that gets its ViewModelFactory by injection and lazily resolves view
 * models from its host. The overridden callback runs the superclass work first and then
 * JediViewHolderInjector, so viewModelFactory must not be read before that call. normalViewModel
 * returns a Lazy that, for a Fragment host, walks up the parent fragments and then falls back to
 * the activity; for a FragmentActivity host it asks the activity directly; any other host throws
 * IllegalStateException.
 */
package com.ss.android.ugc.core.jedi

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.assertionFactory
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.e
import com.ss.android.ugc.core.di.Injectable
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class BaseViewHolder<ITEM, VH : JediViewHolder<VH, ITEM>>(view: View)
    : JediViewHolder<VH, ITEM>(view), ViewModelFactoryOwner<ViewModelFactory>, Injectable {
    @Inject
    override lateinit var viewModelFactory: ViewModelFactory

    //region ViewHolder-ViewModel
    @CallSuper
    override fun a() {
        super.a()
        JediViewHolderInjector.inject(this)
    }

    inline fun <reified VM : ViewModel> normalViewModel(
            viewModelClass: KClass<VM> = VM::class
    ) = lazy {
        val host = e.findHost(host)
        if (host is Fragment) {
            var fragment: Fragment? = host
            var viewModel: VM? = null
            while (fragment != null) {
                try {
                    // A missing view model surfaces as ViewModelNotCreatedException here, and the
                    // catch then moves the search one fragment up.
                    viewModel = ViewModelProviders.of(fragment, assertionFactory).get(viewModelClass.java)
                    break
                } catch (exception: ViewModelNotCreatedException) {
                    fragment = fragment.parentFragment
                }
            }

            if (viewModel == null) {
                // No fragment in the chain held one, so the activity is asked; an exception from
                // this call is not caught.
                viewModel = ViewModelProviders.of(host.requireActivity(), assertionFactory).get(viewModelClass.java)
            }

            viewModel!!
        } else if (host is FragmentActivity) {
            ViewModelProviders.of(host, assertionFactory).get(viewModelClass.java)
        } else {
            throw IllegalStateException()
        }
    }
    //endregion
}
