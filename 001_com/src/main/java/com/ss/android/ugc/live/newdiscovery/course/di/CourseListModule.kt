/*
 * Wires the course list screen into Dagger: a fragment-scoped subcomponent for CourseListFragment
 * gets the API, the page source, the ViewModel and the list adapter, plus a row view-holder
 * factory. Data flows from the ServiceFactory-built CourseListApi into CourseListRepository, which
 * the ViewModel receives as its CoursePageSource. The holder factory goes into an Int-keyed map of
 * ViewHolderFactory providers, and the adapter receives that whole map to build its rows.
 */
package com.ss.android.ugc.live.newdiscovery.course.di

import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.detail.DetailIntentFactory
import com.ss.android.ugc.live.newdiscovery.course.CourseListAdapter
import com.ss.android.ugc.live.newdiscovery.course.CourseListFragment
import com.ss.android.ugc.live.newdiscovery.course.CourseListViewModel
import com.ss.android.ugc.live.newdiscovery.course.holder.CourseHolder
import com.ss.android.ugc.live.newdiscovery.course.repository.CourseListApi
import com.ss.android.ugc.live.newdiscovery.course.repository.CourseListRepository
import com.ss.android.ugc.live.newdiscovery.course.repository.CoursePageSource
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
abstract class CourseListModule {
    /**
     * Generates the injector subcomponent for the fragment, so every binding marked PerFragment
     * below is created once per fragment instance.
     */
    @PerFragment
    @ContributesAndroidInjector(modules = [CourseListProvidesModule::class])
    abstract fun contributeCourseListFragment(): CourseListFragment

    @Module
    class CourseListProvidesModule {
        @PerFragment
        @Provides
        fun provideCourseListApi(retrofit: ServiceFactory): CourseListApi {
            return retrofit.create(CourseListApi::class.java)
        }


        /**
         * Contributed to a map keyed by ViewModel class, so a map-based factory can build it by
         * type instead of it being injected directly.
         */
        @ViewModelKey(CourseListViewModel::class)
        @PerFragment
        @IntoMap
        @Provides
        fun provideCourseListViewModel(repository: CoursePageSource): ViewModel {
            return CourseListViewModel(repository)
        }

        @PerFragment
        @Provides
        fun provideCourseListRepository(api: CourseListApi): CoursePageSource {
            return CourseListRepository(api)
        }


        @IntoMap
        @IntKey(2131690489)
        @Provides
        fun provideCourseHolderFactory(detailActivityJumper: DetailIntentFactory): ViewHolderFactory {
            // Each create call inflates a fresh row and takes a Bundle only when it is the first
            // extra argument: create(parent) or create(parent, "x") give a null bundle, while
            // create(parent, bundle) passes that bundle on to the holder.
            return object : ViewHolderFactory {
                override fun create(parent: ViewGroup, vararg args: Any?): CourseHolder {
                    val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.by2, parent, false)
                    val bundle = args.takeIf { args.size > 0 && args[0] is Bundle }
                            ?.get(0) as? Bundle
                    return CourseHolder(view, detailActivityJumper, bundle)
                }
            }
        }

        @PerFragment
        @Provides
        fun provideCourseListAdapter(factories: MutableMap<Int, Provider<ViewHolderFactory>>): CourseListAdapter {
            return CourseListAdapter(factories)
        }
    }
}
