package com.ss.android.ugc.live.search.v2.di;

import com.ss.android.ugc.live.search.easteregg.ui.EasterEggFragment;
import com.ss.android.ugc.live.search.v2.view.SearchResultListFragment;
import com.ss.android.ugc.live.search.v2.view.SearchTagListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Fragment injectors of the search screens: the tag list, the result list and the easter egg
 * dialog. Each subcomponent is declared by its own module; this module keys their factories by
 * fragment class so the activity's DispatchingAndroidInjector can find them.
 */
@Module(includes = {SearchTagListModule.class, SearchResultListModule.class, EasterEggModule.class})
public abstract class SearchModule2 {

    @Binds
    @IntoMap
    @ClassKey(SearchTagListFragment.class)
    abstract AndroidInjector.Factory<?> bindSearchTagListFragmentInjectorFactory(
            SearchTagListModule.SearchTagListFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(SearchResultListFragment.class)
    abstract AndroidInjector.Factory<?> bindSearchResultListFragmentInjectorFactory(
            SearchResultListModule.SearchResultListFragmentSubcomponent.Factory factory);

    @Binds
    @IntoMap
    @ClassKey(EasterEggFragment.class)
    abstract AndroidInjector.Factory<?> bindEasterEggFragmentInjectorFactory(
            EasterEggModule.EasterEggFragmentSubcomponent.Factory factory);
}
