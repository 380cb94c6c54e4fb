/*
 * Wires the movie item list UI for MovieItemFragment. It provides a fragment-scoped
 * MovieHeaderAdapter of Media, built from an id-based DiffUtil callback and the int-keyed factory
 * map. It also registers a view holder factory under R.layout.bu4. Unlike the circle module, this
 * factory also holds the fragment and passes it to every MovieItemViewHolder it creates.
 */
package com.ss.android.ugc.live.movie.di

import android.support.v7.util.DiffUtil
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.movie.adapter.MovieHeaderAdapter
import com.ss.android.ugc.live.movie.adapter.MovieItemViewHolder
import com.ss.android.ugc.live.movie.view.MovieItemFragment

import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

import javax.inject.Provider

@Module
class MovieItemModule {
    @PerFragment
    @Provides
    fun provideMovieItemAdapter(factory: MutableMap<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): MovieHeaderAdapter<Media> {
        return MovieHeaderAdapter(MovieItemDiffCallback(), factory)
    }

    class MovieItemDiffCallback : DiffUtil.ItemCallback<Media>() {
        /**
         * Two Media count as the same item when their ids match; ObjectUtils.equals on the whole
         * objects then decides whether contents changed.
         */
        override fun areItemsTheSame(oldItem: Media, newItem: Media): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Media, newItem: Media): Boolean {
            return ObjectUtils.equals(oldItem, newItem)
        }
    }

    class MovieItemViewHolderFactory(private val injector: MembersInjector<MovieItemViewHolder>,
                                     private val fragment: MovieItemFragment) : ViewHolderFactory {
        override fun create(group: ViewGroup, vararg objects: Any): MovieItemViewHolder {
            val mInflater = MovieItemInflaterProvider.createMovieItemInflater(group.context)
            // Passing the parent gives the view its layout params, while false leaves attaching it
            // to the caller.
            val view = mInflater.inflate(R.layout.bu4, group, false)
            return MovieItemViewHolder(view, injector, fragment)
        }
    }

    @IntoMap
    @IntKey(R.layout.bu4)
    @Provides
    fun provideMovieCircleViewHolder(injector: MembersInjector<MovieItemViewHolder>,
                                     fragment: MovieItemFragment): ViewHolderFactory {
        return MovieItemViewHolderFactory(injector, fragment)
    }
}
