/*
 * Fills the injectable fields of a ToutiaoIdentifyDialogFragment. injectMembers first sets the
 * view model factory and the block injector map through the InjectableDialog base injector, then
 * sets the repository field directly. Each provider is asked once per injectMembers call, so the
 * dialog holds whatever VerifyRepository the bound provider yields at injection time. create only
 * wraps the three providers; nothing is fetched until injection.
 */
package com.ss.android.ugc.live.account.verify.toutiao;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableDialogMembersInjector;
import com.ss.android.ugc.live.account.verify.repository.VerifyRepository;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class ToutiaoIdentifyDialogFragment_MembersInjector implements MembersInjector<ToutiaoIdentifyDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider;

  private final Provider<VerifyRepository> repositoryProvider;

  public ToutiaoIdentifyDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider,
      Provider<VerifyRepository> repositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorMapProvider = blockInjectorMapProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ToutiaoIdentifyDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorMapProvider,
      Provider<VerifyRepository> repositoryProvider) {
    return new ToutiaoIdentifyDialogFragment_MembersInjector(viewModelFactoryProvider, blockInjectorMapProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ToutiaoIdentifyDialogFragment instance) {
    // Base-class fields are injected before the subclass field, following the class hierarchy.
    InjectableDialogMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableDialogMembersInjector.injectBlockInjectors(instance, blockInjectorMapProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ToutiaoIdentifyDialogFragment instance,
      VerifyRepository repository) {
    // Direct assignment needs the field to be at least package-private, because this injector is a
    // separate class in the same package.
    instance.repository = repository;
  }
}
