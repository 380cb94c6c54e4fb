/*
 * Shows a wallet row whose description reflects the count of unactivated tickets from the
 * WalletInfo stream, and opens the wallet route on tap. A user whom userCenter reports as logged
 * out is sent to the login flow instead.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.ProfileCellItem;

import javax.inject.Inject;

public class MyProfileWalletBlock extends InjectableBlock2 {
    @BindView(2131495122)
    ProfileCellItem walletCellItem;
    /**
     * Read on each tap to choose between the login flow and the wallet route.
     */
    @Inject
    IUserCenter userCenter;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        getObservableNotNull(WalletInfo.class).subscribe(walletInfo -> {
        // Any count above zero is formatted into the description; zero or below shows the default
        // text. Example: a count of 3 yields the formatted string carrying 3.
        if (walletInfo.getTotalUnactivateTicket() > 0) {
            walletCellItem.setDesc(ResourceUtils.getString(R.string.ls0, Long.valueOf(walletInfo.getTotalUnactivateTicket())));
        } else {
            walletCellItem.setDesc(ResourceUtils.getString(R.string.jzm));
        }
       }, NoOpConsumer6.INSTANCE);
    }

    @OnClick(2131495122)
    public void handleMealTickets() {
        if (getActivity() != null) {
            // A logged-out user gets the login flow with a prompt message. Because no callback is
            // passed and the method returns, this tap never opens the wallet route.
            if (!userCenter.isLogin()) {
                final ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(8).promptMsg(ResourceUtils.getString(R.string.js6)).build();
                GraphProvider.combinationGraph().provideILogin().login(getActivity(), null, loginInfo);
                return;
            }
            SmartRouter.buildRoute(getActivity(), "//walketAndDiamond").open();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hxt, container, false);
    }
}
