/*
 * Fragment screen for withdrawing wallet money to a bound bank card. It shows the card, reads a
 * whole-number amount, converts it to hundredths and asks a WithdrawPresenter to submit it.
 * onCreateView binds the views before initData fills them and creates the presenter, and
 * submitWithdraw depends on that order. The presenter answers through the WithdrawView methods:
 * showLoading and hideLoading toggle a non-cancelable progress dialog, while onWithdrawResult and
 * onWithdrawError post WithdrawResultInfo or WithdrawFailure on the default EventBus and log
 * analytics. Clicks reach handleClick through BankWithdrawFragmentClickLancet, which also records
 * them with ActionLogger.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.wallet.BankPayInfo;
import com.ss.android.ugc.core.model.wallet.WalletInfo;
import com.ss.android.ugc.core.model.wallet.WithdrawResult;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.wallet.di2.WalletComponentImpl;
import com.ss.android.ugc.live.wallet.network.WithdrawImpl;
import com.ss.android.ugc.live.wallet.settings.WalletSettings;
import com.ss.android.ugc.live.wallet.mvp.presenter.WithdrawPresenter;
import com.ss.android.ugc.live.wallet.mvp.view.WithdrawView;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawFailure;
import com.ss.android.ugc.live.wallet.ui.withdraw.WithdrawResultInfo;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.json.JSONObject;

public class BankWithdrawFragment extends AbsFragment implements View.OnClickListener, WithdrawView {

    /**
     * Filled in onAttach through WalletComponentImpl. onWithdrawResult calls it on success, so it
     * must be injected before a withdrawal can finish.
     */
    @Inject
    BegPraiseDialogManager begPraiseDialogManager;

    private WithdrawPresenter presenter;

    private TextView titleText;
    private TextView bankNameText;
    private TextView bankNumText;

    public EditText mMoneyET;

    private View withdrawButton;
    private View closeButton;

    /**
     * Last requested amount in hundredths of the entered unit, so typing 25 gives 2500. initData
     * resets it to 0.
     */
    private int withdrawAmount;

    /**
     * Built once in initData from MAX_DRAW_MONEY divided by 100, the same unit the user types.
     */
    private String maxDrawMoneyTip;

    /**
     * Sent as the account type in the V3Utils events and compared with "weixin" in submitWithdraw.
     */
    private String paymentType = "bankcard";

    public static BankWithdrawFragment newInstance() {
        BankWithdrawFragment fragment = new BankWithdrawFragment();
        return fragment;
    }

    /**
     * DialogManager.dismiss needs the host activity, so nothing is done once the fragment is
     * detached.
     */
    private void dismissLoading() {
        if (getActivity() != null) {
            DialogManager.dismiss(getActivity());
        }
    }

    @Override
    public void hideLoading() {
        // Ignores presenter callbacks that arrive after the view is no longer valid.
        if (!isViewValid()) {
            return;
        }

        dismissLoading();
    }

    @Override
    public void showLoading() {
        if (!isViewValid()) {
            return;
        }

        showProgress("");
    }

    private void hideKeyboard() {
        // Closes the soft keyboard opened for the amount field before a dialog or request follows.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mMoneyET.getWindowToken(), 0);
    }

    private void initData() {
        titleText.setText(R.string.lzs);

        // The bank rows are filled only when both the wallet info and its BankPayInfo exist;
        // otherwise they keep their layout text.
        WalletInfo walletInfo = GraphProvider.combinationGraph().provideIWallet().getWalletInfo();

        if (walletInfo != null) {
            BankPayInfo bankPayInfo = walletInfo.getBankPayInfo();

            if (bankPayInfo != null) {
                String bankNum = bankPayInfo.getBankNum();

                Context appContext = GraphProvider.combinationGraph().appContext().getContext();
                bankNameText.setText(appContext.getString(R.string.m08, appContext.getString(R.string.iqn)));
                bankNumText.setText(appContext.getString(R.string.lyz, bankNum));
            }
        }

        // Created here, after bindViews, and attached with this fragment as its WithdrawView.
        // submitWithdraw calls it, so a click before onCreateView would find it unset.
        presenter = new WithdrawPresenter(new WithdrawImpl());
        presenter.attachView(this);

        withdrawAmount = 0;

        // MAX_DRAW_MONEY is in hundredths; dividing by 100 and casting to int gives the whole-unit
        // figure in the tip, e.g. 20000 gives 200.
        maxDrawMoneyTip = GraphProvider.combinationGraph().appContext().getContext().getString(R.string.lyv, (int) (WalletSettings.MAX_DRAW_MONEY.getValue().longValue() / 100L));
    }

    private void submitWithdraw() {
        hideKeyboard();

        // An empty field shows a toast and sends nothing.
        if (StringUtils.isEmpty(mMoneyET.getText().toString())) {
            IESUIUtils.displayToast(getActivity(), getString(R.string.lyt));
            return;
        } else {
            // The watcher in bindViews has already dropped any decimal part, so this is a whole
            // number times 100, e.g. "25" gives 2500.
            withdrawAmount = (int) (Double.valueOf(mMoneyET.getText().toString()) * 100);

            // The limit dialog appears only when the amount in hundredths exceeds MAX_DRAW_MONEY
            // and paymentType equals "weixin"; every other case submits.
            if (withdrawAmount > WalletSettings.MAX_DRAW_MONEY.getValue().longValue() && StringUtils.equal(paymentType, "weixin")) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.kq0)
                        .setMessage(maxDrawMoneyTip)
                        .setPositiveButton(R.string.ioa, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).create().show();

            } else {
                // Logs the confirm with the amount, then passes it to the presenter with the fixed
                // second argument "yunzhanghu". The outcome arrives later in onWithdrawResult or
                // onWithdrawError.
                EventLogger.onEvent(getActivity(), "withdraw_money", "confirm", withdrawAmount, 0L);
                presenter.withdraw(withdrawAmount, "yunzhanghu");

                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "withdraw_confirm").putAccountType(paymentType).submit("withdraw_confirm_click");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injects begPraiseDialogManager when the fragment is attached, before onCreateView runs.
        WalletComponentImpl.builder().build().inject(this);
    }

    private void showProgress(String text) {
        if (getActivity() == null) {
            return;
        }

        // The returned dialog is checked for null before it is made non-cancelable by back key and
        // by outside touch.
        ProgressDialog progressDialog = DialogManager.show(getActivity(), text);
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Reached only through BankWithdrawFragmentClickLancet from onClick. The two ids are the
     * withdraw and close buttons wired in bindViews.
     */
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.ej3) {
            submitWithdraw();
        } else if (id == R.id.e6v) {
            {
                if (getActivity() != null) {
                    // Closing finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            }
        }
    }

    private void bindViews(View view) {
        titleText = (TextView) view.findViewById(com.ss.android.ugc.live.wallet.R.id.title);
        bankNameText = (TextView) view.findViewById(R.id.h99);
        bankNumText = (TextView) view.findViewById(R.id.h96);
        mMoneyET = (EditText) view.findViewById(R.id.h94);

        withdrawButton = view.findViewById(R.id.ej3);
        closeButton = view.findViewById(R.id.e6v);

        withdrawButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Keeps only the integer part of the entered amount.
        mMoneyET.addTextChangedListener(new TextWatcher() {
            // Text the watcher last wrote back. Comparing against it stops the watcher from
            // reprocessing its own output.
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!text.equals(lastText)) {
                    // The listener is removed around setText because setText fires onTextChanged
                    // again, and the watcher would otherwise re-enter itself. Typing "12.5" stores
                    // and writes "12", and the cursor moves to the end.
                    mMoneyET.removeTextChangedListener(this);

                    // Everything from the first dot on is cut, so "3." becomes "3" and ".5"
                    // becomes an empty field.
                    int idx = s.toString().indexOf(".");
                    if (idx == -1) {
                        lastText = s.toString();
                    } else {
                        lastText = s.toString().substring(0, idx);
                    }
                    mMoneyET.setText(lastText);
                    mMoneyET.setSelection(lastText.length());

                    mMoneyET.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Records a page-view event once per view creation, tagged with paymentType.
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "withdraw_confirm").putAccountType(paymentType).submit("withdraw_confirm");
    }

    @Override
    public void onWithdrawError(Exception e) {
        // Listeners get the exception itself. The analytics below add a code and message only for
        // an ApiServerException.
        EventBus.getDefault().post(new WithdrawFailure(e));

        long code = 0;
        // Other exceptions log code 0 with an empty JSON object. If writing the message fails,
        // null is logged instead.
        JSONObject jsonObject = new JSONObject();
        if (e instanceof ApiServerException) {
            code = ((ApiServerException) e).getErrorCode();

            try {
                jsonObject.put("prompt", ((ApiServerException) e).getErrorMsg());
            } catch (Exception ex) {
                jsonObject = null;
            }
        }

        EventLogger.onEvent(getActivity(), "Bankcard_withdraw_money", "withdraw_money_fail", GraphProvider.combinationGraph().provideIUserCenter().currentUserId(), code, jsonObject);
    }

    @Override
    public void onWithdrawResult(boolean result, WithdrawResult withdrawResult) {
        if (result) {
            // Success sets the praise-dialog flag to 1 and posts a WithdrawResultInfo tagged
            // "bankcard_success" that carries the server result.
            begPraiseDialogManager.updateShowFlag(1);

            EventBus.getDefault().post(new WithdrawResultInfo("bankcard_success", withdrawResult));

            EventLogger.onEvent(getActivity(), "withdraw_money", "success", GraphProvider.combinationGraph().provideIUserCenter().currentUserId(), 0L);

            V3Utils.newEvent(V3Utils.TYPE.CLICK, "wallet", "withdraw_detail").put("platform", "other").putUserId(GraphProvider.combinationGraph().provideIUserCenter().currentUserId()).submit("money_withdraw_success");
        } else {
            // A false result posts WithdrawFailure with no exception and logs code 0.
            EventBus.getDefault().post(new WithdrawFailure(null));

            EventLogger.onEvent(getActivity(), "Bankcard_withdraw_money", "withdraw_money_fail", GraphProvider.combinationGraph().provideIUserCenter().currentUserId(), 0L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. bindViews must run before initData because initData writes
        // into the bound views.
        View view = inflater.inflate(R.layout.hmi, null);

        bindViews(view);
        initData();
        return view;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the lancet, which calls handleClick and then logs the click.
        BankWithdrawFragmentClickLancet.onClickView(this, v);
    }
}
