/*
 * Declares the video chat feed's view model as a subclass of FeedViewModelFactory with no members
 * of its own. Each constructor argument is passed unchanged, in the same order, to the parent, so
 * every behavior of this type comes from that parent class.
 */
package com.ss.android.ugc.live.videochat

import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.minor.MinorStatusManager
import com.ss.android.ugc.live.feed.repository.IFeedRepository
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory
import com.ss.android.ugc.live.main.tab.data.TabRepository
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient
import dagger.Lazy

class VideoChatFeedViewModel(repository: IFeedRepository,
                             feedTabRepository: TabRepository,
                             scrollTop: FeedConfigHelper,
                             userCenter: IUserCenter,
                             shortVideoClient: Lazy<ShortVideoClient>,
                             minorControlService: MinorStatusManager) :
        FeedViewModelFactory(repository, feedTabRepository, scrollTop, userCenter, shortVideoClient, minorControlService)
