/*
 * Dagger members injector that fills a SearchActivityV2 from six providers. The constructor or
 * create stores the providers, and injectMembers pulls from them in a fixed order. It first hands
 * the Android injector, plus the view-model factory and block map wrapped as Lazy, to
 * ActivityMembersInjector. It then sets the activity's own fields through the static inject
 * methods, which can also be called on their own.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.ActivityMembersInjector;
import com.ss.android.ugc.live.search.v2.SearchBoxWordManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class SearchActivityV2_MembersInjector implements MembersInjector<SearchActivityV2> {
    /**
     * Each field is a Provider, so a value is fetched only when injectMembers calls get. Whether
     * repeated gets return the same object depends on the provider's scope.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<SearchBoxWordManager> searchRepositoryProvider;

    @Override
    public void injectMembers(SearchActivityV2 instance) {
        ActivityMembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // DoubleCheck.lazy wraps the provider in a Lazy that calls get at most once, on first use,
        // and then returns the cached value.
        ActivityMembersInjector.injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
        ActivityMembersInjector.injectBlockInjectors(instance, DoubleCheck.lazy(blockInjectorsProvider));
        // The same viewModelFactoryProvider is also read eagerly here, so the viewModelFactory
        // field is filled during injection itself rather than on first use of the Lazy above.
        injectFactory(instance, viewModelFactoryProvider.get());
        injectLogin(instance, loginProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectSearchBoxWordManager(instance, searchRepositoryProvider.get());
    }

    /**
     * Assigns the field directly, so the field on SearchActivityV2 must be visible from this
     * package.
     */
    public static void injectFactory(SearchActivityV2 instance, ViewModelProvider.Factory proxyObject) {
        instance.viewModelFactory = proxyObject;
    }

    public static void injectLogin(SearchActivityV2 instance, ILogin proxyObject) {
        instance.loginService = proxyObject;
    }

    public static void injectSearchBoxWordManager(SearchActivityV2 instance, SearchBoxWordManager proxyObject) {
        instance.searchRepository = proxyObject;
    }

    public SearchActivityV2_MembersInjector(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
        Provider<ILogin> loginProvider,
        Provider<IUserCenter> userCenterProvider,
        Provider<SearchBoxWordManager> searchRepositoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.loginProvider = loginProvider;
        this.userCenterProvider = userCenterProvider;
        this.searchRepositoryProvider = searchRepositoryProvider;
    }

    /**
     * Static factory matching the constructor. The providers are only stored, so nothing is
     * resolved until injectMembers runs.
     */
    public static MembersInjector<SearchActivityV2> create(
        Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
        Provider<ILogin> loginProvider,
        Provider<IUserCenter> userCenterProvider,
        Provider<SearchBoxWordManager> searchRepositoryProvider) {
        return new SearchActivityV2_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, blockInjectorsProvider, loginProvider, userCenterProvider, searchRepositoryProvider);
    }

    public static void injectUserCenter(SearchActivityV2 instance, IUserCenter proxyObject) {

        instance.userCenter = proxyObject;
    }
}
