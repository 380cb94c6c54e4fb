/*
 * Dagger members injector for PoiBottomViewUnit. It holds one Provider per dependency, and
 * injectMembers pulls a value from each and writes it straight into the view unit's fields through
 * the static inject methods. Each static method sets one field and reads no provider, so it can be
 * used without an injector instance. All writes are plain field assignments, so the target fields
 * must stay non-private within this package. The view model factory provider feeds two fields, one
 * lazily and one eagerly.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.im.IM;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.share.ShareDialogBuilder;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailDataCenter;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiLikeController;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiVideoShareHandler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PoiBottomViewUnitMembersInjector implements MembersInjector<PoiBottomViewUnit> {
  private final Provider<IUserCenter> userCenter;

  private final Provider<ShareDialogBuilder> shareDialogHelper;

  private final Provider<IM> im;

  /**
   * Provides an injector rather than a controller, so the view unit receives the means to fill in
   * a PoiLikeController's fields, not a ready object.
   */
  private final Provider<MembersInjector<PoiLikeController>> likeOperatorMembersInjector;

  private final Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorMembersInjector;

  private final Provider<PoiDetailDataCenter> communityDataCenter;

  /**
   * Feeds two targets: injectMembers wraps it for viewModelFactory and also calls it directly for
   * fragmentViewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  public PoiBottomViewUnitMembersInjector(Provider<IUserCenter> userCenter,
      Provider<ShareDialogBuilder> shareDialogHelper, Provider<IM> im,
      Provider<MembersInjector<PoiLikeController>> likeOperatorMembersInjector,
      Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorMembersInjector,
      Provider<PoiDetailDataCenter> communityDataCenter,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.userCenter = userCenter;
    this.shareDialogHelper = shareDialogHelper;
    this.im = im;
    this.likeOperatorMembersInjector = likeOperatorMembersInjector;
    this.shareOperatorMembersInjector = shareOperatorMembersInjector;
    this.communityDataCenter = communityDataCenter;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Static factory used in place of the constructor; it only stores the providers, so no
   * dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<PoiBottomViewUnit> create(Provider<IUserCenter> userCenter,
      Provider<ShareDialogBuilder> shareDialogHelper, Provider<IM> im,
      Provider<MembersInjector<PoiLikeController>> likeOperatorMembersInjector,
      Provider<MembersInjector<PoiVideoShareHandler>> shareOperatorMembersInjector,
      Provider<PoiDetailDataCenter> communityDataCenter,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new PoiBottomViewUnitMembersInjector(userCenter, shareDialogHelper, im, likeOperatorMembersInjector, shareOperatorMembersInjector, communityDataCenter, viewModelFactory);
  }

  @Override
  public void injectMembers(PoiBottomViewUnit instance) {
    // Each get() runs at injection time, in this order, once per injectMembers call, so a provider
    // that throws leaves every field after it unset.
    injectUserCenter(instance, userCenter.get());
    injectShareDialogHelper(instance, shareDialogHelper.get());
    injectIm(instance, im.get());
    injectLikeOperatorMembersInjector(instance, likeOperatorMembersInjector.get());
    injectShareOperatorMembersInjector(instance, shareOperatorMembersInjector.get());
    injectCommunityDataCenter(instance, communityDataCenter.get());
    // DoubleCheck.lazy defers get() until the view unit first asks the Lazy, then caches that one
    // result for later calls.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactory));
    // The same provider, queried eagerly here, so the factory stored in fragmentViewModelFactory
    // is resolved now and need not be the object the Lazy above later returns.
    injectFragmentViewModelFactory(instance, viewModelFactory.get());
  }

  public static void injectCommunityDataCenter(PoiBottomViewUnit instance,
      PoiDetailDataCenter itemActionViewModel) {
    instance.communityDataCenter = itemActionViewModel;
  }

  public static void injectFragmentViewModelFactory(PoiBottomViewUnit instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.fragmentViewModelFactory = viewModelFactory;
  }

  public static void injectIm(PoiBottomViewUnit instance, IM im) {
    instance.im = im;
  }

  public static void injectLikeOperatorMembersInjector(PoiBottomViewUnit instance,
      MembersInjector<PoiLikeController> likeOperatorMembersInjector) {
    instance.likeOperatorMembersInjector = likeOperatorMembersInjector;
  }

  public static void injectShareDialogHelper(PoiBottomViewUnit instance,
      ShareDialogBuilder shareDialogHelper) {
    instance.shareDialogHelper = shareDialogHelper;
  }

  public static void injectShareOperatorMembersInjector(PoiBottomViewUnit instance,
      MembersInjector<PoiVideoShareHandler> shareOperatorMembersInjector) {
    instance.shareOperatorMembersInjector = shareOperatorMembersInjector;
  }

  public static void injectUserCenter(PoiBottomViewUnit instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectViewModelFactory(PoiBottomViewUnit instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
