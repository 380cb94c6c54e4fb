/*
 * Runs the bank-card binding form that collects real name, ID card, card number, phone and an SMS
 * code, then asks the BankBindPresenter to send the code and bind the card. onResume prefills the
 * form from a BankInfoRequest; when the server already holds a name and ID, those fields are
 * locked and authStatus becomes 1. The presenter reports back through the BankBindView callbacks,
 * and the countdown on the code button is driven by delayed messages handled in handleMsg. The
 * outcome goes to IWalletAuthorizeManager: doNext after a successful bind, authFail from finish
 * otherwise. Analytics events are logged at page show, submit, exit and bind result.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.wallet.BankBindView;
import com.ss.android.ugc.core.depend.wallet.CheckBankResult;
import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.wallet.api.BankInfo;
import com.ss.android.ugc.live.wallet.api.BankInfoRequest;
import com.ss.android.ugc.live.wallet.di2.WalletComponentImpl;
import com.ss.android.ugc.live.wallet.model.BindRequest;
import com.ss.android.ugc.live.wallet.mvp.presenter.BankBindPresenter;
import com.ss.android.ugc.live.wallet.network.CheckBankImpl;
import com.ss.android.ugc.live.wallet.network.CheckBankSmsImpl;
import com.ss.android.ugc.live.wallet.request.RequestHelper;
import com.ss.android.ugc.live.wallet.request.ResultCallback;
import com.ss.android.ugc.live.wallet.view.SubmitButtonController;

import javax.inject.Inject;

import org.json.JSONObject;

public class BankWithdrawGuideActivity extends BaseActivity implements View.OnClickListener, WeakHandler.IHandler,
        BankBindView {
    @Inject
    public IWalletAuthorizeManager mAuthorizeManager;
    @Inject
    public IWallet wallet;
    public EditText mBankNumET;
    public EditText mPhoneNumET;
    public String mSource;
    private TextView titleView;
    /**
     * Delivers the delayed countdown messages (what == 1) to handleMsg, because this activity is
     * passed as the handler's IHandler.
     */
    private Handler handler = new WeakHandler(this);
    private TextView verifyCodeButton;
    /**
     * Seconds left on the verify-code countdown. It is reset to 60 when a code is requested and
     * again when the countdown reaches zero.
     */
    private int countdownSeconds = 60;
    /**
     * Set once a code has been requested. submitBind refuses to bind until it is true, so the user
     * cannot submit without first asking for an SMS code.
     */
    private boolean codeRequested;
    private Button submitButton;
    private String realName;
    private String idCard;
    private String bankCardNo;
    private String mobile;
    private String verifyCode;
    /**
     * Checked by finish: when it is still false on exit, the authorize manager is told the
     * authorization failed.
     */
    private boolean bindSucceeded;
    private AlertDialog securityDialog;
    private View securityTipView;
    /**
     * Read from the "bind_type" extra in initData and passed through to the presenter with every
     * verify-code request.
     */
    private int bindType = BindRequest.TYPE_BIND;
    private BankBindPresenter bankBindPresenter;
    private EditText idCardET;
    private EditText realNameET;
    /**
     * Reported as the "status" field (1 or 0) of the exit event, so the exit event shows whether
     * submit was pressed.
     */
    private boolean submitClicked = false;
    private View closeView;
    private EditText verifyCodeET;
    /**
     * Stays 0 unless disableNameAndId sets it to 1. When it is 1, validateInput accepts empty name
     * and ID fields.
     */
    private int authStatus;

    private void dismissLoading() {
        DialogManager.dismiss(this);
    }

    @Override
    public void finish() {
        // Every exit path goes through here, including the close button, back press and successful
        // bind, so this is the single place the failure report is made.
        super.finish();
        if (!bindSucceeded) {
            mAuthorizeManager.authFail();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the exit event before finishing, the same way the close button does.
        trackExit();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bankBindPresenter.detachView();
    }

    @Override
    public void onShowLoading() {
        if (isViewValid()) {
            showLoading("");
        }
    }

    private void trackPageShow() {
        // Runs from onCreate before onResume has fetched bank info, so auth_status is logged as 0
        // here.
        V3Utils.newEvent(V3Utils.TYPE.PV, V3Utils.BELONG.VIDEO, "bankcard_auth_page").putSource(mSource).put
                ("auth_status", authStatus).submit("bankcard_auth_page");
    }

    private void openWalletPage() {
        SmartRouter.buildRoute(this, "walketAndDiamond").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();
    }

    /**
     * Relies on validateInput having just filled realName, idCard, bankCardNo and mobile, which
     * the click handler guarantees by calling it first. The button stays disabled until the
     * presenter reports success, which starts the countdown, or failure, which re-enables it.
     */
    private void requestVerifyCode() {
        countdownSeconds = 60;
        codeRequested = true;
        bankBindPresenter.getVerifyCode(realName, idCard, bankCardNo, mobile, bindType);
        verifyCodeButton.setEnabled(false);
    }

    private void enableInputs() {
        if (isViewValid()) {
            mBankNumET.setEnabled(true);
            mPhoneNumET.setEnabled(true);
        }
    }

    private void trackExit() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "bankcard_auth_page").putSource(mSource).put
                ("status", submitClicked ? 1 : 0).put("auth_status", authStatus).submit
                ("bankcard_auth_exit");
    }

    /**
     * Unlocks the name and ID fields with their resource hints and hides the security tip. It is
     * the fallback when bank info cannot be loaded; authStatus is left unchanged.
     */
    public void enableNameAndId() {
        idCardET.setEnabled(true);
        idCardET.setHint(R.string.iq7);
        realNameET.setEnabled(true);
        realNameET.setHint(R.string.iqb);
        securityTipView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity", "onResume", true);
        super.onResume();
        // Refetches bank info on every resume. Name and ID are locked only when both values are
        // non-empty; the card number is shown through formatBankNum so the prefill matches typed
        // input.
        RequestHelper.get(new BankInfoRequest(), new ResultCallback<BankInfo>() {
            @Override
            public void onDataFail(Exception e) {
                if (isViewValid()) {
                    enableNameAndId();
                    ApiErrorHelper.handleException(BankWithdrawGuideActivity.this, e);
                }
            }

            @Override
            public void onDataSuccess(BankInfo bankInfo) {
                if (isViewValid()) {
                    if (!TextUtils.isEmpty(bankInfo.getRealName()) && !TextUtils.isEmpty(bankInfo.getIdCard())) {
                        disableNameAndId(bankInfo);
                    }
                    if (!TextUtils.isEmpty(bankInfo.getBankCardNo())) {
                        mBankNumET.setText(formatBankNum(bankInfo.getBankCardNo()));
                    }
                    if (!TextUtils.isEmpty(bankInfo.getMobile())) {
                        mPhoneNumET.setText(bankInfo.getMobile());
                    }
                }
            }
        });
        // Hides the soft keyboard for the two identity fields that may just have been locked.
        hideKeyboard(realNameET);
        hideKeyboard(idCardET);
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity", "onResume", false);
    }

    private void initData() {
        // Missing extras fall back to TYPE_BIND and a null source. The presenter is attached here
        // and detached in onDestroy.
        bindType = getIntent().getIntExtra("bind_type", BindRequest.TYPE_BIND);
        mSource = getIntent().getStringExtra("source");
        bankBindPresenter = new BankBindPresenter(new CheckBankImpl(), new CheckBankSmsImpl());
        bankBindPresenter.attachView(this);
        // Shows a different toast for bind-status values 2 and 3 of the current wallet info. Any
        // other value, or no wallet info at all, shows nothing.
        if (GraphProvider.combinationGraph().provideIWallet().getWalletInfo() != null) {
            if (GraphProvider.combinationGraph().provideIWallet().getWalletInfo().getBankcardBindStatus() == 2) {
                IESUIUtils.displayToast(this, R.string.kaj);
            } else if (GraphProvider.combinationGraph().provideIWallet().getWalletInfo().getBankcardBindStatus() == 3) {
                IESUIUtils.displayToast(this, R.string.kbd);
            }
        }
    }

    private void submitBind() {
        verifyCode = verifyCodeET.getText().toString();
        // An empty code and a code that was never requested both end with the same toast, and no
        // bind call is made.
        if (TextUtils.isEmpty(verifyCode) || !codeRequested) {
            IESUIUtils.displayToast(this, R.string.lx0);
            return;
        }
        bankBindPresenter.bindBank(verifyCode);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "bankcard_auth_page").putModule("submit")
                .putSource(mSource).submit("bankcard_auth_submit");
    }

    private boolean validateInput() {
        realName = realNameET.getText().toString();
        idCard = idCardET.getText().toString();
        // Spaces inserted by formatBankNum are removed, so the card number sent on is digits only;
        // for example "1234 5678" becomes "12345678".
        bankCardNo = stripSpaces(mBankNumET.getText().toString());
        mobile = mPhoneNumET.getText().toString();
        // Fails when the card number or mobile is empty, or when the identity is not locked
        // (authStatus is not 1) and the name or ID is empty. When locked, the fields were cleared
        // by disableNameAndId, so empty values are expected.
        if (!(authStatus == 1 || !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCard))
                || TextUtils.isEmpty(bankCardNo) || TextUtils.isEmpty(mobile)) {
            IESUIUtils.displayToast(this, R.string.iq9);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBindBankSuccess() {
        if (isViewValid()) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "bankcard_auth_page").putModule("toast").put("source",
                    mSource).put("auth_status", authStatus).submit("bankcard_auth_success");
            long userId = GraphProvider.combinationGraph().provideIUserCenter().currentUserId();
            EventLogger.onEvent(this, "Bankcard_withdraw_money", "binding_success", userId, 0L);
            dismissLoading();
            if (TextUtils.equals(mSource, "wallet")) {
                openWalletPage();
            }
            // The flag must be set before finish so finish does not also report authFail. When the
            // source is "wallet", the wallet page is opened with CLEAR_TOP before this activity
            // closes.
            bindSucceeded = true;
            mAuthorizeManager.doNext(4096);
            EventLogger.onEvent(this, "Bankcard_withdraw_money", "binding_success", userId, 1L);
            finish();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(com.ss.android.ugc.live.wallet.R.id.title);
        verifyCodeButton = (TextView) findViewById(R.id.e7d);
        submitButton = (Button) findViewById(R.id.e79);
        realNameET = (EditText) findViewById(R.id.fuo);
        idCardET = (EditText) findViewById(R.id.f7w);
        mBankNumET = (EditText) findViewById(R.id.e7_);
        mPhoneNumET = (EditText) findViewById(R.id.e7e);
        verifyCodeET = (EditText) findViewById(R.id.e7h);
        securityTipView = findViewById(R.id.fur);
        closeView = findViewById(R.id.e6v);
        titleView.setText(R.string.ips);
        securityTipView.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        realNameET.setOnClickListener(this);
        mBankNumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reformats only when characters were inserted (count > 0), so deletions,
                // including deleting a separator space, are left as typed.
                if (count > 0) {
                    int oriSel = mBankNumET.getSelectionStart();
                    String newStr = formatBankNum(s);
                    // setText re-enters this watcher, and the equality check ends that recursion,
                    // because a string that is already formatted reformats to itself.
                    if (!TextUtils.equals(s.toString(), newStr)) {
                        mBankNumET.setText(newStr);
                        // If formatting lengthened the text, for example by inserting a space
                        // after the fourth digit, the cursor moves to the end; otherwise it stays
                        // at its previous position.
                        if (!TextUtils.isEmpty(newStr) && newStr.length() > s.length()) {
                            mBankNumET.setSelection(newStr.length());
                        } else {
                            mBankNumET.setSelection(oriSel);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registers the submit button with the five form fields; the ID-card and phone fields are
        // given extra numeric arguments.
        SubmitButtonController
                .forButton(submitButton)
                .withEditText(realNameET)
                .withEditText(idCardET, 18)
                .withEditText(verifyCodeET)
                .withEditText(mPhoneNumET, 11)
                .withEditText(mBankNumET);
    }

    /**
     * The dialog cannot be cancelled by back press or an outside tap, so the user waits for the
     * presenter callback that dismisses it.
     */
    private void showLoading(String tips) {
        ProgressDialog progressDialog = DialogManager.show(this, tips);
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onGetVerifyCodeFail(Exception e) {
        if (isViewValid()) {
            verifyCodeButton.setEnabled(true);
            ApiErrorHelper.handleException(this, e);
            enableInputs();
            dismissLoading();
        }
    }

    /**
     * Removes only ASCII space characters. Null and empty input are returned unchanged.
     */
    private static String stripSpaces(String string) {
        if (!TextUtils.isEmpty(string)) {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < string.length(); i++) {
                char ch = string.charAt(i);
                if (ch != ' ') {
                    str.append(ch);
                }
            }
            string = str.toString();
        }
        return string;
    }

    /**
     * Groups the characters in fours separated by single spaces and drops any spaces already
     * present. Before each character is appended, a space is added whenever the built length is 4,
     * 9, 14 and so on; for example "12345678" becomes "1234 5678". Java's negative remainder keeps
     * lengths 0 to 3 from matching, and no trailing space is added after a complete group.
     */
    public static String formatBankNum(CharSequence sequence) {
        String result;
        if (TextUtils.isEmpty(sequence)) {
            result = sequence.toString();
        } else {
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < sequence.length(); i++) {
                if ((str.length() - 4) % 5 == 0) {
                    str.append(" ");
                }
                char ch = sequence.charAt(i);
                if (ch != ' ') {
                    str.append(ch);
                }
            }
            result = str.toString();
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // Order matters: injection provides mAuthorizeManager, the views must exist before the
        // presenter is attached in initData, and trackPageShow needs mSource from initData.
        setContentView(R.layout.hb7);
        WalletComponentImpl.builder().build().inject(this);
        initViews();
        initData();
        trackPageShow();
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity", "onCreate", false);
    }

    @Override
    public void onGetVerifyCodeSuccess(CheckBankResult checkBankResult) {
        if (isViewValid()) {
            dismissLoading();
            String seconds = getString(R.string.kcn, countdownSeconds);
            verifyCodeButton.setText(seconds);
            verifyCodeButton.setTextColor(getResources().getColor(R.color.ap_));
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    protected void hideKeyboard(View textView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);//强制隐藏键盘
    }

    /**
     * Clears the fields and shows the server values as hints instead of text, then sets authStatus
     * to 1 so that validateInput accepts the empty fields.
     */
    public void disableNameAndId(BankInfo bankInfo) {
        if (bankInfo != null && !TextUtils.isEmpty(bankInfo.getRealName()) && !TextUtils.isEmpty(bankInfo.getIdCard
                ())) {
            idCardET.setText("");
            idCardET.setHint(bankInfo.getIdCard());
            idCardET.setEnabled(false);
            realNameET.setText("");
            realNameET.setHint(bankInfo.getRealName());
            realNameET.setEnabled(false);
            securityTipView.setVisibility(View.VISIBLE);
            authStatus = 1;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1) {
            countdownSeconds--;
            // The count is decremented even when the view is no longer valid, but no further tick
            // is scheduled, so the countdown stops.
            if (isViewValid()) {
                String seconds = getString(R.string.kcn, countdownSeconds);
                verifyCodeButton.setText(seconds);
                if (countdownSeconds == 0) {
                    verifyCodeButton.setText(R.string.iqh);
                    verifyCodeButton.setTextColor(getResources().getColor(R.color.aol));
                    verifyCodeButton.setEnabled(true);
                    enableInputs();
                    countdownSeconds = 60;
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    }

    @Override
    public void onBindBankFail(Exception e) {
        if (isViewValid()) {
            dismissLoading();
            ApiErrorHelper.handleException(this, e);
            // Defaults to -1 for exceptions that are not ApiServerException. A server error
            // supplies its own code and puts its message into the "prompt" JSON field.
            long errorCode = -1;
            long userId = GraphProvider.combinationGraph().provideIUserCenter().currentUserId();
            JSONObject jsonObject = new JSONObject();
            if (e instanceof ApiServerException) {
                errorCode = ((ApiServerException) e).getErrorCode();
                try {
                    jsonObject.put("prompt", ((ApiServerException) e).getErrorMsg());
                } catch (Exception exception) {
                    // If building the JSON throws, the event is logged with no extra data instead
                    // of a partial object.
                    jsonObject = null;
                }
            }
            EventLogger.onEvent(this, "Bankcard_withdraw_money", "binding_success", userId, errorCode,
                    jsonObject);
        }
    }

    /**
     * The extras written here are the ones initData reads back.
     */
    public static void startActivity(Context context, String source, int bindType) {
        Intent intent = new Intent(context, BankWithdrawGuideActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("bind_type", bindType);
        context.startActivity(intent);
    }

    public void BankWithdrawGuideActivity__onClick$___twin___(View v) {
        if (v.getId() == R.id.e7d) {
            // Validation fills the fields that requestVerifyCode sends, so it must run first.
            if (validateInput()) {
                requestVerifyCode();
            }
        } else if (v.getId() == R.id.e79) {
            submitClicked = true;
            submitBind();
        } else if (v.getId() == R.id.e6v) {
            trackExit();
            finish();
        } else if (v.getId() == R.id.fur) {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "bankcard_auth_page").putModule("popup").putSource
                    (mSource).submit("withdraw_security_popup");
            // The security dialog is built once on first tap and reused; the isShowing check stops
            // a second tap from stacking another show call.
            if (securityDialog == null) {
                securityDialog = new AlertDialog.Builder(this).setTitle(R.string.kq0).setMessage(R.string.iqm)
                        .setNegativeButton(R.string.jli, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "bankcard_auth_page").putModule
                                        ("popup").putSource(mSource).put("action_type", "known").submit
                                        ("withdraw_security_popup");
                            }
                        }).create();
            }
            if (securityDialog != null && !securityDialog.isShowing()) {
                securityDialog.show();
            }
        } else if (v.getId() == R.id.fuo) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "bankcard_auth_page").putModule("form")
                    .putSource(mSource).submit("withdraw_notification_click");
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed through the operation-context hook, which dispatches to the twin method above
        OperationContextClickHook.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.wallet.ui.BankWithdrawGuideActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
