/*
 * Wires the movie circle list UI with a view holder factory registered under the R.layout.bu3 key
 * in the int-keyed factory map, a DiffUtil callback, and a fragment-scoped MovieAdapter that
 * receives both. The adapter is handed the whole map of factory providers, to which this module
 * adds its entry. Each factory call inflates the layout and passes the members injector to the new
 * holder.
 */
package com.ss.android.ugc.live.movie.di

import android.support.v7.util.DiffUtil
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.movie.adapter.MovieAdapter
import com.ss.android.ugc.live.movie.adapter.MovieCircleViewHolder
import com.ss.android.ugc.live.movie.model.MovieCircle

import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

import javax.inject.Provider

@Module
class MovieCircleModule {

    class MovieCircleViewHolderFactory(private val injector: MembersInjector<MovieCircleViewHolder>) : ViewHolderFactory {
        override fun create(group: ViewGroup, vararg objects: Any): MovieCircleViewHolder {
            val mInflater = MovieCircleInflaterProvider.createMovieCircleInflater(group.context)
            // Passing the parent supplies its layout params, while false leaves attaching the view
            // to the caller.
            val view = mInflater.inflate(R.layout.bu3, group, false)
            return MovieCircleViewHolder(view, injector)
        }
    }

    @IntoMap
    @IntKey(R.layout.bu3)
    @Provides
    fun provideMovieCircleViewHolder(injector: MembersInjector<MovieCircleViewHolder>): ViewHolderFactory {
        return MovieCircleViewHolderFactory(injector)
    }

    class MovieCircleDiffCallback : DiffUtil.ItemCallback<MovieCircle>() {
        /**
         * Identity rests on the id alone; areContentsTheSame then decides whether a matched item
         * has changed.
         */
        override fun areItemsTheSame(oldItem: MovieCircle, newItem: MovieCircle): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MovieCircle, newItem: MovieCircle): Boolean {
            return ObjectUtils.equals(oldItem, newItem)
        }
    }

    @PerFragment
    @Provides
    fun provideMovieCircleAdapter(factory: MutableMap<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): MovieAdapter<MovieCircle> {
        return MovieAdapter(MovieCircleDiffCallback(), factory)
    }
}
