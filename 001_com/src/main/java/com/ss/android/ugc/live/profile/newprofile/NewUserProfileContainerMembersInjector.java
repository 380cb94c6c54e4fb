/*
 * Dagger members injector for NewProfileFragment: injectMembers first fills the view model factory
 * and the block injector map through InjectableFragmentMembersInjector's shared setters, then sets
 * the user center field itself. The map keys LightBlock classes to providers of their members
 * injectors. create wraps the three providers in a new injector.
 */
package com.ss.android.ugc.live.profile.newprofile;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.lightblock.LightBlock;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class NewUserProfileContainerMembersInjector implements MembersInjector<NewProfileFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public NewUserProfileContainerMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.blockInjectorsProvider = blockInjectorsProvider;
        this.userCenterProvider = userCenterProvider;
    }

    @Override
    public void injectMembers(NewProfileFragment instance) {
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
        // The raw Map cast passes the provider's map to the shared setter without matching its
        // declared generic type.
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, (Map) this.blockInjectorsProvider.get());
        injectUserCenter(instance, (IUserCenter) this.userCenterProvider.get());
    }

    /**
     * Only the user center is set by this class; the other two fields go through the shared
     * injector.
     */
    public static void injectUserCenter(NewProfileFragment instance, IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static MembersInjector<NewProfileFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<IUserCenter> userCenterProvider) {
        return new NewUserProfileContainerMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, userCenterProvider);
    }
}
