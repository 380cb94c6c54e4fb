/*
 * Collects a withdrawal amount for one platform and hands it to WithdrawPresenter, which reports
 * back through the WithdrawView callbacks. Outcomes are posted on EventBus for the hosting
 * activity: WithdrawRequest on error 42003, WithdrawFailure on other errors, and
 * WithdrawResultInfo on success. Every path is also tracked through trackWithdrawResult. The
 * platform comes from the fragment arguments. withdrawMoney is set on each commit click and reused
 * by the error callback. The presenter lives from onCreateView until onDestroyView.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.api.exceptions.ApiException;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.model.wallet.WithdrawResult;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.wallet.di2.WalletComponentImpl;
import com.ss.android.ugc.live.wallet.mvp.presenter.WithdrawPresenter;
import com.ss.android.ugc.live.wallet.mvp.view.WithdrawView;
import com.ss.android.ugc.live.wallet.network.WithdrawImpl;
import com.ss.android.ugc.live.wallet.settings.WalletSettingKeys;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawFailure;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawRequest;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawResultInfo;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class WithdrawFragment extends AbsFragment implements WithdrawView {

    @BindView(R.layout.hkq)
    TextView mTitle;

    @BindView(R.layout.hbw)
    ImageView mAvatar;

    @BindView(R.layout.bsh)
    EditText mWithdrawAmount;

    @BindView(R.layout.hdl)
    View mCommitView;

    @BindView(R.layout.hm3)
    TextView mWithdrawPlatformTv;

    /**
     * A new presenter is created in every onCreateView and detached in onDestroyView. Callbacks
     * therefore only arrive while the bound views exist.
     */
    private WithdrawPresenter presenter;

    //单位/分
    private int withdrawMoney;

    /**
     * Read from the arguments in initPlatform. Only "alipay" and "weixin" get an avatar, a
     * platform label and a named success label. Any other value, including null, gets "other" on
     * success and no avatar.
     */
    private String platform;

    /**
     * Used only for tracking. It is "alipay" for "alipay" and "weixin" for every other value, null
     * included.
     */
    private String platformName;

    @Inject
    BegPraiseDialogManager praiseDialogManager;

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        DialogManager.dismiss(getActivity());
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here keeps the presenter from calling back into a fragment whose views have
        // been torn down.
        presenter.detachView();
    }

    //从参数中读取提现平台
    private void initPlatform() {
        // With no arguments, platform stays null and platformName falls through to "weixin".
        Bundle bundle = getArguments();
        if (bundle != null) {
            platform = bundle.getString("platform");
        }
        if (StringUtils.equal(platform, "alipay")) {
            platformName = "alipay";
        } else {
            platformName = "weixin";
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Injection runs in onAttach, before onCreateView. praiseDialogManager is therefore set
        // before any withdraw result can arrive.
        WalletComponentImpl.builder().build().inject(this);
    }

    private void showLoadingDialog(String text) {
        // No dialog is shown while the fragment is detached. A shown dialog cannot be cancelled or
        // dismissed by an outside touch, so it stays up until hideLoading.
        if (getActivity() != null) {
            ProgressDialog loadingDialog = DialogManager.show(getActivity(), text);
            if (loadingDialog != null) {
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Stores the platform under "platform", the key initPlatform reads back.
     */
    public static WithdrawFragment newInstance(String platform) {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platform", platform);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ignored once the view is invalid. For code 42003 the activity receives the amount from the
     * last commit click and switches to the confirm fragment, and the attempt is still tracked as
     * a failure with reason 42003. Any other error goes to the activity's failure dialog. Only
     * ApiException codes are tracked there, so a null or non-API exception posts a failure without
     * a tracking event.
     */
    @Override
    public void onWithdrawError(Exception e) {
        if (isViewValid()) {
            if (e != null && e instanceof ApiException && ((ApiException) e).getErrorCode() == 42003) {
                EventBus.getDefault().post(new WithdrawRequest(withdrawMoney, platform));
                trackWithdrawResult(42003, false);
            } else {
                EventBus.getDefault().post(new WithdrawFailure(e));
                if (e != null && e instanceof ApiException) {
                    trackWithdrawResult(((ApiException) e).getErrorCode(), false);
                }
            }
        }
    }

    /**
     * Handles both the back view and the commit view. ViewBinding routes their clicks here.
     */
    @OnClick({2131492930, 2131493000})
    public void onClick(View v) {
        if (v.getId() == R.id.e6v) {
            getActivity().finish();
        } else if (v.getId() == R.id.ej3) {
            // The keyboard is hidden before validation, so the toasts below are not covered by it.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mWithdrawAmount.getWindowToken(), 0);
            // An empty field is rejected with reason 10011 before any parsing.
            if (StringUtils.isEmpty(mWithdrawAmount.getText().toString())) {
                IESUIUtils.displayToast(getActivity(), getString(R.string.lyt));
                trackWithdrawResult(10011, false);
                return;
            }
            // The text watcher leaves only whole units, so "25" becomes 25.0 * 100 = 2500
            // hundredths. The int cast truncates any fraction.
            withdrawMoney = (int) (Double.valueOf(mWithdrawAmount.getText().toString()) * 100);
            // Zero, for example from the input "0", is rejected with the same reason 10011 as
            // empty input.
            if (withdrawMoney <= 0) {
                IESUIUtils.displayToast(getActivity(), R.string.lyw);
                trackWithdrawResult(10011, false);
                return;
            } else if (withdrawMoney > WalletSettingKeys.MAX_DRAW_MONEY.getValue().longValue() && StringUtils.equal(platform, "weixin")) {
                IESUIUtils.displayToast(getActivity(), GlobalContext.getContext().getString(R.string.lyv,
                        WalletSettingKeys.MAX_DRAW_MONEY.getValue().longValue() / 100)
                );
                trackWithdrawResult(40005, false);
                return;
            }
            // The amount is logged in hundredths before the request starts. The confirm click is
            // reported with the platform as the account type.
            EventLogger.onEvent(getActivity(), "withdraw_money", "confirm", withdrawMoney, 0L);
            presenter.withdraw(withdrawMoney, platform);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "withdraw_confirm")
                    .putAccountType(platform)
                    .submit("withdraw_confirm_click");
        }
    }

    /**
     * The reason values used in this class are 0 for success, 10011 for empty or zero input, 40005
     * for over the limit, and otherwise the server error code.
     */
    private void trackWithdrawResult(int error, boolean isSuccess) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "wallet")
                .putModule("money")
                .put("platform", platformName)
                .put("money_status", isSuccess ? "success" : "fail")
                .put("reason", error)
                .submit("withdraw_money_next");
    }

    @Override
    public void onWithdrawResult(boolean success, WithdrawResult withdrawResult) {
        // The success label is "alipay_success", "wechat_success" or "other". WithdrawActivity
        // compares it to choose its message. The local variable shadows the field, so
        // this.platform is the raw platform.
        if (success) {
            String platform = "other";
            if (StringUtils.equal(this.platform, "alipay")) {
                platform = "alipay_success";
            } else if (StringUtils.equal(this.platform, "weixin")) {
                platform = "wechat_success";
            }
            praiseDialogManager.updateShowFlag(1);
            EventBus.getDefault().post(new WithdrawResultInfo(platform, withdrawResult));
            trackWithdrawResult(0, true);
            EventLogger.onEvent(getActivity(), "withdraw_money", platform, GraphProvider.combinationGraph().provideIUserCenter().currentUserId(), 0L);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "wallet", "withdraw_detail")
                    .put("platform", this.platform)
                    .putUserId(GraphProvider.combinationGraph().provideIUserCenter().currentUserId())
                    .submit("money_withdraw_success");
        } else {
            // A failure without an exception makes the activity show its default failure message.
            EventBus.getDefault().post(new WithdrawFailure(null));
        }
        // Runs on both success and failure. WithdrawActivity also syncs when it receives the
        // result event.
        GraphProvider.combinationGraph().provideIWallet().sync();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hof, null);
        ButterKnife.bind(this, root);

        // Must run before the block below, which chooses the avatar and label by platform.
        initPlatform();
        mTitle.setText(R.string.lzs);
        String platformString = "";
        if (StringUtils.equal(platform, "alipay")) {
            // The "alipay" avatar comes from the wallet info and is skipped if the wallet or its
            // user info is missing. Both setImageURI and ImageLoadUtils are given the same
            // address.
            WalletInfo walletInfo = GraphProvider.combinationGraph().provideIWallet().getWalletInfo();
            if (walletInfo != null && walletInfo.getAliPayUserInfo() != null) {
                mAvatar.setImageURI(Uri.parse(walletInfo.getAliPayUserInfo().getAvatar()));
                ImageLoadUtils.loadImage(mAvatar, walletInfo.getAliPayUserInfo().getAvatar(), R.drawable.cix);
            }
            platformString = GlobalContext.getContext().getString(R.string.ile);
        } else if (TextUtils.equals(platform, "weixin")) {
            // Uses the first login platform whose name matches WEIXIN and stops there. Without a
            // match the avatar is left unset.
            for (PlatformItem item : GraphProvider.combinationGraph().provideIMobileManager().getLoginPlatforms()) {
                if (StringUtils.equal(item.mName, PlatformItemConstants.WEIXIN.mName)) {
                    ImageLoadUtils.loadImage(mAvatar, item.mAvatar, R.drawable.cix);
                    break;
                }
            }
            platformString = GlobalContext.getContext().getString(R.string.ly3);
        }
        // For platforms other than "alipay" and "weixin", platformString stays empty, so the label
        // is formatted with "".
        mWithdrawPlatformTv.setText(GlobalContext.getContext().getString(R.string.m08, platformString));
        presenter = new WithdrawPresenter(new WithdrawImpl());
        presenter.attachView(this);
        // Reset for each new view, so an error callback before any commit click would carry 0.
        withdrawMoney = 0;
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "withdraw_confirm")
                .putAccountType(platform)
                .submit("withdraw_confirm");
        // keep only the integer part of the entered amount
        mWithdrawAmount.addTextChangedListener(new TextWatcher() {
            // Holds the text this watcher last wrote back. Comparing against it recognises the
            // echo of its own setText, and equal text is left alone.
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(lastText)) {
                    // The listener removes itself before setText, so its own change does not
                    // re-enter this method, and re-adds itself afterwards.
                    mWithdrawAmount.removeTextChangedListener(this);
                    int i = s.toString().indexOf(".");
                    if (i == -1) {
                        lastText = s.toString();
                    } else {
                        lastText = s.toString().substring(0, i);
                    }
                    // For example, "12.5" becomes "12" and the cursor moves to the end. Text
                    // without a dot is written back unchanged.
                    mWithdrawAmount.setText(lastText);
                    mWithdrawAmount.setSelection(lastText.length());
                    mWithdrawAmount.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return root;
    }
}
