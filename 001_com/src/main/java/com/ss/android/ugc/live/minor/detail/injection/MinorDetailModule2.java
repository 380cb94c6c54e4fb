/*
 * Declares the per-fragment Dagger subcomponent that injects MinorDetailFragment and installs six
 * modules. One of them is MinorDetailBlockModule, whose provide methods the factories in this
 * package call. The parent component builds the subcomponent through the nested AndroidInjector
 * factory.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;
import com.ss.android.ugc.live.detail.factory.DetailCommodityModule;
import com.ss.android.ugc.live.detail.preprofile.PreProfileModule;
import com.ss.android.ugc.live.detail.slide.GuideServiceModule;
import com.ss.android.ugc.live.flash.di.FlashModule;
import com.ss.android.ugc.live.minor.detail.MinorDetailFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = {
        MinorDetailModule2.MinorDetailSubcomponent.class
    }
)
public abstract class MinorDetailModule2 {
  // Scoped bindings from these modules share @PerFragment, so each such binding gets one instance
  // per subcomponent, and dagger-android creates one subcomponent for each fragment it injects.
  @PerFragment
  @Subcomponent(
      modules = {
              CommentModule.class,
              MinorDetailModule.MinorDetailBlockModule.class,
              DetailCommodityModule.class,
              GuideServiceModule.class,
              PreProfileModule.class,
              FlashModule.class
      }
  )
  public interface MinorDetailSubcomponent extends AndroidInjector<MinorDetailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MinorDetailFragment> {
    }
  }
}
