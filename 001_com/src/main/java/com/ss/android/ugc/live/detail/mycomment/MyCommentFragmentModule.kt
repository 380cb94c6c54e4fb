/*
 * Dagger wiring for the my-comments fragment: a fragment-scoped subcomponent supplies the view
 * model, adapter, Retrofit API and data source, plus two view-holder factories registered into an
 * Int-keyed map. The map keys are the same layout ids that MyCommentAdapter returns as view types.
 * The adapter looks up a factory by the type it resolved, and each factory inflates that same
 * layout. The data source is built from the API and the user center, and it then feeds the view
 * model.
 */
package com.ss.android.ugc.live.detail.mycomment

import android.arch.lifecycle.ViewModel
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.core.retrofit.ServiceFactory
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.detail.comment.factory.AudioPlayerModule
import com.ss.android.ugc.live.detail.comment.factory.CommentModule
import com.ss.android.ugc.live.detail.comment.vm.AudioPlayViewModel
import com.ss.android.ugc.live.detail.mycomment.holder.MyCommentAudioHolder
import com.ss.android.ugc.live.detail.mycomment.holder.MyCommentMediaHolder
import com.ss.android.ugc.live.detail.mycomment.paging.CommentListSource
import com.ss.android.ugc.live.detail.mycomment.paging.MyCommentDataSource
import com.ss.android.ugc.live.detail.mycomment.ui.MyCommentFragment
import com.ss.android.ugc.live.detail.mycomment.viewmodel.MyCommentViewModel

import dagger.MembersInjector
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntKey
import dagger.multibindings.IntoMap

import javax.inject.Provider

@Module abstract class MyCommentFragmentModule {
    /**
     * Generates a PerFragment subcomponent for MyCommentFragment that installs the providers below
     * together with CommentModule and AudioPlayerModule.
     */
    @ContributesAndroidInjector(modules = [MyCommentFragmentModule.MyCommentProvidersModule::class, CommentModule::class, AudioPlayerModule::class])
    @PerFragment abstract fun contributeMyCommentFragment(): MyCommentFragment


    @Module class MyCommentProvidersModule {
        /**
         * Contributed into the ViewModel multibinding map under MyCommentViewModel's class key, so
         * it can be looked up from that map by class.
         */
        @ViewModelKey(MyCommentViewModel::class)
        @PerFragment
        @Provides
        @IntoMap
        fun provideCommentViewModel(repository: CommentListSource): ViewModel {
            return MyCommentViewModel(repository)
        }

        @PerFragment
        @Provides
        fun provideCommentAdapter(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>): MyCommentAdapter {
            return MyCommentAdapter(factories)
        }

        @PerFragment
        @Provides
        fun provideCommentApi(retrofit: ServiceFactory): MyCommentApi {
            return retrofit.create(MyCommentApi::class.java)
        }

        @PerFragment
        @Provides
        fun provideCommentRepository(api: MyCommentApi, userCenter: IUserCenter): CommentListSource {
            return MyCommentDataSource(api, userCenter)
        }

        /**
         * Keyed by layout hy4, the view type MyCommentAdapter assigns to circle items.
         */
        @Provides
        @IntoMap
        @IntKey(R.layout.hy4)
        fun provideMyCommentHashtagFactory(injector: MembersInjector<MyCommentMediaHolder>): ViewHolderFactory {
            return HashtagViewHolderFactory(injector)
        }

        /**
         * Keyed by hy5, the view type given to every non-circle item.
         */
        @Provides
        @IntoMap
        @IntKey(R.layout.hy5)
        fun provideMyCommentVideoFactory(injector: MembersInjector<MyCommentAudioHolder>): ViewHolderFactory {
            return VideoViewHolderFactory(injector)
        }

        class HashtagViewHolderFactory : ViewHolderFactory {
            private var injector: MembersInjector<MyCommentMediaHolder>
            internal constructor(injector: MembersInjector<MyCommentMediaHolder>) {
                this.injector = injector
            }
            override fun create(parent: ViewGroup?, args: Array<out Any>?): MyCommentMediaHolder {
                return MyCommentMediaHolder(LayoutInflater.from(parent?.context).inflate(R.layout.hy4, parent, false), injector)
            }
        }

        class VideoViewHolderFactory : ViewHolderFactory {
            private var injector: MembersInjector<MyCommentAudioHolder>
            internal constructor(injector: MembersInjector<MyCommentAudioHolder>) {
                this.injector = injector
            }
            override fun create(parent: ViewGroup?, args: Array<out Any>?): MyCommentAudioHolder {
                var viewModel: AudioPlayViewModel? = null
                // An AudioPlayViewModel passed as the first creation argument is used only on
                // international builds. Otherwise, or when args are null, empty or of another
                // type, the holder gets null.
                if (AppConfig2.IS_I18N && args != null && args.size > 0 && args[0] is AudioPlayViewModel) {
                    viewModel = args[0] as AudioPlayViewModel
                }
                return MyCommentAudioHolder(LayoutInflater.from(parent?.context).inflate(R.layout.hy5, parent, false), injector, viewModel)
            }
        }
    }
}
