/*
 * Combines the debate detail, publish and community bindings and adds one ViewModel for sharing by
 * copied link.
 */
package com.ss.android.ugc.live.community.debate.union.di

import android.arch.lifecycle.ViewModel
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.shorturl.ShortUrlService
import com.ss.android.ugc.live.community.di.CommunityModule
import com.ss.android.ugc.live.community.debate.info.di.DebateInfoModule
import com.ss.android.ugc.live.follow.publish.di.PublishModule
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * 争鸣话题联盟模块
 */
@Module(includes = [DebateInfoModule::class, PublishModule::class, CommunityModule::class])
class DebateUnionModule {

    /**
     * 分享相关
     */
    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(ShareToCopyLinkViewModel::class)
    fun provideShareToShortUrlViewModel(userCenter: IUserCenter, shortUrlService: ShortUrlService): ViewModel {
        // Built from the user center and short URL service, scoped per activity, and placed in the
        // ViewModel map under ShareToCopyLinkViewModel's class key.
        return ShareToCopyLinkViewModel(userCenter, shortUrlService)
    }

}
