/*
 * Makes Dagger Android generate an injector subcomponent for each of the four karaoke fragments.
 * Each is @PerFragment scoped, so bindings in that scope live once per fragment instance.
 * KaraokeActivityModule installs this module under HostKaraokeActivity, so these fragments get
 * their injectors through that activity's subcomponent.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.module

import com.ss.android.ugc.core.di.scope.PerFragment
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.KSongCommonListFragment
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.KSongRecommendFragment
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.KaraokeNewestFragment
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.NewKaraokeMusicFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class HostKaraokeFragmentModule {

    @ContributesAndroidInjector
    @PerFragment
    abstract fun contributeKaraokeNewestFragment(): KaraokeNewestFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun contributeKSongRecommendFragment(): KSongRecommendFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun contributeKSongCommonListFragment(): KSongCommonListFragment

    @ContributesAndroidInjector
    @PerFragment
    abstract fun contributeNewKaraokeMusicFragment(): NewKaraokeMusicFragment
}
