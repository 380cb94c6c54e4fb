/*
 * Stateless provider for the picture-and-text post service: get() calls the static module method
 * and rejects a null result.
 */
package com.ss.android.ugc.live.circle;

import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CirclePicTextPostServiceFactory implements Factory<ICirclePicTextPostService>
{
  /**
   * One shared instance serves every caller because the class has no fields.
   */
  private static final CirclePicTextPostServiceFactory INSTANCE = new CirclePicTextPostServiceFactory();

  public static CirclePicTextPostServiceFactory create()
  {
    return INSTANCE;
  }

  public static ICirclePicTextPostService providePublishService()
  {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(CircleModule.providePublishService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ICirclePicTextPostService get()
  {
    return providePublishService();
  }
}
