/*
 * Username-and-password login screen. onAttach injects dependencies and obtains the
 * LoginViewModel, onCreate subscribes to the view model's command stream, and onCreateView
 * inflates the layout and binds the two fields and the login and close buttons. A login click
 * starts userNameLogin with no captcha and shows a progress dialog. The success and failure
 * callbacks hide the dialog and record a monitor event, and success also closes the activity. A
 * captcha command from the view model opens the captcha view, and its input comes back through
 * onLabelChanged to retry the login.
 */
package com.ss.android.ugc.login.username;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.login.DaggerLoginComponent;
import com.ss.android.ugc.login.LoginViewModel;
import com.ss.android.ugc.login.phone.BaseLoginFragment;
import com.ss.android.ugc.login.phone.utils.LoginErrorHelper;
import com.ss.android.ugc.login.repository.LoginException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class UsernameLoginFragment extends BaseLoginFragment {

    @BindView(R.layout.hei) EditText userNameEt;
    @BindView(R.layout.bnc) EditText passwordEt;
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject ICaptchaManager captchaManager;

    protected LoginViewModel viewModel;
    @Override protected EditText getEditText() {
        // Returns the password field when it has focus and the username field in every other case.
        return passwordEt.hasFocus()?passwordEt:userNameEt;
    }
    @Override public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in onCreate, so that commands no longer reach a destroyed
        // fragment.
        commandSubscription.dispose();
    }

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override protected String getMobType() {
        return "username";
    }

    private ProgressDialog progressDialog;

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        // The dialog is built once and reused. If DialogManager.show returns null, no dialog is
        // shown and the next call tries again.
        if (progressDialog == null) {
            progressDialog = DialogManager.show(getActivity(), getString(R.string.jya));
            if(progressDialog!=null)
                progressDialog.setCanceledOnTouchOutside(false);
        }

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void refreshCaptcha(int scenario) {
        // Requests a new captcha for the same scenario, using the mobile value held by the view
        // model.
        viewModel.refreshCaptcha(scenario, viewModel.getMobile());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before the ViewModelProviders call, because viewModelFactory is an
        // injected field. onCreate then relies on viewModel already being set here.
        DaggerLoginComponent.builder().build().inject(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commandSubscription = viewModel.getCommand().subscribe((Consumer<Message>) message -> {
            // Only what == 1 is handled. Its obj is read as CaptchaInfo, and its captcha, error
            // message and scenario open the captcha view. Any other code is ignored.
            switch (message.what) {
                case 1:
                    LoginViewModel.CaptchaInfo info = (LoginViewModel.CaptchaInfo) message.obj;
                    showCaptcha(info.captcha, info.errorMessage, info.scenario);
                    break;
                default:
                    break;
            }
        });
    }

    @OnClick(2131493155)
    public void onLoginClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "other", "video")
            .put("platform","username").submit("log_in_click");
        // The null third argument sends no captcha input on this first attempt. The progress
        // dialog is shown right after the request is started.
        viewModel.userNameLogin(userNameEt.getText().toString(), passwordEt.getText().toString(),
                null ,this::onLoginSuccess, this::onLoginFailed);
        showProgressDialog();
    }

    @OnClick(2131492991)
    public void onClose() {
        finishActivity();
    }

    public void onLoginSuccess(IUser iUser) {
        dismissProgressDialog();

        V3Utils.newEvent(V3Utils.TYPE.OTHER, "other", "video")
            .put("platform","username").submit("log_in_success");
        // Status 0 records a success for this error-rate metric, and onLoginFailed records 1
        // together with the error code.
        LoginErrorHelper.monitor("hotsoon_email_login_error_rate", 0, null, null, "login_username");
        finishActivity();

    }

    public void onLoginFailed(Throwable throwable) {
        dismissProgressDialog();
        // Errors that are not LoginException only close the dialog. For LoginException, the code
        // and log string are recorded, and codes 1009 and 1033 also show the ltm string as a
        // toast.
        if (throwable instanceof LoginException) {
            LoginException loginException = (LoginException) throwable;
            LoginErrorHelper.monitor("hotsoon_email_login_error_rate", 1, loginException.getErrorCode(), loginException.logString(), "login_username");
            if (loginException.getErrorCode() == 1009 || loginException.getErrorCode() == 1033) {
                IESUIUtils.displayToast(getContext(), R.string.ltm);
            }
        }
    }

    private Disposable commandSubscription;

    @Override protected void onLabelChanged(String s, int scenario) {
        // Scenario 7 retries the login using the username and password held by the view model,
        // with the captcha text s as the third argument. Every other scenario is ignored.
        switch (scenario) {
            case 7:
                showProgressDialog();
                viewModel.userNameLogin(viewModel.getUsername(), viewModel.getPassword(),
                        s,this::onLoginSuccess, this::onLoginFailed);
                break;

            default:
                break;
        }
    }

    private void showCaptcha(String captchaUrl, String errorMessage, final int scenario) {
        // Refresh reuses the scenario the view was opened with. onOk instead uses the scenario the
        // captcha manager passes back, and closes the captcha view after the retry has started.
        ICaptchaManager.Callback o = new ICaptchaManager.Callback() {
            @Override
            public void onRefreshCaptcha() {
                refreshCaptcha(scenario);
            }

            @Override
            public void onOk(String input, int scenario) {
                onLabelChanged(input, scenario);
                captchaManager.dismissCaptchaView();
            }
        };
        captchaManager.showCaptchaView(getActivity(),o, captchaUrl, errorMessage, scenario);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with UsernameInflater rather than the passed inflater. ButterKnife.bind must
        // run before any click or getEditText call, because it fills both EditText fields.
        View view = UsernameInflater.createInflater(getContext()).inflate(R.layout.hnq, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
