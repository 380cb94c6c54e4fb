/*
 * Feeds five dependencies into FollowViewHolderModule to obtain the ViewHolderFactory for
 * FollowLogoutRecUserViewHolder: a members injector, the user center, the login service, the
 * hosting FragmentActivity and a ViewModelProvider.Factory. get() resolves all five providers and
 * passes them to the static provide method, which delegates to the module and refuses a null
 * result. The module's lambda captures these objects, so every holder built by one returned
 * factory gets the same activity, login and view-model factory instances.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowLogoutRecUserViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowLogoutRecUserViewHolderFactory implements Factory<ViewHolderFactory> {
    private final Provider<MembersInjector<FollowLogoutRecUserViewHolder>> injectorProvider;
    private final Provider<IUserCenter> centerProvider;
    private final Provider<ILogin> loginProvider;
    private final Provider<FragmentActivity> activityProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    @Override
    public ViewHolderFactory get() {
        // Each provider's get() runs on every call, in the order the arguments are listed. An
        // exception from any of them aborts the call before the module is reached.
        return provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecUserViewHolderFactory(this.injectorProvider.get(), this.centerProvider.get(), this.loginProvider.get(), this.activityProvider.get(), this.factoryProvider.get());
    }

    public FollowLogoutRecUserViewHolderFactory(Provider<MembersInjector<FollowLogoutRecUserViewHolder>> injectorProvider, Provider<IUserCenter> centerProvider, Provider<ILogin> loginProvider, Provider<FragmentActivity> activityProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        this.injectorProvider = injectorProvider;
        this.centerProvider = centerProvider;
        this.loginProvider = loginProvider;
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    public static FollowLogoutRecUserViewHolderFactory create(Provider<MembersInjector<FollowLogoutRecUserViewHolder>> injectorProvider, Provider<IUserCenter> centerProvider, Provider<ILogin> loginProvider, Provider<FragmentActivity> activityProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
        return new FollowLogoutRecUserViewHolderFactory(injectorProvider, centerProvider, loginProvider, activityProvider, factoryProvider);
    }

    public static ViewHolderFactory provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecUserViewHolderFactory(MembersInjector<FollowLogoutRecUserViewHolder> injector, IUserCenter userCenter, ILogin iLogin, FragmentActivity fragmentActivity, ViewModelProvider.Factory factory) {
        // The null check keeps the non-@Nullable contract: a null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(FollowViewHolderModule.provideComSsAndroidUgcLiveFollowRecommendAdapterFollowLogoutRecUserViewHolderFactory(injector, userCenter, iLogin, fragmentActivity, factory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
