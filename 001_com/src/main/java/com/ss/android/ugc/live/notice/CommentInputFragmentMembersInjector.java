/*
 * Injects CommentInputFragment's dependencies. injectMembers first fills the base InjectableDialog
 * fields, the view-model factory and the block-injector map, and then the fragment's own
 * viewModelFactory field.
 */
package com.ss.android.ugc.live.notice;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.InjectableDialogMembersInjector;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class CommentInputFragmentMembersInjector implements MembersInjector<CommentInputFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  @Override
  public void injectMembers(CommentInputFragment instance) {
    // Each field gets its own get() call on the provider, so the base field and the fragment field
    // are filled by separate calls.
    InjectableDialogMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    InjectableDialogMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
    injectFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the package-visible field directly; it has to run before the fragment's onCreateView.
   */
  public static void injectFactory(CommentInputFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }

  public CommentInputFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
  }

  public static MembersInjector<CommentInputFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider) {
    return new CommentInputFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider);
  }
}
