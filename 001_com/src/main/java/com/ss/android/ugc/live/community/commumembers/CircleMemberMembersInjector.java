/*
 * Fills the injectable fields of a CircleMemberFragment. injectMembers first sets the view model
 * factory and the block injector map through the shared InjectableFragmentMembersInjector helpers,
 * then writes the member list adapter and the CircleMemberViewModel straight into the fragment's
 * fields. Each provider is queried once per injectMembers call, so scoping decides whether
 * repeated injections share objects.
 */
package com.ss.android.ugc.live.community.commumembers;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.live.community.commumembers.viewmodel.CircleMemberViewModel;
import com.ss.android.ugc.live.community.commumembers.views.MemberListAdapter;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CircleMemberMembersInjector implements MembersInjector<CircleMemberFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Maps each LightBlock class to a provider of the injector for that block, so blocks can be
   * injected later by their class.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<MemberListAdapter> adapterProvider;

  private final Provider<CircleMemberViewModel> viewModelProvider;

  public CircleMemberMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MemberListAdapter> adapterProvider,
      Provider<CircleMemberViewModel> viewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.adapterProvider = adapterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(CircleMemberFragment instance) {
    // The base fragment fields go first and the fragment-specific ones after; all four are set
    // before injectMembers returns, so the fragment must not read them earlier.
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, this.blockInjectorsProvider.get());
    injectAdapter(instance, this.adapterProvider.get());
    injectViewModel(instance, this.viewModelProvider.get());
  }

  public static MembersInjector<CircleMemberFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<MemberListAdapter> adapterProvider,
      Provider<CircleMemberViewModel> viewModelProvider) {
    return new CircleMemberMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, adapterProvider, viewModelProvider);
  }

  /**
   * Assigns the field directly, which only compiles while CircleMemberFragment.adapter is visible
   * to this package; making it private breaks injection.
   */
  public static void injectAdapter(CircleMemberFragment instance, MemberListAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Same direct field write as injectAdapter; the viewModel field must stay non-private for this
   * to compile.
   */
  public static void injectViewModel(CircleMemberFragment instance,
      CircleMemberViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
