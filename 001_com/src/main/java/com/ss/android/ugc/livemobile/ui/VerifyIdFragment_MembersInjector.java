/*
 * Dagger members injector for IdFragment. Each injectMembers call takes one IIDManager from the
 * provider and writes it into the fragment's idManager field. The static injectIdManager does the
 * same write directly. Both work because idManager is package-private and this class is in the
 * same package.
 */
package com.ss.android.ugc.livemobile.ui;

import com.ss.android.ugc.core.depend.mobile.IIDManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyIdFragment_MembersInjector implements MembersInjector<IdFragment> {
  private final Provider<IIDManager> provider;

  public VerifyIdFragment_MembersInjector(Provider<IIDManager> provider) {
    this.provider = provider;
  }

  public static MembersInjector<IdFragment> create(Provider<IIDManager> provider) {
    return new VerifyIdFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(IdFragment instance) {
    injectIdManager(instance, provider.get());
  }

  public static void injectIdManager(IdFragment instance, IIDManager idManager) {
    instance.idManager = idManager;
  }
}
