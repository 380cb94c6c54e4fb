/*
 * Paging adapter over MovieCircle items whose normal rows all report one constant view type;
 * diffing and holder creation are left to the base class, using the given callback and factory
 * map.
 */
package com.ss.android.ugc.live.movie.adapter

import android.support.v7.util.DiffUtil

import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.live.movie.model.MovieCircle

import javax.inject.Provider

class MovieAdapter(callBack: DiffUtil.ItemCallback<MovieCircle>, factories: Map<Int, @kotlin.jvm.JvmSuppressWildcards Provider<FactoryPagingAdapter.ViewHolderFactory<*>>>) : FactoryPagingAdapter(callBack, factories) {
    override fun getNormalViewType(position: Int, data: Any?): Int {
      return  getLayoutRes(position, data as MovieCircle?)
    }

    /**
     * Both arguments are ignored, so a null or any circle yields the same constant.
     */
    protected fun getLayoutRes(position: Int, movieCircle: MovieCircle?): Int {
        return 2131690180;
    }
}
