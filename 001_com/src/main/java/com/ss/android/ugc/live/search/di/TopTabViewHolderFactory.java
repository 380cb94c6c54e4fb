/*
 * Supplies the top tab row's ViewHolderFactory. It resolves an IUserCenter, an ILogin and the
 * SearchActivity from their providers and passes them to
 * SearchViewHolderModule.createTopTabViewHolder. All three are read when get() runs, and the
 * returned lambda keeps them for every row it builds, so a holder made later still uses the
 * activity resolved at that time.
 */
package com.ss.android.ugc.live.search.di;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.search.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopTabViewHolderFactory implements Factory<ViewHolderFactory> {
  private final SearchViewHolderModule module;
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<ILogin> loginProvider;
  private final Provider<SearchActivity> activityProvider;

  public TopTabViewHolderFactory(
      SearchViewHolderModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider,
      Provider<SearchActivity> activityProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Arguments are evaluated left to right: user center first, then login, then activity.
    return provideTopTabFactory(module, userCenterProvider.get(), loginProvider.get(), activityProvider.get());
  }

  public static TopTabViewHolderFactory create(
      SearchViewHolderModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider,
      Provider<SearchActivity> activityProvider) {
    return new TopTabViewHolderFactory(module, userCenterProvider, loginProvider, activityProvider);
  }

  public static ViewHolderFactory provideTopTabFactory(SearchViewHolderModule instance,
      IUserCenter userCenter, ILogin login, SearchActivity activity) {
    // A null from the module throws NullPointerException here with the fixed message.
    return Preconditions.checkNotNull(
        instance.createTopTabViewHolder(userCenter, login, activity), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
