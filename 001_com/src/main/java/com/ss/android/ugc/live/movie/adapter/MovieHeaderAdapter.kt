/*
 * Paging adapter for Media items with a header row that shows the current MovieCircle.
 * setMovieCircle stores the circle, and each header bind hands it to a MovieHeaderViewHolder
 * inflated here; normal rows all report one constant view type.
 */
package com.ss.android.ugc.live.movie.adapter

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.live.movie.model.MovieCircle

import javax.inject.Provider

class MovieHeaderAdapter(callBack: DiffUtil.ItemCallback<Media>, factories: Map<Int, @kotlin.jvm.JvmSuppressWildcards Provider<FactoryPagingAdapter.ViewHolderFactory<*>>>) : FactoryPagingAdapter(callBack, factories) {

    var circle: MovieCircle? = null

    /**
     * Only stores the circle; the header shows it the next time it is bound.
     */
    fun setMovieCircle(movieCircle: MovieCircle?) {
        circle = movieCircle
    }

    override fun getNormalViewType(position: Int, data: Any?): Int {
        return getLayoutRes(position, data as Media?);
    }

    protected fun getLayoutRes(position: Int, media: Media?): Int {
        return 2131690181;
    }

    /**
     * Binds whatever circle is stored at that moment, so a header bound before setMovieCircle gets
     * null and its views stay unchanged; the cast relies on createHeaderViewHolder building this
     * holder type.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as MovieHeaderViewHolder).bind(circle)
    }

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.c0o, parent, false)
        return MovieHeaderViewHolder(view)
    }

    override fun hasHeader(): Boolean {
        return true
    }
}
