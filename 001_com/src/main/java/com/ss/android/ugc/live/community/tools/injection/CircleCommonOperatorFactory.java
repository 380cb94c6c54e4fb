/*
 * Supplies a CircleTools instance to the dependency graph by delegating to
 * CommunityToolsModule.provideCircleCommonOperator. Each get() pulls a members injector for
 * CircleActionsPresenter and a CommunityActivity from the two providers, then routes them through
 * the static provideCircleCommonOperator. That static method rejects a null result from the module
 * by throwing with a fixed message, so callers never receive null.
 */
package com.ss.android.ugc.live.community.tools.injection;

import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.tools.CircleActionsPresenter;
import com.ss.android.ugc.live.community.tools.CircleTools;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleCommonOperatorFactory implements Factory<CircleTools> {
  private final CommunityToolsModule module;
  private final Provider<MembersInjector<CircleActionsPresenter>> membersInjectorProvider;
  private final Provider<CommunityActivity> activityProvider;

  @Override
  public CircleTools get() {
    // Both providers are asked again on every call, so whether the activity or injector is shared
    // between calls depends on how those providers are scoped, not on this factory.
    return provideCircleCommonOperator(module, membersInjectorProvider.get(), activityProvider.get());
  }

  public static CircleCommonOperatorFactory create(CommunityToolsModule module,
      Provider<MembersInjector<CircleActionsPresenter>> membersInjectorProvider,
      Provider<CommunityActivity> activityProvider) {
    // Equivalent to the public constructor; it only forwards the module and the two providers.
    return new CircleCommonOperatorFactory(module, membersInjectorProvider, activityProvider);
  }

  public CircleCommonOperatorFactory(CommunityToolsModule module,
      Provider<MembersInjector<CircleActionsPresenter>> membersInjectorProvider,
      Provider<CommunityActivity> activityProvider) {
    this.module = module;
    this.membersInjectorProvider = membersInjectorProvider;
    this.activityProvider = activityProvider;
  }

  public static CircleTools provideCircleCommonOperator(CommunityToolsModule instance,
      MembersInjector<CircleActionsPresenter> circleToolsPresenterMembersInjector, CommunityActivity activity) {
    // The module method is called on the given instance, so a valid CommunityToolsModule is a
    // precondition for this static helper.
    return Preconditions.checkNotNull(instance.provideCircleCommonOperator(circleToolsPresenterMembersInjector, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
