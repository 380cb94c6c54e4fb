/*
 * Runs a verification page where the user types a name and ID number, must tick the agreement, and
 * submits them to AliVerifyPresenter, which answers through the AliVerifyContract.View2 callbacks
 * below. Each control's listener is a separate class that sends the tap through a static *Lancet
 * helper, which calls a package-private method here and then logs the click. Success shows a
 * toast, reports true to VerifyManager and, one second later through a WeakHandler message,
 * finishes the host with result 120. Back, cancel and failure without fallback report false and
 * finish. Several methods cast getActivity() to VerifyActivity, so it must be the host.
 */
package com.ss.android.ies.userverify.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.verify.RealNameStatus;
import com.ss.android.ugc.core.verify.VerifyManager;
import com.ss.android.ugc.core.verify.alipay.AliVerifyContract;
import com.ss.android.ugc.core.verify.alipay.ZhimaVerifyResult;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ies.userverify.presenter.AliVerifyPresenter;
import com.ss.android.ies.userverify.ui.di.VerifyComponent;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AliVerifyFragment extends AbsFragment implements WeakHandler.IHandler,
        AliVerifyContract.View2 {

    /**
     * Filled by VerifyComponent's inject in onCreateView, so this stays null until that call.
     */
    @Inject
    VerifyManager verifyManager;
    @Inject
    ServiceFactory userService;
    private View rootView;
    /**
     * Flipped by AgreeClickListener, checked by onSubmitClick and set back to false in onDestroy.
     */
    public boolean mAgreeProtocol;
    public EditText mEtRealName;
    public EditText mEtIdCard;
    public Button btAliVerify;
    private AliVerifyContract.Presenter2 presenter;
    private AlertDialog alertDialog;
    /**
     * Decides whether a failed verification offers the manual page (true) or ends with a toast and
     * finish (false).
     */
    private boolean fallbackToManual;
    private ProgressDialog progressDialog;
    /**
     * When true, onCreateView loads the stored certification status and shows it as input hints.
     */
    private boolean showRealNameInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives true, so fallback is on unless the caller turns it off.
            fallbackToManual = bundle.getBoolean("fallback_to_manual", true);
            showRealNameInfo = bundle.getBoolean("show_real_name_info", false);
            enterLog = bundle.getBundle("enter_log");
        }
        // Injection must run before anything uses verifyManager, which the success, failure and
        // back paths all call.
        VerifyComponent.builder().build().inject(this);
        rootView = inflater.inflate(R.layout.hmf, container, false);
        initViews();
        if (showRealNameInfo) {
            btAliVerify.setText(R.string.lue);
            // The dialog is shown before the request and dismissed in both callbacks, and the
            // subscription is bound to the fragment through RxUtils.bindUntilDestroy.
            showProgressDialog();
            GraphProvider.combinationGraph().provideIRealNameVerifyManager().getCertificationStatus()
                    .compose(RxUtils.bindUntilDestroy(this))
                    .subscribe(new Consumer<Response<RealNameStatus>>() {
                        @Override
                        public void accept(Response<RealNameStatus> response) throws Exception {
                            hideProgressDlg();
                            // The stored values only become hints; the fields stay empty, so the
                            // user still has to type them before submit passes the checks.
                            mEtRealName.setHint(response.data.getRealName());
                            mEtIdCard.setHint(response.data.getCertId());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideProgressDlg();
                            // getContext() here returns the overridden context from GraphProvider,
                            // not the activity.
                            ApiErrorHelper.handleException(getContext(), throwable);
                        }
                    });
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs the page display with the current user id and a value of 0.
        EventLogger.onEvent(getActivity(), "show_real_name_enter",
                "zhima_credit", GraphProvider.combinationGraph().provideIUserManager().getCurUserId(), 0L);
    }

    @Override
    public Context getContext() {
        return GraphProvider.depends().context();
    }

    /**
     * Every lookup goes through rootView, so this must run after inflation.
     */
    private void initViews() {
        TextView tvTitle = (TextView) rootView.findViewById(R.id.title);
        btAliVerify = (Button) rootView.findViewById(R.id.e_r);
        TextView manualReview = (TextView) rootView.findViewById(R.id.gx5);
        final ImageView agreeView = (ImageView) rootView.findViewById(R.id.fac);
        agreeView.setOnClickListener(new AgreeClickListener(agreeView));
        mEtIdCard = (EditText) rootView.findViewById(R.id.est);
        mEtRealName = (EditText) rootView.findViewById(R.id.esw);
        rootView.findViewById(R.id.e6w).setOnClickListener(new CancelClickListener(this));
        tvTitle.setText(R.string.k_z);
        btAliVerify.setOnClickListener(new SubmitClickListener(this));
        // View fpc is made visible only when fallback is allowed; the listener on the
        // manual-review view gx5 is attached either way.
        if (fallbackToManual)
            rootView.findViewById(R.id.fpc).setVisibility(View.VISIBLE);
        manualReview.setOnClickListener(new ManualReviewClickListener(this));
        rootView.findViewById(R.id.e2j).setOnClickListener(new ProtocolClickListener(this));
    }

    /**
     * Toggles the protocol agreement and updates the check image and submit button background.
     */
    class AgreeClickListener implements View.OnClickListener {
        private final ImageView agreeView;

        AgreeClickListener(ImageView agreeView) {
            this.agreeView = agreeView;
        }

        /**
         * Each call flips the flag, so two taps return to not agreed; the button background only
         * mirrors the state, and submit checks the flag itself.
         */
        public void onAgreeClick(View v) {
            mAgreeProtocol = !mAgreeProtocol;
            agreeView.setImageResource(mAgreeProtocol ? R.drawable.cgo : R.drawable.cis);
            btAliVerify.setBackgroundResource(mAgreeProtocol ? R.drawable.c6g : R.drawable.c1_);
        }

        @Override
        public void onClick(View v) {
            // The toggle runs inside AgreeClickLancet before the click is logged.
            AgreeClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    }

    /**
     * The fragment is the weakly held message target; message 1 is the delayed finish posted after
     * success.
     */
    private WeakHandler handler = new WeakHandler(this);

    public void setPresenter(AliVerifyContract.Presenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAgreeProtocol = false;
        // Drops a pending finish so it cannot close the activity after this fragment is destroyed.
        handler.removeMessages(1);
    }

    public static AliVerifyFragment newInstance() {
        return new AliVerifyFragment();
    }

    /**
     * Called by VerifyActivity when an intent carries verify=true; it only asks the presenter to
     * check status, so no view is needed.
     */
    public void onVerify() {
        presenter.checkAliVerifyStatus();
    }

    /**
     * The presenter is created per instance here, before arguments, injection or views exist.
     */
    public AliVerifyFragment() {
        setPresenter(new AliVerifyPresenter(this));
    }

    @Override
    public void onPause() {
        // Hides the keyboard whenever the page pauses, for example when the external app is
        // opened.
        super.onPause();
        ((VerifyActivity) getActivity()).hideSoftInput();
    }

    @Override
    public void onAliVerifyUrlSuccess(ZhimaVerifyResult result) {
        // isViewValid guards each presenter callback, since a result can arrive after the view is
        // gone.
        if (isViewValid()) {
            Intent realIntent = new Intent("android.intent.action.VIEW");
            LancetHelper.setIntentData(realIntent, Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(result.getUrl())));
            startActivity(realIntent);
            // Copies three keys from enter_log, using an empty string for any missing key; with no
            // bundle, nothing is logged.
            if (enterLog != null) {
                Map<String, String> params = new HashMap<>();
                params.put("live_pattern", enterLog.getString("live_pattern", ""));
                params.put("_param_live_platform", enterLog.getString("_param_live_platform", ""));
                params.put("sdk_version", enterLog.getString("sdk_version", ""));
                EventLogger.onEventV3("livesdk_zhima_page_start_verified", params);
            }
        }
    }

    @Override
    public void onAliVerifyUrlFailed(Throwable error) {
        if (isViewValid()) {
            ApiErrorHelper.handleException(getActivity(), error);
        }
    }

    @Override
    public void onAliVerifySuccess() {
        if (isViewValid()) {
            // Toast first, then message 1 in 1000 ms, then the true result; the delay leaves the
            // toast visible before handleMsg finishes the activity.
            IESUIUtils.displayToast(getActivity(), getString(R.string.lul));
            handler.sendEmptyMessageDelayed(1, 1000);
            verifyManager.notifyAliVerifyResult(true);
            if (enterLog != null) {
                Map<String, String> params = new HashMap<>();
                params.put("live_pattern", enterLog.getString("live_pattern", ""));
                params.put("_param_live_platform", enterLog.getString("_param_live_platform", ""));
                params.put("sdk_version", enterLog.getString("sdk_version", ""));
                EventLogger.onEventV3("livesdk_zhima_page_confirm", params);
            }
        }
    }

    /**
     * Taken from the arguments; null when the caller passed no enter_log, which turns off every
     * livesdk_* event.
     */
    private Bundle enterLog;

    final void onManualReviewClick(View v) {
        ((VerifyActivity) getActivity()).hideSoftInput();
        ((VerifyActivity) getActivity()).addFragment(2);
        EventLogger.onEvent(getActivity(), "real_name_authentication",
                "zhima_credit", GraphProvider.combinationGraph().provideIUserManager().getCurUserId(), 0L);
        if (enterLog != null) {
            Map<String, String> params = new HashMap<>();
            params.put("live_pattern", enterLog.getString("live_pattern", ""));
            params.put("_param_live_platform", enterLog.getString("_param_live_platform", ""));
            params.put("sdk_version", enterLog.getString("sdk_version", ""));
            EventLogger.onEventV3("livesdk_enter_manual_review_page", params);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Only message 1 is handled, and nothing is done if the fragment is already detached.
        switch (msg.what) {
            case 1:
                if (getActivity() != null) {
                    getActivity().setResult(120);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from VerifyActivity.onBackPressed; reports false and finishes the activity instead of
     * popping the back stack.
     */
    public void onBackPressed() {
        verifyManager.notifyAliVerifyResult(false);
        getActivity().finish();
    }

    public void hideProgressDlg() {
        // Does nothing when no dialog was created or it is no longer showing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void showProgressDialog() {
        Activity activity = getActivity();
        // Skips the dialog when detached or finishing, and configures the result only after a null
        // check.
        if (activity != null && !activity.isFinishing()) {
            progressDialog = DialogManager.show(getActivity());

            if (progressDialog != null) {
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    final void onSubmitClick(View v) {
        // Agreement is checked first, then name before ID, so only the first failure is shown:
        // with both invalid, the user sees just the name message.
        if (!mAgreeProtocol) {
            IESUIUtils.displayToast(getActivity(), getString(R.string.il7));
        } else {
            String realName = mEtRealName.getText().toString();
            String idCard = mEtIdCard.getText().toString();

            String err = "";
            if (!presenter.checkName(realName)) {
                err = getString(R.string.lu8);
            } else if (!presenter.checkCard(idCard)) {
                err = getString(R.string.ltv);
            }

            if (!TextUtils.isEmpty(err)) {
                IESUIUtils.displayToast(getActivity(), err);
            } else {
                // Both texts are read again from the fields; the third argument is a fixed return
                // link handed to the presenter.
                presenter.commitAliVerify(mEtRealName.getText().toString(), mEtIdCard.getText().toString(), "snssdk1112://verify");
                if (enterLog != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("live_pattern", enterLog.getString("live_pattern", ""));
                    params.put("_param_live_platform", enterLog.getString("_param_live_platform", ""));
                    params.put("sdk_version", enterLog.getString("sdk_version", ""));
                    EventLogger.onEventV3("livesdk_verified_page_submit", params);
                }
            }
        }
    }

    final void onBackClick(View v) {
        // Same effect as onBackPressed: report false and finish the host.
        verifyManager.notifyAliVerifyResult(false);
        getActivity().finish();
    }

    final void onProtocolClick(View v) {
        ((VerifyActivity) getActivity()).showProtocolDialog();
    }

    private void showZhimaFailedDialog() {
        // Built once and kept in alertDialog, so later failures reuse the same instance.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The negative button only dismisses; the positive one goes to the manual page like
            // onManualReviewClick and logs with a failed label.
            builder.setTitle(getString(R.string.lu1))
                    .setNegativeButton(R.string.iux, (dialog, which) -> alertDialog.dismiss())
                    .setPositiveButton(getString(R.string.lu5), (dialog, which) -> {
                        ((VerifyActivity) getActivity()).hideSoftInput();
                        ((VerifyActivity) getActivity()).addFragment(2);
                        EventLogger.onEvent(getActivity(), "real_name_authentication",
                                "zhima_credit_faild", GraphProvider.combinationGraph().provideIUserManager().getCurUserId(), 0L);
                    }).setMessage(getString(R.string.lty));
            builder.setOnCancelListener(dialog -> {

            });
            alertDialog = builder.create();
            // A touch outside cancels the dialog and leaves the page as it was.
            alertDialog.setCanceledOnTouchOutside(true);
        }
        alertDialog.show();
    }

    @Override
    public void onAliVerifyFailed(Throwable throwable) {
        if (isViewValid()) {
            // A non-null throwable is a request error shown through ApiErrorHelper; null means the
            // verification itself failed.
            if (throwable != null) {
                ApiErrorHelper.handleException(getActivity(), throwable);
            } else {
                // With fallback, the user may switch to manual review; without it, a toast, a
                // false result and finish follow.
                if (fallbackToManual) {
                    showZhimaFailedDialog();
                } else {
                    LancetHelper.showToast(LancetHelper.makeToast(getActivity(), getString(R.string.luk), Toast.LENGTH_SHORT));
                    verifyManager.notifyAliVerifyResult(false);
                    getActivity().finish();
                }
            }
        }
    }
}
