/*
 * Dagger module that binds the two circle service interfaces to new implementation objects. Both
 * methods are static, so the factories for them need no module instance. Each binding is marked
 * application-scoped.
 */
package com.ss.android.ugc.live.circle;

import com.ss.android.ugc.circle.post.pictext.PicTextPostServiceImpl;
import com.ss.android.ugc.circle.service.CircleUIServiceImpl;
import com.ss.android.ugc.core.depend.circle.ICirclePicTextPostService;
import com.ss.android.ugc.core.depend.circle.ICircleUIService;
import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class CircleModule
{
  /**
   * Each call constructs a fresh service.
   */
  @PerApplication
  @Provides
  public static ICirclePicTextPostService providePublishService()
  {
    return new PicTextPostServiceImpl();
  }

  @PerApplication
  @Provides
  public static ICircleUIService provideCircleUIService()
  {
    return new CircleUIServiceImpl();
  }
}
