/*
 * Collects a fixed-length numeric password and uses it to close protection, open it, change the
 * password or reset it. The choice comes from the integer pwd_action extra: 1, 2, 3 and 4, set by
 * closeMinor, openMinor, changePassword and resetPassword. A text watcher on PasswordInputView
 * hands the text to inputFinish once its length reaches getPasswordLength. Actions that need the
 * password twice relaunch this activity through again, which carries the first entry as
 * pre_password and finishes the current screen; the second instance then compares the two entries.
 * For each call, isLocalControl decides whether checks and updates run against local state through
 * the view model and MinorStatusManager, or against the server through RequestExecutor.
 */
package com.ss.android.ugc.live.minor;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.SimpleTextWatcher;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.minor.dialog.MinorCurfewDialog;
import com.ss.android.ugc.live.minor.dialog.MinorPopupDialog;
import com.ss.android.ugc.live.minor.request.CheckPasswordRequest;
import com.ss.android.ugc.live.minor.request.PasswordChecker;
import com.ss.android.ugc.live.minor.request.RequestExecutor;
import com.ss.android.ugc.live.minor.request.UpdatePasswordRequest;
import com.ss.android.ugc.live.setting.SettingKeys2;

import javax.inject.Inject;

public class MinorControlPasswordActivity extends InjectableActivity {

    @BindView(R.id.fvt)
    TextView noticeContent;
    @BindView(R.id.fyu)
    PasswordInputView passwordInputView;
    @BindView(com.ss.android.ugc.live.R.id.title)
    TextView titleView;
    @Inject
    IUserCenter userCenter;
    /**
     * Action code read from the pwd_action extra in onCreate. If the extra is absent it stays 0,
     * and then inputFinish matches no case and getNoticeContent returns an empty string.
     */
    private int pwdAction;
    /**
     * The first entry of the password, set only on the second pass launched by again. A non-empty
     * value switches both the notice text and inputFinish into confirmation mode.
     */
    private String prePassword;
    @Inject
    MinorStatusManager minorControlService;
    /**
     * 旧密码是否已校验通过
     */
    private boolean isPwdConfirmed;

    /**
     * Obtained in onCreate from viewModelFactory. All local and remote status and password updates
     * go through it.
     */
    MinorControlViewModel viewModel;

