/*
 * Makes Dagger Android generate an injector subcomponent for each of eight karaoke activities, all
 * scoped @PerActivity. Any module named in an annotation is installed only into that activity's
 * subcomponent. Its bindings are therefore resolved per activity instance, beside whatever the
 * parent component supplies.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.module

import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.HostKaraokeActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KSongListActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeClassifyActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeHistoryActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerIndexActivity
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerSearchActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class KaraokeActivityModule {

    /**
     * HostKaraokeFragmentModule is installed here, so fragments hosted by this activity, such as
     * the NewKaraokeMusicFragment it creates, find their injector factories in this subcomponent.
     */
    @ContributesAndroidInjector(modules = [HostKaraokeFragmentModule::class])
    @PerActivity
    abstract fun contributeHostKaraokeActivity(): HostKaraokeActivity

    @ContributesAndroidInjector
    @PerActivity
    abstract fun contributeKaraokeClassifyActivity(): KaraokeClassifyActivity

    @ContributesAndroidInjector
    @PerActivity
    abstract fun contributeKaraokeSingerActivity(): KaraokeSingerActivity

    @ContributesAndroidInjector
    @PerActivity
    abstract fun contributeKaraokeSingerIndexActivity(): KaraokeSingerIndexActivity

    /**
     * The search, list, history and singer-detail activities each get a dedicated module, so those
     * bindings are built per activity instance and are not shared across screens.
     */
    @ContributesAndroidInjector(modules = [KaraokeSingerSearchModule::class])
    @PerActivity
    abstract fun contributeKaraokeSingerSearchActivity(): KaraokeSingerSearchActivity

    @ContributesAndroidInjector(modules = [KSongListModule::class])
    @PerActivity
    abstract fun contributeKSongListActivity(): KSongListActivity

    @ContributesAndroidInjector(modules = [KaraokeHistoryModule::class])
    @PerActivity
    abstract fun contributeKaraokeHistoryActivity(): KaraokeHistoryActivity

    @ContributesAndroidInjector(modules = [KaraokeSingerDetailModule::class])
    @PerActivity
    abstract fun contributeKaraokeSingerDetailActivity(): KaraokeSingerDetailActivity
}
