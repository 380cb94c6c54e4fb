/*
 * Gives widgets a lazily resolved view model fetched through assertionFactory from the widget's
 * host: for a fragment host it tries that fragment, then each parent fragment, then the activity;
 * an activity host is queried directly.
 */
package com.ss.android.ugc.core.jedi

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.assertionFactory
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.core.di.Injectable

import javax.inject.Inject

import kotlin.reflect.KClass

/**
 * Jedi base Widget
 *
 */
abstract class BaseJediWidget : BaseWidget(), JediView, ViewModelFactoryOwner<ViewModelFactory>, Injectable {

    /**
     * Filled by injection; as lateinit, reading it before injection throws.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelFactory


    /**
     * The lookup runs once, on first access of the returned Lazy, and its result is reused
     * afterwards.
     */
    inline fun <reified VM : ViewModel> normalViewModel(viewModelClass: KClass<VM> = VM::class): Lazy<VM> = lazy {
        when (val activity = host) {
            is Fragment -> {
                // Walk up the fragment hierarchy until a fragment already holds the view model
                var p: Fragment? = activity
                while (p != null) {
                    try {

                        return@lazy ViewModelProviders.of(p, assertionFactory).get(viewModelClass.java)
                    } catch (e: ViewModelNotCreatedException) {
                        // When this level has no view model, the search moves to the parent; a
                        // top-level fragment's parent is null, which ends the loop.
                        p = p.parentFragment
                    }
                }
                // Reached only when no fragment in the chain held the view model.
                return@lazy ViewModelProviders.of(activity.requireActivity(), assertionFactory).get(viewModelClass.java)
            }
            is FragmentActivity -> {
                return@lazy ViewModelProviders.of(activity, assertionFactory).get(viewModelClass.java)
            }
            else -> throw IllegalStateException() //不存在的情况
        }
    }

}
