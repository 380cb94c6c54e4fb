/*
 * Declares the dependency-injection subcomponent that injects a DetailFragment. The outer module
 * only registers the subcomponent. The subcomponent is PerFragment-scoped and installs twelve
 * modules, among them DetailModules.DetailBlockModule, whose provide methods the provider classes
 * in this package call. Its Factory2 builds one subcomponent per DetailFragment instance.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.ad.detail.excitation.di.ExcitationModule;
import com.ss.android.ugc.live.detail.comment.factory.AudioPlayerModule;
import com.ss.android.ugc.live.detail.comment.factory.AudioRecordModule;
import com.ss.android.ugc.live.detail.comment.factory.CommentModule;
import com.ss.android.ugc.live.detail.jedi.player.DetailPlayerModule;
import com.ss.android.ugc.live.detail.jedicomment.JediCommentModule;
import com.ss.android.ugc.live.detail.player.widget.PureWidgetModule;
import com.ss.android.ugc.live.detail.preprofile.PreProfileModule;
import com.ss.android.ugc.live.detail.slide.GuideServiceModule;
import com.ss.android.ugc.live.detail.ui.DetailFragment;
import com.ss.android.ugc.live.flash.di.FlashModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here lets any component that includes this module create it.
 */
@Module(subcomponents = {DetailFragmentModule4.DetailFragmentSubcomponent.class})
public abstract class DetailFragmentModule4 {

    // Bindings scoped with PerFragment are kept once per subcomponent instance, so they are shared
    // within one DetailFragment's injection.
    @PerFragment
    @Subcomponent(modules = {JediCommentModule.class, CommentModule.class, DetailModules.DetailBlockModule.class,
            DetailCommodityModule.class, GuideServiceModule.class, PreProfileModule
            .class, FlashModule.class, ExcitationModule.class, DetailPlayerModule.class,
            AudioRecordModule.class, AudioPlayerModule.class , PureWidgetModule.class})
    public interface DetailFragmentSubcomponent extends AndroidInjector<DetailFragment> {

        // Through AndroidInjector.Factory, create takes the DetailFragment itself as the seed
        // instance and returns an injector for that fragment.
        @Subcomponent.Factory
        interface Factory2 extends AndroidInjector.Factory<DetailFragment> {
        }
    }
}
