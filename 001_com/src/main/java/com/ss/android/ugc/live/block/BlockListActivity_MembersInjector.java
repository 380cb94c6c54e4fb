/*
 * Dagger members injector that fills the injected fields of a BlockListActivity from four
 * providers; create only bundles the providers into a new injector. injectMembers first sets the
 * base activity's fields through ActivityMembersInjector and then the activity's own fields. The
 * view-model factory provider is used twice: wrapped lazily for the base class and resolved at
 * once for the subclass field. The static inject methods write the fields directly, which only
 * works because those fields are package-private rather than private.
 */
package com.ss.android.ugc.live.block;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class BlockListActivity_MembersInjector implements MembersInjector<BlockListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<PagingAdapter2<User>> blockAdapter;

  public BlockListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PagingAdapter2<User>> blockAdapter) {
    this.androidInjector = androidInjector;
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.blockAdapter = blockAdapter;
  }

  public static MembersInjector<BlockListActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjector,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<PagingAdapter2<User>> blockAdapter) {
    return new BlockListActivity_MembersInjector(androidInjector, viewModelFactory, blockInjectors, blockAdapter);
  }

  @Override
  public void injectMembers(BlockListActivity instance) {
    ActivityMembersInjector.injectAndroidInjector(instance, androidInjector.get());
    // DoubleCheck.lazy defers the provider call until the base class first asks for the value,
    // then caches that single result.
    ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectors));
    // This get() call is separate from the lazy wrapper above, so the activity's own field is
    // filled at injection time.
    injectFactory(instance, viewModelFactory.get());
    injectBlockAdapter(instance, blockAdapter.get());
  }

  /**
   * Static setters like this one let other generated code in the package inject a single field
   * without a full injector.
   */
  public static void injectBlockAdapter(BlockListActivity instance, PagingAdapter2<User> blockAdapter) {
    instance.blockAdapter = blockAdapter;
  }

  public static void injectFactory(BlockListActivity instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
