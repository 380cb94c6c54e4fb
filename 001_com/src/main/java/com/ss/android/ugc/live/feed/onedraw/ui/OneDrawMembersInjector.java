/*
 * Fills the dependencies of a ContentWrapperFragment. Two shared fragment members are set through
 * InjectableFragmentMembersInjector, then the user center and ad policy fields are written
 * directly. Each injectMembers call asks every provider again, so the fragment receives whatever
 * the bindings hand out at that moment. The static inject methods each write a single field and
 * can be used alone.
 */
package com.ss.android.ugc.live.feed.onedraw.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.nav.AdPolicy;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class OneDrawMembersInjector implements MembersInjector<ContentWrapperFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<AdPolicy> navAbProvider;

    /**
     * Shared fragment members are assigned first, then this fragment's own fields. A provider that
     * throws leaves the later fields unset.
     */
    @Override public void injectMembers(ContentWrapperFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsProvider.get());
        injectUserCenter(instance, userCenterProvider.get());
        injectNavAb(instance, navAbProvider.get());
    }

    public static MembersInjector<ContentWrapperFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider, Provider<AdPolicy> navAbProvider) {
        return new OneDrawMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider, navAbProvider);
    }

    public static void injectUserCenter(ContentWrapperFragment instance, IUserCenter userCenter) {
        // This is a direct field write, so userCenter must be visible from this package rather
        // than private.
        instance.userCenter = userCenter;
    }

    public static void injectNavAb(ContentWrapperFragment instance, AdPolicy navAb) {
        // Stores the AdPolicy binding in the navAb field, which, like userCenter, needs
        // non-private access.
        instance.navAb = navAb;
    }

    public OneDrawMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider, Provider<AdPolicy> navAbProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.userCenterProvider = userCenterProvider;
        this.navAbProvider = navAbProvider;
    }
}
