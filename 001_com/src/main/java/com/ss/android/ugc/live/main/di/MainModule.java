/*
 * Groups five feature modules into one Dagger module; it declares no bindings of its own, so
 * installing it contributes exactly what the included modules bind.
 */
package com.ss.android.ugc.live.main.di;

import com.ss.android.ugc.live.feed.city.di.LocationFragmentModule;
import com.ss.android.ugc.live.feed.discovery.navigation.di.EmptyNavigationModule;
import com.ss.android.ugc.live.language.LanguageDialogModule;
import com.ss.android.ugc.live.movie.di.MovieCircleFragmentModule;
import com.ss.android.ugc.live.notice.di.NoticeEmptyModule;

import dagger.Module;

@Module(includes = {
        NoticeEmptyModule.class,
        EmptyNavigationModule.class,
        LanguageDialogModule.class,
        LocationFragmentModule.class,
        MovieCircleFragmentModule.class
})
public abstract class MainModule {
}
