/*
 * Withdraw step built on InputCodePasswordBaseFragment: it reads the amount and platform from the
 * arguments and reports failures through a toast or ApiErrorHelper. getPresenter builds a new
 * WithdrawPresenter on every call, giving it the amount and platform and sending a code each time.
 */
package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;
import android.view.View;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.livemobile.contract.WithdrawView;
import com.ss.android.ugc.livemobile.model.MobileStateModel;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.WithdrawPresenter;

public class WithdrawFragment2 extends InputCodePasswordBaseFragment implements WithdrawView {
    private int withdrawMoney;
    private String platform;

    @Override protected void onClose() {

    }

    /**
     * Without arguments the amount stays 0 and the platform stays null; a missing "money" key also
     * reads as 0.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            withdrawMoney = bundle.getInt("money");
            platform = bundle.getString("platform");
        }
    }

    protected WithdrawPresenter createPresenter() {
        WithdrawPresenter withdrawPresenter = new WithdrawPresenter(getActivity(), this);
        withdrawPresenter.setMoneyAndPlatForm(withdrawMoney, platform);
        withdrawPresenter.sendCode();
        return withdrawPresenter;
    }

    @Override protected void onFirstCodeFilled() {

    }

    @Override protected void onSecondCodeFilled() {

    }

    @Override protected void hideKeyboard() {

    }

    @Override protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override public void onWithdrawResult(boolean success) {
        if (!success) {
            IESUIUtils.displayToast(getActivity(), R.string.lzt);

        }
    }

    @Override public void onWithdrawError(Exception exception) {
        if (isViewValid()) {
            ApiErrorHelper.handleException(getActivity(), exception, R.string.lzt);
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments are read and the mobile state set before super.onActivityCreated, so both
        // are in place by the time the base setup runs.
        readArguments();
        MobileStateModel.INSTANCE.setMobile(PlatformItemConstants.MOBILE.mNickname);
        super.onActivityCreated(savedInstanceState);
        titleText.setText(R.string.lzp);
        // The code container and the extra view are hidden, and the next button shows the confirm
        // label.
        codeContainer.setVisibility(View.GONE);
        secondCodeEdit.setText("1");
        nextBtn.setText(getResources().getString(R.string.j3a));
        extraView.setVisibility(View.GONE);
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog is dismissed after the base teardown, so it does not outlive the
        // view.
        showLoading(false, null);
    }

    private void showLoadingDialog(String msg) {
        DialogManager.show(getActivity(), msg);
    }

    private void dismissLoadingDialog() {
        DialogManager.dismiss(getActivity());
    }

    /**
     * Routes the loading state to DialogManager; a false value dismisses whatever dialog is
     * showing for the activity.
     */
    @Override public void showLoading(boolean loading, String message) {
        if (loading) {
            showLoadingDialog(message);
        } else {
            dismissLoadingDialog();
        }
    }
}
