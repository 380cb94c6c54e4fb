/*
 * Supplies a DownloadPopShow that DetailModule builds from the MembersInjector for
 * SharePopupManager. Unlike the injector factories above, its product is a concrete
 * DownloadPopShow rather than a MembersInjector. get() still reads the typed injector from its
 * provider, calls the module through the static helper, and rejects a null result.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.factory.DetailModules.DetailModule;
import com.ss.android.ugc.live.share.DownloadPopShow;
import com.ss.android.ugc.live.share.SharePopupManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadPopShowFactory implements Factory<DownloadPopShow> {
    private final DetailModule module;
    private final Provider<MembersInjector<SharePopupManager>> injectorProvider;

    public DownloadPopShowFactory(DetailModule module, Provider<MembersInjector<SharePopupManager>> injectorProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
    }

    @Override
    public DownloadPopShow get() {
        return provideDownloadPopShow(this.module, this.injectorProvider.get());
    }

    public static DownloadPopShowFactory create(DetailModule module,
                                                Provider<MembersInjector<SharePopupManager>> injectorProvider) {
        return new DownloadPopShowFactory(module, injectorProvider);
    }

    /**
     * This can be called directly with a resolved injector. A null return throws
     * NullPointerException with this message.
     */
    public static DownloadPopShow provideDownloadPopShow(DetailModule module, MembersInjector<SharePopupManager> injector) {
        return Preconditions.checkNotNull(module.provideDownloadPopShow(injector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
