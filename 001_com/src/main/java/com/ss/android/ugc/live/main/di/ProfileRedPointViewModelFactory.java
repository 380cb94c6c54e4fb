/*
 * Supplies the profile red-point ViewModel to Dagger from an IUserCenter, a set of
 * RedPointRepository objects and an ISettingService. get() resolves the three providers in that
 * order on every call and passes the results, with the stored module instance, to
 * MainModule2.provideProfileRedPointViewModel; nothing is cached here.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.main.redpoint.repository2.RedPointRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class ProfileRedPointViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Yields the whole set of repositories in one call rather than one repository per lookup.
   */
  private final Provider<Set<RedPointRepository>> redPointRepositoriesProvider;

  private final Provider<ISettingService> settingServiceProvider;

  public ProfileRedPointViewModelFactory(MainModule2 module,
      Provider<IUserCenter> userCenterProvider,
      Provider<Set<RedPointRepository>> redPointRepositoriesProvider,
      Provider<ISettingService> settingServiceProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.redPointRepositoriesProvider = redPointRepositoriesProvider;
    this.settingServiceProvider = settingServiceProvider;
  }

  @Override
  public ViewModel get() {
    // The set is passed on as received; this factory neither copies nor filters it.
    return provideProfileRedPointViewModel(module, userCenterProvider.get(), redPointRepositoriesProvider.get(), settingServiceProvider.get());
  }

  public static ProfileRedPointViewModelFactory create(MainModule2 module,
      Provider<IUserCenter> userCenterProvider,
      Provider<Set<RedPointRepository>> redPointRepositoriesProvider,
      Provider<ISettingService> settingServiceProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new ProfileRedPointViewModelFactory(module, userCenterProvider, redPointRepositoriesProvider, settingServiceProvider);
  }

  public static ViewModel provideProfileRedPointViewModel(MainModule2 instance,
      IUserCenter userCenter, Set<RedPointRepository> redPointRepositories,
      ISettingService settingService) {
    // A null ViewModel from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfileRedPointViewModel(userCenter, redPointRepositories, settingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
