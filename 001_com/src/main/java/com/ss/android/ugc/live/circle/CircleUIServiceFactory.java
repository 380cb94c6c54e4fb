/*
 * Stateless provider for the circle UI service: get() delegates to the static module method and
 * fails with a NullPointerException if that method returns null.
 */
package com.ss.android.ugc.live.circle;

import com.ss.android.ugc.core.depend.circle.ICircleUIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleUIServiceFactory implements Factory<ICircleUIService>
{
  /**
   * A single shared instance is enough because the factory holds no fields.
   */
  private static final CircleUIServiceFactory INSTANCE = new CircleUIServiceFactory();

  public static CircleUIServiceFactory create()
  {
    return INSTANCE;
  }

  public static ICircleUIService provideCircleUIService()
  {
    return Preconditions.checkNotNull(CircleModule.provideCircleUIService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ICircleUIService get()
  {
    return provideCircleUIService();
  }
}
