/*
 * Binds three red-point repositories into an activity-scoped Set of RedPointRepository, and the
 * discovery red-dot view model into the ViewModel map. Every provider is static, so the factories
 * call them without a module instance. Only the honor repository takes a dependency, an
 * IUserCenter.
 */
package com.ss.android.ugc.live.main.redpoint;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.main.redpoint.discovery.DisRedDotShowStrategyViewModel;
import com.ss.android.ugc.live.main.redpoint.repository2.ProfileDownloadRedPointRepository;
import com.ss.android.ugc.live.main.redpoint.repository2.ProfileGuideRedPointRepository;
import com.ss.android.ugc.live.main.redpoint.repository2.ProfileHonorRedPointRepository;
import com.ss.android.ugc.live.main.redpoint.repository2.RedPointRepository;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;

@Module
public class RedPointModule {

    @PerActivity
    @Provides
    @IntoSet
    public static RedPointRepository provideProfileGuideRedPointRepository() {
        return new ProfileGuideRedPointRepository();
    }

    @PerActivity
    @Provides
    @IntoSet
    public static RedPointRepository provideRefuseSyncPlatformDialogRepository(IUserCenter userCenter) {
        return new ProfileHonorRedPointRepository(userCenter);
    }

    @PerActivity
    @Provides
    @IntoSet
    public static RedPointRepository provideProfileDownloadManagerRedPointRepository() {
        return new ProfileDownloadRedPointRepository();
    }

    /**
     * Keyed by DisRedDotShowStrategyViewModel's class in the ViewModel map;
     * DisRedDotViewModelFactory calls it.
     */
    @PerActivity
    @Provides
    @ViewModelKey(DisRedDotShowStrategyViewModel.class)
    @IntoMap
    public static ViewModel provideDisRedViewModel() {
        return new DisRedDotShowStrategyViewModel();
    }
}
