/*
 * Wires the dance-circle list screen into Dagger through a fragment-scoped subcomponent for
 * DanceCircleFragment. That subcomponent gets a Retrofit-backed circle API, a repository over it,
 * a CircleListViewModel entered into the ViewModel map, and a CircleAdapter built from the
 * Int-keyed map of view holder factories. It also installs JoinCircleModule, so the join view
 * model and its repository share the same fragment scope. Rows are built by
 * DanceCircleHolderFactory, which reads optional extras handed to create and passes the login and
 * user center services into each CircleViewHolder.
 */
package com.ss.android.ugc.live.newdiscovery.circle.di

import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.circle.CircleAdapter
import com.ss.android.ugc.live.newdiscovery.circle.DanceCircleFragment
import com.ss.android.ugc.live.newdiscovery.circle.holder.CircleViewHolder
import com.ss.android.ugc.live.newdiscovery.circle.repository.CircleListRepository
import com.ss.android.ugc.live.newdiscovery.circle.repository.DanceCircleApi
import com.ss.android.ugc.live.newdiscovery.circle.repository.DanceCircleRepositoryImpl
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.CircleListViewModel
import com.ss.android.ugc.live.newdiscovery.circle.viewmodel.JoinCircleViewModel
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider

@Module
abstract class DanceCircleModule {

    @Module
    class DanceCircleProviders {

        /**
         * Fragment-scoped, so everything injected within one fragment shares a single repository
         * instance.
         */
        @Provides
        @PerFragment
        fun provideICircleRepository(api: DanceCircleApi): CircleListRepository {
            return DanceCircleRepositoryImpl(api)
        }

        @Provides
        @PerFragment
        fun provideDanceCircleApi(retrofit: ServiceFactory): DanceCircleApi {
            return retrofit.create(DanceCircleApi::class.java)
        }

        /**
         * Entered into the ViewModel map under CircleListViewModel's class, and the scope gives
         * one instance per fragment subcomponent.
         */
        @Provides
        @PerFragment
        @IntoMap
        @ViewModelKey(CircleListViewModel::class)
        fun provideCircleListViewModel(repository: CircleListRepository): ViewModel {
            return CircleListViewModel(repository)
        }

        @Provides
        @PerFragment
        fun provideDanceCircleListAdapter(factories: MutableMap<Int, Provider<ViewHolderFactory>>): CircleAdapter {
            return CircleAdapter(factories);
        }

        class DanceCircleHolderFactory(private val login: ILogin, private val center: IUserCenter) : ViewHolderFactory {
            // Optional arguments: [0] a JoinCircleViewModel, [1] a Bundle with event info
            override fun create(parent: ViewGroup, obj: Array<Any>?): CircleViewHolder {
                val view = CircleInflaterProvider.createLayoutInflater(parent.context).inflate(R.layout.by3, parent, false)

                var viewModel: JoinCircleViewModel? = null;
                // The type checks make a missing or wrong-typed element yield null instead of a
                // cast failure; for example, obj = [viewModel] gives a view model and, because its
                // size is 1, a null bundle.
                if (obj != null && obj.isNotEmpty() && obj[0] is JoinCircleViewModel) {
                    viewModel = obj[0] as JoinCircleViewModel
                }

                var bundle: Bundle? = null;
                if (obj != null && obj.size > 1 && obj[1] is Bundle) {
                    bundle = obj[1] as Bundle
                }

                return CircleViewHolder(view, viewModel, login, center, bundle)
            }
        }

        /**
         * Unscoped, so each request through the map's Provider builds a new factory; the IntKey
         * number is this entry's key in the factory map.
         */
        @Provides
        @IntoMap
        @IntKey(2131690490)
        fun provideDanceCircleHolderFactory(login: ILogin, iUserCenter: IUserCenter): ViewHolderFactory {
            return DanceCircleHolderFactory(login, iUserCenter)
        }
    }

    @PerFragment
    @ContributesAndroidInjector(modules = arrayOf(DanceCircleProviders::class, JoinCircleModule::class))
    abstract fun contributeDanceCircleFragment(): DanceCircleFragment
}
