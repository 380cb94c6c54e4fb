/*
 * Builds a gesture block tree through each parent build overload, then asks for leaf block layouts
 * to be inflated ahead of use. After each build, inflateLeafBlocks gets the activity-scoped
 * ViewStoreModel and the fragment-scoped AsyncInflaterModel. For each LazyResBlock leaf whose
 * layout resource has no stored view, it asks the inflater model to inflate that layout and stores
 * the resulting view in the store, keyed by layout id. If the inflater model cannot be obtained,
 * nothing is inflated.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.lightblock.TouchInterceptLayout
import com.ss.android.ugc.core.vm.AsyncInflaterModel
import com.ss.android.ugc.core.vm.KeyedReusableView
import com.ss.android.ugc.core.vm.ViewStoreModel

class AsyncInflateBlock(fragment: InjectableFragment) : GestureBlock(fragment) {


    private fun preBuild() {

    }

    /**
     * Any exception from the provider gives null; the helpers are inline and reified, so T's class
     * is available at run time.
     */
    inline fun <reified T: ViewModel> getViewModelActivity(): T? = try
    {
        ViewModelProviders.of(activity).get(T::class.java)
    } catch (ex: Exception) {
        null
    }

    inline fun <reified T: ViewModel> getViewModelFragment(): T? = try
    {
        ViewModelProviders.of(fragment).get(T::class.java)
    } catch (ex: Exception) {
        null
    }

    private fun inflateLeafBlocks() {
        val viewStoreModel = getViewModelActivity<ViewStoreModel>()
        getViewModelFragment<AsyncInflaterModel>()?.let { vm ->
            leafBlocks.filter { it is LazyResBlock }
                    .map { it as LazyResBlock }
                    .filter {viewStoreModel != null && (viewStoreModel!!.hasView(it.layoutResource) <= 0)}
                    .forEach {vm.inflate(activity, fragment, it.layoutResource, it.blockName()) {
                        view, layoutId -> viewStoreModel?.storeView(KeyedReusableView(view, layoutId)) } }
        }
    }

    override fun build(resId: Int): View {
        preBuild()
        // Inflation runs after the parent build returns, so it sees the leaf block list as that
        // build left it.
        val result = super.build(resId)
        inflateLeafBlocks()
        return result
    }

    override fun build(groupView: ViewGroup): View {
        preBuild()
        val result = super.build(groupView)
        inflateLeafBlocks()
        return result
    }

    override fun build(view: TouchInterceptLayout): View {
        preBuild()
        val result = super.build(view)
        inflateLeafBlocks()
        return result
    }

}
