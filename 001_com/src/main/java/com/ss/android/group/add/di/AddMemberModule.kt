/*
 * Wires the add-member screen for one activity. The Retrofit-built API feeds the data source,
 * which feeds AddGroupMemberViewModel, and every view model is contributed into a ViewModel map
 * keyed by its class. Two holder factories go into an Int-keyed map under the layout ids btg and
 * box. These are the same ids AddMemberAdapter returns as view types, and that map is injected
 * into the adapter. A new row type needs a factory bound here under its matching layout key.
 */
package com.ss.android.group.add.di

import android.arch.lifecycle.ViewModel
import com.ss.android.group.add.api.AddMemberApi
import com.ss.android.group.add.AddMemberAdapter
import com.ss.android.group.add.datasource.AddMemberDataSource
import com.ss.android.group.add.click.TitleViewHolder
import com.ss.android.group.add.click.UserItemHolder
import com.ss.android.group.add.viewmodel.AddGroupMemberViewModel
import com.ss.android.group.add.viewmodel.AddMemberNextViewModel
import com.ss.android.group.add.viewmodel.SelectMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap
import javax.inject.Provider
import com.ss.android.chat.session.SessionService
import android.view.LayoutInflater
import android.view.ViewGroup

@Module
class AddMemberModule {

    @Provides
    @PerActivity
    fun provideAddMemberApi(retrofit: ServiceFactory): AddMemberApi {
        return retrofit.create(AddMemberApi::class.java)
    }

    @Provides
    @PerActivity
    fun provideAddMemberRepository(api: AddMemberApi) = AddMemberDataSource(api)

    @ViewModelKey(AddGroupMemberViewModel::class)
    @PerActivity
    @Provides
    @IntoMap
    fun provideAddGroupMemberViewModel(repository: AddMemberDataSource): ViewModel {
        return AddGroupMemberViewModel(repository)
    }

    @PerActivity
    @Provides
    fun provideAddMemberAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): AddMemberAdapter {
        return AddMemberAdapter(factories)
    }

    @Provides
    @IntoMap
    @IntKey(R.layout.btg)
    fun provideTitleViewHolder(): ViewHolderFactory {
        return object : ViewHolderFactory {
            /**
             * Title rows take no extra arguments. Inflating with attachToRoot false leaves
             * attaching the view to the RecyclerView.
             */
            override fun create(viewGroup: ViewGroup?, objects: Array<out Any?>?): TitleViewHolder {
                return TitleViewHolder(
                    LayoutInflater.from(viewGroup?.context)
                        .inflate(R.layout.btg, viewGroup, false)
                )
            }
        }
    }


    @ViewModelKey(SelectMemberViewModel::class)
    @PerActivity
    @Provides
    @IntoMap
    fun provideSelectMemberViewModel(): ViewModel {
        return SelectMemberViewModel()
    }


    @Provides
    @IntoMap
    @IntKey(R.layout.box)
    fun provideUserViewHolder(): ViewHolderFactory {
        return object : ViewHolderFactory {
            override fun create(viewGroup: ViewGroup?, objects: Array<out Any?>?): UserItemHolder {
                // Any missing or null first argument, or one of another type, hands the holder
                // null, and it then has no view model to report selection to.
                return UserItemHolder(
                    LayoutInflater.from(viewGroup?.context)
                        .inflate(R.layout.box, viewGroup, false),
                    // The first extra argument, when present, is the shared selection view model.
                    if (objects != null && objects.size > 0 && objects[0] is SelectMemberViewModel){ objects[0] as SelectMemberViewModel} else null
                )
            }
        }
    }

    @ViewModelKey(AddMemberNextViewModel::class)
    @PerActivity
    @Provides
    @IntoMap
    fun provideAddMemberNextViewModel(chatSessionRepository: SessionService,usercenter:IUserCenter): ViewModel {
        return AddMemberNextViewModel(chatSessionRepository, usercenter)
    }

}
