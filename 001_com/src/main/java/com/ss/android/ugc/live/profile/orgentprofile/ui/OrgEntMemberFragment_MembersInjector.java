/*
 * Sets the injected fields of an OrgEntMemberFragment from the providers given at construction.
 * injectMembers first fills the fields of the fragment's base class, the view model factory and
 * the block injectors. It then fills the fragment's own view model factory and member adapter, so
 * the factory provider is asked twice, once for each field. It must run before onViewCreated,
 * which uses both the factory and the adapter.
 */
package com.ss.android.ugc.live.profile.orgentprofile.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.profile.orgentprofile.ui.adapter.OrgEntMemberAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class OrgEntMemberFragment_MembersInjector implements MembersInjector<OrgEntMemberFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<OrgEntMemberAdapter> adapterProvider;

  public OrgEntMemberFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<OrgEntMemberAdapter> adapterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<OrgEntMemberFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<OrgEntMemberAdapter> adapterProvider) {
    // A static factory that does the same as the constructor.
    return new OrgEntMemberFragment_MembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider);}

  @Override
  public void injectMembers(OrgEntMemberFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    // This is a second get on the same provider. Whether both factory fields then hold the same
    // instance depends on the provider's scope.
    injectFactory(instance, viewModelFactoryProvider.get());
    injectMemberAdapter(instance, adapterProvider.get());
  }

  /**
   * These static setters write package-private fields, which only code in the same package can
   * reach.
   */
  public static void injectFactory(OrgEntMemberFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMemberAdapter(OrgEntMemberFragment instance,
      OrgEntMemberAdapter memberAdapter) {
    instance.adapter = memberAdapter;
  }
}
