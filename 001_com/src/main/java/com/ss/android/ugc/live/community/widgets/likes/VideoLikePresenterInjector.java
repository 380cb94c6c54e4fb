/*
 * Fills VideoLikePresenter's two @Inject fields from providers; the presenter's constructor calls
 * injectMembers before it looks up its view model. The user center is resolved immediately. The
 * view-model factory is wrapped in DoubleCheck.lazy, so it is created on the first get() and then
 * reused.
 */
package com.ss.android.ugc.live.community.widgets.likes;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class VideoLikePresenterInjector implements MembersInjector<VideoLikePresenter> {
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  @Override
  public void injectMembers(VideoLikePresenter instance) {
    injectUserCenter(instance, userCenterProvider.get());
    // A new Lazy is made for each presenter, so the cached factory is not shared between
    // instances.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  public static void injectUserCenter(VideoLikePresenter instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectViewModelFactory(VideoLikePresenter instance,
                                            Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the providers; nothing is resolved until injectMembers.
   */
  public VideoLikePresenterInjector(Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.userCenterProvider = userCenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<VideoLikePresenter> create(  Provider<IUserCenter> userCenterProvider,   Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VideoLikePresenterInjector(userCenterProvider, viewModelFactoryProvider);
  }

}
