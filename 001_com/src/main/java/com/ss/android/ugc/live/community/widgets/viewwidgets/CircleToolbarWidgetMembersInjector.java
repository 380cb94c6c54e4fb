/*
 * Supplies a CircleToolbarWidget with the same four kinds of dependency as the middle info widget
 * and fills them the same way. The Providers are kept by create or the constructor, then
 * injectMembers makes one eager get() each, or single-field static setters are used instead. The
 * CircleTools value lands in commonOperator and the CommunityMediaRepository in circleDataCenter.
 * Nothing is resolved before injectMembers runs.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;
import com.ss.android.ugc.live.community.tools.CircleTools;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CircleToolbarWidgetMembersInjector implements MembersInjector<CircleToolbarWidget> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<CircleTools> commonOperatorProvider;

  private final Provider<CommunityMediaRepository> circleDataCenterProvider;

  /**
   * Only stores the Providers; a null Provider goes unnoticed here and fails at the first get() in
   * injectMembers.
   */
  public CircleToolbarWidgetMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<CircleTools> commonOperatorProvider,
      Provider<CommunityMediaRepository> circleDataCenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userCenterProvider = userCenterProvider;
    this.commonOperatorProvider = commonOperatorProvider;
    this.circleDataCenterProvider = circleDataCenterProvider;
  }

  public static MembersInjector<CircleToolbarWidget> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<CircleTools> commonOperatorProvider,
      Provider<CommunityMediaRepository> circleDataCenterProvider) {
    return new CircleToolbarWidgetMembersInjector(
        viewModelFactoryProvider,
        userCenterProvider,
        commonOperatorProvider,
        circleDataCenterProvider);
  }

  @Override
  public void injectMembers(CircleToolbarWidget instance) {
    // Resolution order is factory, user center, CircleTools, then repository. Each Provider is
    // asked once per call, and a second call on the same widget replaces all four fields with
    // fresh get() results.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.userCenter = userCenterProvider.get();
    instance.commonOperator = commonOperatorProvider.get();
    instance.circleDataCenter = circleDataCenterProvider.get();
  }

  public static void injectViewModelFactory(
      CircleToolbarWidget instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserCenter(
      CircleToolbarWidget instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Sets commonOperator from a CircleTools the caller already holds, without touching the
   * Providers.
   */
  public static void injectCommonOperator(
      CircleToolbarWidget instance,
      CircleTools commonOperator) {
    instance.commonOperator = commonOperator;
  }

  public static void injectCircleDataCenter(
      CircleToolbarWidget instance,
      CommunityMediaRepository circleDataCenter) {
    instance.circleDataCenter = circleDataCenter;
  }
}
