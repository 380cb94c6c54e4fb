/*
 * Exposes the MainActivity as a FragmentActivity by calling the static
 * MainModule2.provideFragmentActivity, which returns the same activity object typed as its
 * supertype. No module instance is held because that module method is static. A null activity from
 * the provider ends in a NullPointerException from Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.main.di;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.live.main.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentActivityFactory implements Factory<FragmentActivity> {
  private final Provider<MainActivity> mainActivityProvider;

  public FragmentActivityFactory(Provider<MainActivity> mainActivityProvider) {
    
    this.mainActivityProvider = mainActivityProvider;
  }

  @Override
  public FragmentActivity get() {
    return Preconditions.checkNotNull(
        MainModule2.provideFragmentActivity(mainActivityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentActivityFactory create(Provider<MainActivity> mainActivityProvider) {
    return new FragmentActivityFactory(mainActivityProvider);
  }

  /**
   * Usable when the MainActivity is already at hand, without going through the provider.
   */
  public static FragmentActivity provideFragmentActivity(MainActivity mainActivity) {
    return Preconditions.checkNotNull(
        MainModule2.provideFragmentActivity(mainActivity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
