/*
 * Supplies a ViewHolderFactory for injection by giving CircleFindModule a MembersInjector for
 * CircleDiscoveryViewHolder, an IUserCenter and an ILogin. get reads the three providers on every
 * call, in that order. It then calls the static provideCircleFindViewHolder, which asks the module
 * for the factory and rejects a null result.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.community.discovery.ui.CircleDiscoveryViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFindViewHolderFactory implements Factory<ViewHolderFactory> {
    private final CircleFindModule module;
    /**
     * The module receives an injector rather than resolved fields, so a
     * CircleDiscoveryViewHolder's own dependencies are filled only when that injector is applied
     * to it.
     */
    private final Provider<MembersInjector<CircleDiscoveryViewHolder>> injectorProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ILogin> loginProvider;

    public static CircleFindViewHolderFactory create(CircleFindModule module, Provider<MembersInjector<CircleDiscoveryViewHolder>> injectorProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        return new CircleFindViewHolderFactory(module, injectorProvider, userCenterProvider, loginProvider);
    }

    public CircleFindViewHolderFactory(CircleFindModule module, Provider<MembersInjector<CircleDiscoveryViewHolder>> injectorProvider, Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
        this.module = module;
        this.injectorProvider = injectorProvider;
        this.userCenterProvider = userCenterProvider;
        this.loginProvider = loginProvider;
    }

    @Override
    public ViewHolderFactory get() {
        return provideCircleFindViewHolder(this.module, this.injectorProvider.get(), this.userCenterProvider.get(), this.loginProvider.get());
    }

    public static ViewHolderFactory provideCircleFindViewHolder(CircleFindModule instance, MembersInjector<CircleDiscoveryViewHolder> injector, IUserCenter userCenter, ILogin login) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.provideCircleFindViewHolder(injector, userCenter, login), "Cannot return null from a non-@Nullable @Provides method");
    }
}
