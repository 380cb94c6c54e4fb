/*
 * Dagger module for the sharing features, with every binding scoped @PerApplication. Two bindings
 * feed others. The Share service, built from the praise manager and the short-URL service, is what
 * the dialog builder wraps. The PostSyncApi built by the ServiceFactory is what the post sync
 * manager uses together with the Context.
 */
package com.ss.android.ugc.live.share2;

import android.content.Context;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.core.share.sync.PlatformSync;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.share.ShareDialogFactory;
import com.ss.android.ugc.share.ShareServiceImpl;
import com.ss.android.ugc.sync.PostSyncApi;
import com.ss.android.ugc.sync.PostSyncManager;

import dagger.Module;
import dagger.Provides;

@Module
public class ShareModule {
    @Provides
    @PerApplication
    public SharePopupChecker provideCommandShareHelper() {
        return new CommandShareHelper();
    }

    @Provides
    @PerApplication
    public ShareDialogBuilder provideShareDialogHelper(Share share) {
        // Takes the Share from bindShare in this module, so the ShareDialogFactory wraps that same
        // service.
        return new ShareDialogFactory(share);
    }

    @Provides
    @PerApplication
    public PostSyncApi providePostSyncApi(ServiceFactory apiFactory) {
        // Asks the ServiceFactory to build an implementation of the PostSyncApi interface from its
        // class object.
        return apiFactory.create(PostSyncApi.class);
    }

    @Provides
    @PerApplication
    public Share bindShare(BegPraiseDialogManager begPraiseDialogManager,
                           ShortUrlService shareConfig) {
        return new ShareServiceImpl(begPraiseDialogManager, shareConfig);
    }

    @Provides
    @PerApplication
    public PlatformSync providePostSynchronizer(Context context, PostSyncApi api) {
        // Consumes the PostSyncApi bound just above, so building the synchronizer also builds that
        // API.
        return new PostSyncManager(context, api);
    }
}
