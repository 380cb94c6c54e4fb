/*
 * Supplies a CircleMiddleInfoWidget with a ViewModel factory, a user center, a CircleTools value
 * and a CommunityMediaRepository. The Providers are stored on creation and queried only in
 * injectMembers, which resolves all four eagerly with one get() each and writes them into the
 * widget. The static methods instead set one field at a time from a value the caller holds. The
 * CircleTools value ends up in commonOperator and the repository in circleDataCenter.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.tools.CircleTools;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CircleMiddleInfoWidgetMembersInjector implements MembersInjector<CircleMiddleInfoWidget> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<CircleTools> commonOperatorProvider;

  private final Provider<CommunityMediaRepository> circleDataCenterProvider;

  /**
   * Holds the four Providers without calling them, so creating the injector resolves nothing.
   */
  public CircleMiddleInfoWidgetMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<CircleTools> commonOperatorProvider,
      Provider<CommunityMediaRepository> circleDataCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.commonOperatorProvider = commonOperatorProvider;
    this.circleDataCenterProvider = circleDataCenterProvider;
  }

  public static MembersInjector<CircleMiddleInfoWidget> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<CircleTools> commonOperatorProvider,
      Provider<CommunityMediaRepository> circleDataCenterProvider) {
    return new CircleMiddleInfoWidgetMembersInjector(
        viewModelFactoryProvider,
        userCenterProvider,
        commonOperatorProvider,
        circleDataCenterProvider);
  }

  @Override
  public void injectMembers(CircleMiddleInfoWidget instance) {
    // The four fields are filled in this order with no lazy wrapping. If a Provider throws, the
    // fields after it stay unset while the earlier ones keep their new values.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.userCenter = userCenterProvider.get();
    instance.commonOperator = commonOperatorProvider.get();
    instance.circleDataCenter = circleDataCenterProvider.get();
  }

  /**
   * Each static method overwrites one field and leaves the others alone, so Provider injection can
   * be followed by a manual replacement of a single dependency.
   */
  public static void injectViewModelFactory(
      CircleMiddleInfoWidget instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenter(
      CircleMiddleInfoWidget instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectCommonOperator(
      CircleMiddleInfoWidget instance,
      CircleTools commonOperator) {
    instance.commonOperator = commonOperator;
  }

  public static void injectCircleDataCenter(
      CircleMiddleInfoWidget instance,
      CommunityMediaRepository circleDataCenter) {
    instance.circleDataCenter = circleDataCenter;
  }
}