    @OnClick(R.id.e6v)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.ejl)
    public void onClickContainer() {
        showInputMethod();
    }

    @Override
    public int showToastType() {
        return 0;
    }

    public void inputError() {
        // Setting the text to null empties every circle. The length becomes 0, so the text watcher
        // does not fire again, and the user types the whole password anew.
        passwordInputView.setText(null);
        IESUIUtils.displayToast(this, R.string.k5g);
    }

    public void showInputMethod() {
        // Focus and the keyboard request run inside a postDelayed block with a delay of 100 rather
        // than straight away. getSystemService can return null, hence the check before
        // showSoftInput.
        postDelayed(() -> {
            passwordInputView.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(passwordInputView, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    /**
     * 是否已登录或开启了未登录未成年人保护
     */
    private boolean isControlEnabled() {
        // True when the not-logged-in protection setting equals 1 or the user is logged in. When
        // it is false, inputFinish ignores every entry.
        return SettingKeys2.MINOR_UNLOGIN_CONTROL.getValue().getMinorUnloginControl() == 1 || userCenter.isLogin();
    }

    /**
     * 是否开启了本地未成年人保护
     */
    private boolean isLocalControl() {
        // True only for a logged-out user with that setting at 1. Inside inputFinish,
        // isControlEnabled has already passed, so a false result here means the user is logged in
        // and the server path is taken.
        return !userCenter.isLogin() && SettingKeys2.MINOR_UNLOGIN_CONTROL.getValue().getMinorUnloginControl() == 1;
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the activity leaves the foreground. onResume shows it again
        // through showInputMethod.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(passwordInputView.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlPasswordActivity", "onResume", true);
        super.onResume();
        showInputMethod();
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlPasswordActivity", "onResume", false);
    }

    public String getNoticeContent() {
        String notice = "";
        // A non-empty prePassword always selects the confirm prompt, whatever the action.
        // Otherwise the action picks the text, and action 3 or an unknown code such as 0 leaves it
        // empty.
        if (!TextUtils.isEmpty(prePassword)) {
            //二次输入
            notice = ResourceUtils.getString(R.string.jkf);
        } else {
            switch (pwdAction) {
                case 2:
                    //开启
                    notice = ResourceUtils.getString(R.string.jkg);
                    break;
                case 1:
                    //关闭
                    notice = ResourceUtils.getString(R.string.jkk);
                    break;
                case 4:
                    //重置
                    notice = ResourceUtils.getString(R.string.jkj);
                    break;
            }
        }
        return notice;
    }

    public String getV3Type() {
        // Maps the current user's password status to an analytics label: 0 gives "set", 1 gives
        // "change" and -1 gives "reset". No user, no control info or any other status gives an
        // empty string. The label is used only in the password_confirm_fail events.
        IUser user = userCenter.currentUser();
        String type = "";
        if (user != null && user.getMinorControlInfo() != null) {
            switch (user.getMinorControlInfo().getPasswordStatus()) {
                case 0:
                    type = "set";
                    break;
                case 1:
                    type = "change";
                    break;
                case -1:
                    type = "reset";
                    break;
            }
        }
        return type;
    }

    /**
     * Each static launcher starts a new instance with only pwd_action set. So on the first pass
     * prePassword is null and isPwdConfirmed is false.
     */
    public static void closeMinor(Activity activity) {
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 1);
        activity.startActivity(intent);
    }

    public static void openMinor(Activity activity) {
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 2);
        activity.startActivity(intent);
    }

    public static void resetPassword(Activity activity) {
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 4);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlPasswordActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcg);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The view model is fetched before the extras are read and before the text watcher is
        // attached, so it is set whenever inputFinish runs.
        viewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(MinorControlViewModel.class);
        if (intent != null) {
            // If there is no intent, all three fields keep their defaults: no prePassword, action
            // 0 and not confirmed.
            prePassword = intent.getStringExtra("pre_password");
            pwdAction = intent.getIntExtra("pwd_action", 0);
            isPwdConfirmed = intent.getBooleanExtra("is_pwd_confirmed", false);
        }
        titleView.setText(R.string.jx2);
        noticeContent.setText(getNoticeContent());
        passwordInputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length filter in PasswordInputView caps input at getPasswordLength, so this
                // fires once, when the last digit is typed, such as the fourth of four. Deleting
                // digits lowers the length and does not fire it.
                if (s != null && s.length() == passwordInputView.getPasswordLength()) {
                    inputFinish(s.toString());
                }
            }
        });
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlPasswordActivity", "onCreate", false);
    }

    public void inputFinish(String password) {
        // Nothing happens when protection is neither enabled for logged-out users nor backed by a
        // login.
        if (isControlEnabled()) {
            switch (pwdAction) {
                case 1:
                    // Close takes a single entry. Locally, MinorStatusManager checks the password
                    // and status 0 is written with an empty password. Remotely,
                    // CheckPasswordRequest verifies the password first, and only then is status 0
                    // sent.
                    if (isLocalControl()) {
                        if (minorControlService.checkLocalPassword(password)) {
                            viewModel.updateStatusLocal(0, "", (v) -> {
                                MinorCurfewDialog.close();
                                finish();
                                return null;
                            });
                        } else {
                            inputError();
                        }
                    } else {
                        /*网络请求验证用户密码，通过执行下一步，未通过弹出提示，重新输入*/
                        RequestExecutor.get(new CheckPasswordRequest(password), new PasswordChecker<Object>() {
                            @Override
                            public void onDataFail(Exception e) {
                                MinorControlPasswordActivity.this.inputError();
                            }

                            @Override
                            public void onDataSuccess(Object data) {
                                // The server status changes only after the password check
                                // succeeds. On success the curfew dialog is closed and the screen
                                // finishes; on error the screen stays open and ApiErrorHelper
                                // reports the error.
                                viewModel.updateStatusRemote(0, (v, err) -> {
                                    if (err == null) {
                                        MinorCurfewDialog.close();
                                        MinorControlPasswordActivity.this.finish();
                                    } else {
                                        ApiErrorHelper.handleException(MinorControlPasswordActivity.this, err);
                                    }
                                    return null;
                                });
                            }
                        });
                    }
                    break;
                case 2:
                    // Open takes two passes. The first entry relaunches the screen via again with
                    // action 2, and the second must equal prePassword before status 1 is saved
                    // together with the password.
                    if (!TextUtils.isEmpty(prePassword)) {
                        //二次确定，和本次一致提交，不一致提醒
                        if (TextUtils.equals(prePassword, password)) {
                            if (isLocalControl()) {
                                viewModel.updateStatusLocal(1, password, (v) -> {
                                    finish();
                                    return null;
                                });
                            } else {
                                // Remotely, the password is first stored with
                                // UpdatePasswordRequest and then status 1 is set. Success shows a
                                // MinorPopupDialog rather than finishing the activity here.
                                RequestExecutor.get(new UpdatePasswordRequest(password), new PasswordChecker<Object>() {
                                    @Override
                                    public void onDataFail(Exception e) {
                                        MinorControlPasswordActivity.this.inputError();
                                    }

                                    @Override
                                    public void onDataSuccess(Object data) {
                                        viewModel.updateStatusRemote(1, (v, err) -> {
                                            if (err == null) {
                                                MinorPopupDialog dialog = new MinorPopupDialog();
                                                dialog.show(MinorControlPasswordActivity.this.getSupportFragmentManager(), "MinorControlOpenSuccessDialog");
                                            } else {
                                                ApiErrorHelper.handleException(MinorControlPasswordActivity.this, err);
                                            }
                                            return null;
                                        });
                                    }
                                });
                            }
                        } else {
                            // A mismatched confirmation clears the input, shows the error toast
                            // and logs a password_confirm_fail event tagged with getV3Type. The
                            // user stays on the confirm screen to try again.
                            inputError();
                            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "password_second_confirm").putModule("toast").put("type", getV3Type()).put("prompt", ResourceUtils.getString(R.string.k5g)).submit("password_confirm_fail");
                        }
                    } else {
                        //进入二次确定输入界面
                        again(this, password, 2);
                    }
                    break;
                case 3:
                    // Change takes three passes. With no prePassword and isPwdConfirmed false, the
                    // old password is verified. Then changePassword relaunches the screen with
                    // isPwdConfirmed true to take the new password, and again relaunches it to
                    // confirm that password. The intent from again carries no is_pwd_confirmed,
                    // but its non-empty prePassword sends the third pass to the comparison branch.
                    if (!TextUtils.isEmpty(prePassword)) {
                        //二次确定，和本次一致提交，不一致提醒
                        if (TextUtils.equals(prePassword, password)) {
                            if (isLocalControl()) {
                                viewModel.updatePwdLocal(password);
                                finish();
                            } else {
                                // The callback clears the input and passes its argument to
                                // ApiErrorHelper. Only the local branch finishes the screen
                                // directly.
                                viewModel.updatePwdRemote(this, password, (e) -> {
                                    passwordInputView.setText(null);
                                    ApiErrorHelper.handleException(this, e);
                                    return null;
                                });
                            }
                        } else {
                            inputError();
                            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "password_second_confirm").putModule("toast").put("type", getV3Type()).put("prompt", ResourceUtils.getString(R.string.k5g)).submit("password_confirm_fail");
                        }
                    } else {
                        if (isPwdConfirmed) {
                            //重新确定密码
                            again(this, password, 3);
                        } else {
                            if (isLocalControl()) {
                                if (minorControlService.checkLocalPassword(password)) {
                                    // Once the old password checks out locally, a new instance
                                    // opens in the confirmed state and this one finishes. The
                                    // remote branch below does the same after CheckPasswordRequest
                                    // succeeds.
                                    changePassword(this, true);
                                    finish();
                                } else {
                                    inputError();
                                }
                            } else {
                                /*网络请求验证用户密码，通过执行下一步，未通过弹出提示，重新输入*/
                                RequestExecutor.get(new CheckPasswordRequest(password), new PasswordChecker<Object>() {
                                    @Override
                                    public void onDataFail(Exception e) {
                                        MinorControlPasswordActivity.this.inputError();
                                    }

                                    @Override
                                    public void onDataSuccess(Object data) {
                                        changePassword(MinorControlPasswordActivity.this, true);
                                        MinorControlPasswordActivity.this.finish();
                                    }
                                });
                            }
                        }
                    }
                    break;
                case 4:
                    // Reset takes two passes. The first entry is carried forward via again. When
                    // the second entry matches, the new password is saved locally or remotely and
                    // MinorControlActivity is started.
                    if (!TextUtils.isEmpty(prePassword)) {
                        if (TextUtils.equals(prePassword, password)) {
                            if (isLocalControl()) {
                                viewModel.updatePwdLocal(password);
                                MinorControlActivity.start(this);
                                finish();
                            } else {
                                viewModel.updatePwdRemote(this, password, (e) -> {
                                    passwordInputView.setText(null);
                                    ApiErrorHelper.handleException(MinorControlPasswordActivity.this, e);
                                    return null;
                                });
                                MinorControlActivity.start(this);
                            }
                        } else {
                            inputError();
                            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "password_second_confirm").putModule("toast").put("type", getV3Type()).put("prompt", ResourceUtils.getString(R.string.k5g)).submit("password_confirm_fail");
                        }
                    } else {
                        again(this, password, 4);
                    }
                    break;
            }
        }
    }

    /**
     * Opens a new instance for action 3. Passing true makes the next entry count as the new
     * password instead of the old one. The caller is not finished here.
     */
    public static void changePassword(Activity activity, boolean isConfirmed) {
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", 3);
        intent.putExtra("is_pwd_confirmed", isConfirmed);
        activity.startActivity(intent);
    }

    /**
     * Relaunches this screen for the confirmation pass, carrying the first entry as pre_password,
     * and finishes the calling activity. Pressing back from the confirm screen therefore does not
     * return to the first entry screen.
     */
    public static void again(Activity activity, String prePassword, int action) {
        Intent intent = new Intent(activity, MinorControlPasswordActivity.class);
        intent.putExtra("pwd_action", action);
        intent.putExtra("pre_password", prePassword);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.minor.MinorControlPasswordActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
