/*
 * Declares a singleton-scoped Dagger component, built on CombinationModule, that lists the wallet
 * screens and the presenter whose injected fields it can fill. A caller gets an instance, for
 * example from WalletComponentImpl.create(), and calls the inject overload that matches the
 * object's declared type. The call must come after the object exists and before any injected field
 * is read, because the fields stay unset until then.
 */
package com.ss.android.ugc.live.wallet.di2;

import com.ss.android.ugc.live.wallet.mvp.presenter.AuthorizePresenter;
import com.ss.android.ugc.live.wallet.ui.BankWithdrawFragment;
import com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity;
import com.ss.android.ugc.live.wallet.ui.MyWalletFragment;
import com.ss.android.ugc.live.wallet.ui.WalletAndDiamondActivity;
import com.ss.android.ugc.live.wallet.ui.WithdrawActivity;
import com.ss.android.ugc.live.wallet.ui.WithdrawFragment;
import com.ss.android.ugc.live.wallet.ui.WithdrawGuideActivity;
import com.ss.android.ugc.live.wallet.ui.WithdrawResultFragment;
import com.ss.android.ugc.live.wallet.ui.WxFollowLiveBrowserActivity;
import com.ss.android.ugc.live.wallet.ui.diamond.DiamondFragment;
import com.ss.inject.module.CombinationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = CombinationModule.class)
public interface WalletComponent {
    /**
     * Java picks the overload at compile time from the declared type, so an object held in a
     * variable of a parent type gets only the parent's overload, if there is one.
     */
    void inject(BankWithdrawFragment fragment);

    void inject(AuthorizePresenter presenter);

    void inject(BankWithdrawGuideActivity activity);

    void inject(DiamondFragment diamondFragment);

    void inject(MyWalletFragment myWalletFragment);

    void inject(WalletAndDiamondActivity walletActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(WithdrawFragment withdrawActivity);

    void inject(WithdrawGuideActivity withdrawActivity);

    void inject(WithdrawResultFragment withdrawResultFragment);

    void inject(WxFollowLiveBrowserActivity wxFollowLiveBrowserActivity);
}
