/*
 * Injects SimpleCommentInputFragment's dependencies. injectMembers fills the base InjectableDialog
 * fields, the view-model factory and the block-injector map, then the fragment's own
 * viewModelFactory field, which initFromArguments later passes to ViewModelProviders.
 */
package com.ss.android.ugc.live.notice;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableDialogMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class SimpleCommentInputFragmentMembersInjector implements MembersInjector<SimpleCommentInputFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  @Override
  public void injectMembers(SimpleCommentInputFragment instance) {
    // Each field gets a separate get() call on the provider.
    InjectableDialogMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableDialogMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the package-visible field directly; it must run before onCreateView.
   */
  public static void injectFactory(SimpleCommentInputFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public SimpleCommentInputFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  public static MembersInjector<SimpleCommentInputFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new SimpleCommentInputFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider);
  }
}
