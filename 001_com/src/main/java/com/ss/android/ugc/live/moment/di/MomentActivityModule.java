/*
 * Dagger module for the moment activity. It pulls in CircleJoinModule and MomentModule and adds
 * two activity-scoped bindings: a CommentMocReporter as the CommentMocService, and a
 * ShareToCopyLinkViewModel placed in the ViewModel map.
 */
package com.ss.android.ugc.live.moment.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.community.join.di.CircleJoinModule;
import com.ss.android.ugc.live.detail.moc.guest.CommentMocService;
import com.ss.android.ugc.live.moment.listener.CommentMocReporter;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(includes = {CircleJoinModule.class, MomentModule.class})
public class MomentActivityModule {

    @PerActivity
    @Provides
    CommentMocService provideCommentActionMocService() {
        return new CommentMocReporter();
    }

    // The map key is ShareToCopyLinkViewModel.class, so lookups by that class get this instance
    // even though the method name says short URL.
    @PerActivity
    @IntoMap
    @ViewModelKey(ShareToCopyLinkViewModel.class)
    @Provides
    public ViewModel provideShareToShortUrlViewModel(IUserCenter userCenter, com.ss.android.ugc.core.share.ShortUrlService shortUrlService) {
        return new ShareToCopyLinkViewModel(userCenter, shortUrlService);
    }
}
