/*
 * Collects a phone number and asks MobileBindPresenter to verify it together with the ticket and
 * unusable-mobile ticket taken from the arguments. When IS_I18N is set, the number is prefixed
 * with a country code. On success it opens VerifyOldMobileFragment or ChangeMobileFragment,
 * depending on is_newInput, and passes along the number and the presenter's send timing. A text
 * watcher enables the next button through canEnableNext; the button is disabled while a request
 * runs and re-enabled through onResetViewState, showErrorMessage or the bind-existed dialog's
 * dismissal. Clicks go from onClick through IntentDataHelper into the twin method and are then
 * logged. A successful web-view result for request 1101 refreshes user info and finishes the
 * activity.
 */
package com.ss.android.ugc.livemobile.ui;

import static com.ss.android.ugc.core.config.AppConfig2.IS_I18N;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.CountryCodeUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.livemobile.login.LoginManager2;
import com.ss.android.ugc.livemobile.utils.FragmentFactory;
import com.ss.android.ugc.livemobile.present.BasePresenter;
import com.ss.android.ugc.livemobile.present.MobileBindPresenter;
import com.ss.android.ugc.livemobile.view.BindPhoneCallback;
import com.ss.android.ugc.livemobile.view.ResetStateCallback;
import com.ss.android.ugc.livemobile.view.VerifyMobileCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MobileInputFragment extends AbsMobileFragment
    implements View.OnClickListener, BindPhoneCallback, VerifyMobileCallback, ResetStateCallback {
    /**
     * Starts empty, but readArguments replaces it with Bundle.getString, which gives null when the
     * key is absent.
     */
    private String ticket = "";
    private TextView countryCodeView;
    /**
     * Selects the presenter mode, the hint text, the next fragment, and whether the bind-existed
     * dialog may appear.
     */
    private boolean isNewInput;
    private AlertDialog bindExistedDialog;
    public TextView mNextTV;
    private EditText mobileInput;
    private String mobile;
    private MobileBindPresenter presenter;
    private String unusableMobileTicket = "";

    /**
     * Static, so a chosen or fetched country code carries over to later instances of this fragment
     * in the same process.
     */
    private static String selectedCountryCode;

    @Override protected void initData() {

    }

    @Override protected BasePresenter createPresenter() {
        // isNewInput is read here, and it holds the argument value only after readArguments has
        // run.
        presenter = new MobileBindPresenter(getActivity(), this, isNewInput);
        presenter.attachResetStateView(this);
        presenter.attachBindPhoneExistedView(this);
        return presenter;
    }

    @Override public void onResetViewState() {
        mNextTV.setEnabled(true);
    }

    @Override public void onVerifyMobileSuccess() {
        if (isViewValid()) {
            // Old-number verification leads to VerifyOldMobileFragment, and new input leads to
            // ChangeMobileFragment; both tickets are forwarded.
            showFragment(FragmentFactory.of(
                !isNewInput ? VerifyOldMobileFragment.class : ChangeMobileFragment.class)
                .arg("mobile", mobile)
                .arg("last_send_time", presenter.getLastSendTime())
                .arg("retry_time", presenter.getRetryTime())
                .arg("ticket", ticket)
                .arg("unusable_mobile_ticket", unusableMobileTicket)
                .build(), false);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            ticket = args.getString("ticket");
            isNewInput = args.getBoolean("is_newInput");
            unusableMobileTicket = args.getString("unusable_mobile_ticket");
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is released together with the view that it reports to.
            presenter.destroy();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hmk, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        countryCodeView = (TextView) root.findViewById(R.id.el0);
        // Runs before mNextTV and mobileInput are looked up, which is possible because it only
        // touches countryCodeView.
        initCountryCode();
        mNextTV = (TextView) root.findViewById(R.id.fv9);
        mobileInput = (EditText) root.findViewById(R.id.fv7);

        if (isNewInput) {
            mobileInput.setHint(ResourceUtils.getString(R.string.k0z));
        } else {
            mobileInput.setHint(ResourceUtils.getString(R.string.k8d));
        }

        mNextTV.setOnClickListener(this);
        // Starts disabled; only the watcher enables it once canEnableNext accepts the text.
        mNextTV.setEnabled(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates on every change, so deleting a character below the required length
                // disables the button again.
                if (MobileInputFragment.this.canEnableNext(s)) {
                    mNextTV.setEnabled(true);
                    mNextTV.setTextColor(getResources().getColor(R.color.ai7));
                } else {
                    mNextTV.setEnabled(false);
                    mNextTV.setTextColor(getResources().getColor(R.color.aer));
                }
            }
        };
        mobileInput.addTextChangedListener(textWatcher);
    }

    /**
     * With IS_I18N, any text longer than one character passes; otherwise the length must be
     * exactly 11. For example, a 10-digit entry passes only with IS_I18N.
     */
    public boolean canEnableNext(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            if (IS_I18N) {
                return s.length() > 1;
            } else {
                return s.length() == 11;
            }
        }
        return false;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleView.setText(R.string.ivi);
    }

    public void MobileInputFragment__onClick$___twin___(View v) {
        if (v.getId() == R.id.fv9) {
            // When offline, a toast is shown and the button stays enabled, so the user can tap
            // again.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                IESUIUtils.displayToast(getActivity(), R.string.k0t);
            } else {
                mobile = mobileInput.getText().toString();
                if (IS_I18N) {
                    // The country code is joined to the number directly, with no separator.
                    mobile = selectedCountryCode + mobile;
                }
                presenter.verifyMobile(mobile, ticket, null, unusableMobileTicket);
                // Stays disabled until onResetViewState or showErrorMessage enables it.
                mNextTV.setEnabled(false);
            }
        } else if (v.getId() == R.id.el0) {
            Intent intent =
                SmartRouter.buildRoute(this.getActivity(), "//select_county").buildIntent();
            startActivityForResult(intent, 1026);
        }
    }

    private void initCountryCode() {
        if (IS_I18N) {
            // Puts the drawable on the end side: on the left in RTL layouts and on the right
            // otherwise.
            if (RTLUtil.isAppRTL(getActivity())) {
                countryCodeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cqp, 0, 0, 0);
            } else {
                countryCodeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cqp, 0);
            }
            if (TextUtils.isEmpty(selectedCountryCode)) {
                // With no code chosen yet, the first entry of the configured country list is used.
                selectedCountryCode = CoreSettingKeys.COUNTRY_CODE_LIST.getValue()[0].code;
            }
            countryCodeView.setText(selectedCountryCode);
            countryCodeView.setOnClickListener(this);
            // Only in the old-number flow, the current country code is fetched on the io scheduler
            // and applied on the main thread. It is applied only if the fragment is still added
            // and the code is non-empty, and NoOpConsumer drops any error.
            if (!isNewInput) {
                CountryCodeUtils.setCurrentCountyCode()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(countryCode -> {
                        if (isAdded() && !TextUtils.isEmpty(countryCode)) {
                            selectedCountryCode = countryCode;
                            countryCodeView.setText(selectedCountryCode);
                        }
                    }, NoOpConsumer.NO_OP);
            }
        }
    }

    @Override public void showErrorMessage(String errorMsg, int errorCode, boolean clear) {
        super.showErrorMessage(errorMsg, errorCode, clear);
        mNextTV.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports a choice with result code 1 and a "code" extra; an empty code leaves
        // the current selection unchanged.
        if (IS_I18N && requestCode == 1026 && resultCode == 1) {
            String countryCode = data.getStringExtra("code");
            if (!TextUtils.isEmpty(countryCode)) {
                countryCodeView.setText(countryCode);
                selectedCountryCode = countryCode;
            }
        } else if (!IS_I18N && requestCode == 1101
            && resultCode == Activity.RESULT_OK) {
            Activity activity = getActivity();
            // User info is refreshed first, and then the activity finishes with RESULT_OK so that
            // its caller sees success.
            LoginManager2.instance().refreshUserInfo(getActivity());
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    @Override public void onBindPhoneExisted(String desc, String buttonDesc, String appSchema) {
        // The dialog appears only in the new-input flow, with a valid view, and when IS_I18N is
        // false.
        if (!isNewInput) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        if (IS_I18N) {
            return;
        }
        hideSoftInput(mobileInput);
        // The dialog is built once, so desc and appSchema from the first call are the ones later
        // shows keep using.
        if (bindExistedDialog == null) {
            bindExistedDialog = new AlertDialog.Builder(getActivity()).setTitle(
                R.string.kq0)
                .setMessage(desc)
                .setNegativeButton(R.string.ioa, null)
                .setPositiveButton(R.string.iod, (dialog, which) -> {
                    // Common parameters are added to the schema, which becomes the web view's data
                    // URI before the activity starts under request code 1101.
                    String schema = AppLog.addCommonParams(appSchema, false);
                    Intent intent = SmartRouter.buildRoute(getActivity(), "//webview")
                        .withParam("hide_nav_bar", true)
                        .buildIntent();

                    IntentDataHelper.setIntentData(intent, Uri.parse(schema));
                    startActivityForResult(intent, 1101);
                    bindExistedDialog.dismiss();
                })
                .create();
            // Any dismissal, including the positive button's own dismiss call, re-enables next and
            // restores its enabled color.
            bindExistedDialog.setOnDismissListener(dialog -> {
                mNextTV.setEnabled(true);
                mNextTV.setTextColor(getResources().getColor(R.color.ai7));
            });
        }
        bindExistedDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every click goes through the helper, which runs the twin method and then logs the click.
        IntentDataHelper.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}
