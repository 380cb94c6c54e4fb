/*
 * Fills CommentDiggPresenter's two @Inject fields from providers; the presenter's constructor
 * calls injectMembers before it looks up its view model. The user center is fetched eagerly. The
 * view-model factory is wrapped in DoubleCheck.lazy, so it is created only on the first get() and
 * then cached for that presenter.
 */
package com.ss.android.ugc.live.community.widgets.likes;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class CommentDiggPresenterInjector implements MembersInjector<CommentDiggPresenter> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public void injectMembers(CommentDiggPresenter instance) {
    // A fresh Lazy is created for each presenter, so caching is per injected instance.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
    injectUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserCenter(CommentDiggPresenter instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectViewModelFactory(CommentDiggPresenter instance,
                                            Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Holds the providers only; nothing is fetched until injectMembers.
   */
  public CommentDiggPresenterInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<IUserCenter> userCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector typed as MembersInjector.
   */
  public static MembersInjector<CommentDiggPresenter> create(  Provider<ViewModelProvider.Factory> viewModelFactoryProvider,   Provider<IUserCenter> userCenterProvider) {
    return new CommentDiggPresenterInjector(viewModelFactoryProvider, userCenterProvider);
  }

}
