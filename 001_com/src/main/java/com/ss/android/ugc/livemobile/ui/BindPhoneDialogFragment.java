/*
 * Bottom dialog that asks for a phone number, checks it and starts the flow that binds it. Typing
 * runs the TextWatcher from bindViews, which reformats the text and enables submit only for an
 * 11-digit number starting with 1. A submit click reaches handleClick through
 * BindPhoneDialogLancet and sends a code through AddVerifyMobilePresenter. onSendSuccess then
 * opens the add-mobile screen with request code 100, whose answer onActivityResult reads.
 * Presenter callbacks show captchas, errors and commit results, and the shared bindSuccess flag
 * decides whether dismiss and back report onCancel to the VerifyResultListener.
 */
package com.ss.android.ugc.livemobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.ICaptchaManager;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.utils.PhoneNumberFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.verify.VerifyResultListener;
import com.ss.android.ugc.core.web.WebHostService;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.livemobile.ApiDataContainer;
import com.ss.android.ugc.livemobile.DaggerMobileComponent;
import com.ss.android.ugc.livemobile.MobileFlows;
import com.ss.android.ugc.livemobile.base.BaseMobileDialogFragment;
import com.ss.android.ugc.livemobile.captcha.CaptchaDialogFragment;
import com.ss.android.ugc.livemobile.present.AddVerifyMobilePresenter;
import com.ss.android.ugc.livemobile.present.PhoneBindPresenter;
import com.ss.android.ugc.livemobile.view.MobileBindView;
import com.ss.android.ugc.livemobile.view.PhoneBindView;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class BindPhoneDialogFragment extends BaseMobileDialogFragment implements View.OnClickListener, MobileBindView, PhoneBindView {
    /**
     * Set by the component inject in onAttach, so these are null before the fragment attaches;
     * login receives the bind status in onCommitResult.
     */
    @Inject WebHostService web;
    @Inject ILogin login;

    private TextView titleView;
    private ImageView closeView;
    public EditText mPhoneEdt;
    private Button submitButton;

    /**
     * Stays false until onCommitResult succeeds or request 100 returns result code -1; while
     * false, dismiss and onBackPressed report onCancel.
     */
    private boolean bindSuccess;
    private VerifyResultListener verifyResultListener;
    /**
     * Kept so repeated captcha prompts reuse one dialog; dismissCaptchaDialog nulls it so the next
     * prompt builds a new one.
     */
    private CaptchaDialogFragment captchaDialog;
    /**
     * Created on the first send and attached to this view again before each send.
     */
    private AddVerifyMobilePresenter sendCodePresenter;
    public PhoneBindPresenter mBindPhonePresenter;

    /**
     * Set in onCreateView after bindViews and used to build the existing-phone AlertDialog.
     */
    private Context context;
    /**
     * Cached by adjustWindowPosition once the dialog exists.
     */
    private Window window;

    private String source;
    private AlertDialog alertDialog;

    /**
     * A blocking progress dialog stays up from the start of each presenter request until it has
     * been handled.
     */
    @Override public void beforeHandleRequest() {
        showProgressDialog();
    }

    @Override public void afterHandleRequest() {
        dismissProgressDialog();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    private void initContext() {
        context = getActivity();
    }

    private static BindPhoneDialogFragment newInstance() {
        return new BindPhoneDialogFragment();
    }

    private void dismissProgressDialog() {
        DialogManager.dismiss(getActivity());
    }

    /**
     * Does nothing when no captcha dialog is held.
     */
    private void dismissCaptchaDialog() {
        if(captchaDialog != null) {
            captchaDialog.dismiss();
            captchaDialog = null;
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Closes the keyboard so it does not stay open after the dialog leaves the foreground.
        hideSoftInput(mPhoneEdt, 0);
    }

    public void showProgressDialog() {
        DialogManager.show(getActivity(), ResourceUtils.getString(R.string.jya));
    }

    private void sendVerifyCode() {
        if (sendCodePresenter == null) {
            sendCodePresenter = new AddVerifyMobilePresenter();
        }
        sendCodePresenter.attachView(this);
        // The number goes out without spaces, as getPhoneNumber builds it.
        sendCodePresenter.sendCode(getPhoneNumber().toString());
    }

    private String getPhoneNumber() {
        // Removes spaces from the shown text, e.g. "138 1234 5678" becomes "13812345678".
        return mPhoneEdt.getText().toString().replaceAll(" ", "");
    }

    @Override public void dismiss() {
        // The cancel report happens even when the view is no longer valid; only hiding the
        // keyboard and the actual dismiss need a valid view.
        if (verifyResultListener != null && !bindSuccess) {
            verifyResultListener.onCancel();
        }
        if (isViewValid()) {
            hideSoftInput(mPhoneEdt, 0);
            super.dismiss();
        }
    }

    public boolean isInputValid() {
        String phone = getPhoneNumber();
        // Empty input is rejected before the regex runs.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return isTelephone(phone);
    }

    @Override public void onResume() {
        super.onResume();
        // Passing 0 sets the window's y offset to 0 px.
        adjustWindowPosition(0);
        showSoftInput(mPhoneEdt);

        // Brings the button state in line with the current text on return.
        setFinishEnable(isInputValid());
    }

    @Override public void onSendSuccess() {
        if (isViewValid()) {
            dismissCaptchaDialog();
            // Passes the shown text with its spaces and request code 100, which onActivityResult
            // handles; the captcha is closed first.
            MobileFlows.startAddVerifyMobile(this, false, 100, mPhoneEdt.getText().toString(), "phone_authorization");
        }
    }

    public void trackOnShowPV() {
        // Page-view event sent once per onCreateView; all three tracked events of this dialog
        // carry source.
        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "phone_authorization").put("source", source).submit("bind_guidance");
    }

    private int getTitleRes() {
        int titleRes = R.string.k5b;
        String queryParameter = null;
        if (!TextUtils.isEmpty(queryParameter)) {
            if (TextUtils.equals(queryParameter, "edit_profile")) {
                titleRes = R.string.k5c;
            } else if (TextUtils.equals(queryParameter, "video_publish")) {
                titleRes = R.string.k5d;
            }
        }
        return titleRes;
    }

    @Override protected boolean onBackPressed() {
        // Uses the same cancel rule as dismiss, before the base class handles the key.
        if (verifyResultListener != null && !bindSuccess) {
            verifyResultListener.onCancel();
        }
        return super.onBackPressed();
    }

    public void setVerifyResultListener(VerifyResultListener verifyResultListener) {
        this.verifyResultListener = verifyResultListener;
    }

    private void showToastRes(int resId) {
        showToast(ResourceUtils.getString(resId));
    }

    private void showBindError(String errorMsg) {
        // Both error helpers show a toast and track the text as bind_fail_show; the resource
        // variant tracks the resolved string.
        showToast(errorMsg);
        trackOnBindError(errorMsg);
    }

    private void showBindErrorRes(int resId) {
        showToastRes(resId);
        trackOnBindError(ResourceUtils.getString(resId));
    }

    public boolean isTelephone(String phone) {
        // Accepts exactly 11 digits with a leading 1: "13812345678" passes, while "1381234567" (10
        // digits) and "23812345678" fail.
        String telRegex = "^[1][0-9]{10}$";
        return Pattern.compile(telRegex).matcher(phone).matches();
    }

    @Override public void onAttach(Context context) {
        // Injection runs before super.onAttach, so web and login are set before the base attach
        // logic and every later callback.
        DaggerMobileComponent.builder().build().inject(this);
        super.onAttach(context);
    }

    @Override public void onSendFailure(Exception ex) {
        if (isViewValid()) {
            // Errors are handed to ApiErrorHelper only while the view is valid; otherwise they are
            // dropped.
            ApiErrorHelper.handleException(getActivity(), ex);
        }
    }

    private void showToast(String msg) {
        // No toast once the view is invalid or has no activity.
        if (isViewValid() && getActivity() != null) {
            IESUIUtils.displayToast(getActivity(), msg);
        }
    }

    public void handleClick(View v) {
        int i = v.getId();
        // Close button: tracks the exit and dismisses, which reports onCancel if no bind has
        // succeeded.
        if (i == R.id.fb5) {
            trackOnFinishClick(false);
            dismiss();
        } else if (i == R.id.fvb) {
            // Input is checked again here, not only through the button's enabled state.
            if (isInputValid()) {
                sendVerifyCode();
            }
        }
    }

    public void trackOnFinishClick(boolean paramBoolean) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "phone_authorization").put("source", source).submit("bind_guidance_exit");
    }

    public void setFinishEnable(boolean enable) {
        // Both states use the same drawable; enabled restores full background and view alpha,
        // disabled dims the view to 0.16.
        submitButton.setEnabled(enable);
        if (enable) {
            submitButton.setBackgroundResource(R.drawable.cfa);
            submitButton.getBackground().setAlpha(255);
            submitButton.setAlpha(1.0f);
        } else {
            submitButton.setBackgroundResource(R.drawable.cfa);
            submitButton.setAlpha(0.16f);
        }
    }

    public void trackOnBindError(String msg) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "phone_authorization").putModule("toast").put("prompt", msg).put("source", source).submit("bind_fail_show");
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.en_);
        closeView = view.findViewById(R.id.fb5);
        mPhoneEdt = view.findViewById(R.id.fzn);
        submitButton = view.findViewById(R.id.fvb);

        // Both clicks pass through onClick and BindPhoneDialogLancet before reaching handleClick.
        closeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        TextWatcher ccWatcher = new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs after each edit, including the one made by setText below.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                setFinishEnable(isInputValid());

                String formatted = PhoneNumberFormatter.getFormatPhoneInput(s.toString());
                // Text is already formatted: a cursor right after a space moves back one place,
                // and errors from the cursor lookup are ignored.
                if (TextUtils.equals(formatted, s.toString())) {
                    try {
                        int pos = mPhoneEdt.getSelectionStart();
                        if (pos > 0 && s.charAt(pos - 1) == ' ') {
                            mPhoneEdt.setSelection(pos - 1);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Replacing the text calls this method again with the formatted string.
                    mPhoneEdt.setText(formatted);
                    // start + count marks the end of the changed range in the unformatted text,
                    // capped at its length.
                    int selectionIndex = Math.min(s.length(), start + count);
                    // Formatting only the text up to the cursor gives its place in the formatted
                    // text, e.g. if a 4-character prefix formats to 5 characters, the cursor goes
                    // to 5.
                    String formatDeleteStr = PhoneNumberFormatter.getFormatPhoneInput(s.toString().substring(0, selectionIndex));
                    mPhoneEdt.setSelection(formatDeleteStr.length());
                }
            }
        };
        mPhoneEdt.addTextChangedListener(ccWatcher);
        titleView.setText(getTitleRes());
    }

    @Override protected void adjustWindowPosition(int keyboard) {
        // Gravity and input mode are applied once, when the dialog first exists; later calls only
        // update the offset.
        if (window == null && getDialog() != null) {
            window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(20);
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The keyboard height in dp is turned into px for the y offset.
            attributes.y = (int) UIUtils.dip2Px(getActivity(), (float) keyboard);
            attributes.width = -1;
            window.setAttributes(attributes);
        }
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog gets its own view from the htg layout, separate from the view built in
        // onCreateView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.htg, null);
        Dialog bottomDialog = new Dialog(getActivity(), R.style.mit);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(true);
        // Exceptions from show are swallowed, so building the dialog continues.
        BindPhoneDialogLancet.showDialogSafely(bottomDialog);
        Window window = bottomDialog.getWindow();

        if (getContext() != null) {
            // The custom background is set only when a context is present.
            window.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.c3f));
        }

        window.setGravity(Gravity.BOTTOM);
        // 去掉Dialog的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height match the parent, so the dialog fills the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        return bottomDialog;
    }

    @Override public void onCommitResult(boolean result, ApiDataContainer.CommitResult commitResult) {
        if (isViewValid()) {
            if (result) {
                trackOnFinishClick(result);
                // Set before dismiss so that dismiss does not report onCancel.
                bindSuccess = true;
                if (verifyResultListener != null) {
                    verifyResultListener.onResultSuccess();
                }
                MobileFlows.onBindSuccess(getActivity());
                dismiss();
            }
            // Published for every result while the view is valid: BIND with the mobile nickname on
            // success, UNBIND with an empty mobile otherwise.
            login.getBindPhoneStatus().onNext(
                result ? ILogin.MobileBindStatus.BIND.setMobile(PlatformItemConstants.MOBILE.mNickname)
                    : ILogin.MobileBindStatus.UNBIND.setMobile(""));
        }
    }

    @Override public void onSendResult(boolean result, ApiDataContainer.ResendResponse response, boolean isSendCodeReq) {
        if (isViewValid()) {
            if (result) {
                // A successful result sends again through sendVerifyCode; failures are ignored.
                sendVerifyCode();
            }
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 from onSendSuccess is handled here; other codes go to the base class.
        if (requestCode == 100) {
            // Result code -1 counts as success; the flag is set before dismiss so no onCancel is
            // reported, and the listener hears of success after the dismiss.
            bindSuccess = resultCode == -1;
            if (bindSuccess) {
                dismiss();
                if (verifyResultListener != null) {
                    verifyResultListener.onResultSuccess();
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Built with the inflater chosen by BindPhoneDialogLancet.createInflater.
        View view = BindPhoneDialogLancet.createInflater(getContext())
            .inflate(R.layout.htg, container, false);
        mBindPhonePresenter = new PhoneBindPresenter(getActivity(), this);
        bindViews(view);
        // Runs after bindViews, so context is still null during view binding; only
        // resolveBindExistedPhone reads it.
        initContext();
        trackOnShowPV();
        return view;
    }

    @Override public void showErrorMessage(String errMsg, int errCode, boolean hasSecondVerify) {
        // A server message wins; otherwise codes 12 and 21 get their own strings and any other
        // code a generic one.
        if (!TextUtils.isEmpty(errMsg)) {
            showBindError(errMsg);
        } else if (errCode == 12) {
            showBindErrorRes(R.string.j9r);
        } else if (errCode == 21) {
            showBindErrorRes(R.string.j_0);
        } else {
            showBindErrorRes(R.string.j_3);
        }
        // hasSecondVerify true keeps the captcha dialog open; otherwise it is closed.
        if (!hasSecondVerify) {
            dismissCaptchaDialog();
        }
    }

    @Override public void resolveBindExistedPhone(String description, String ticket, final String jumpSchema) {
        // Runs only while AppConfig2.IS_I18N is false and the view is valid.
        if (isViewValid() && !AppConfig2.IS_I18N) {
            hideSoftInput(mPhoneEdt, 0);
            // Built once and reused on later calls.
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(context).setTitle(R.string.kq0)
                    .setMessage(description)
                    .setNegativeButton(R.string.ioa, null)
                    .setPositiveButton(R.string.iod, (dialog, which) -> {
                        // The positive button opens jumpSchema through the scheme helper from the
                        // app graph, then closes the dialog.
                        GraphProvider.combinationGraph()
                            .provideIHSSchemaHelper()
                            .openScheme(GraphProvider.combinationGraph().context(), jumpSchema, null);
                        alertDialog.dismiss();

                    })
                    .create();
            }
            alertDialog.show();
        }
    }

    @Override public void onClick(View view) {
        BindPhoneDialogLancet.onClickView(this, view);
    }

    @Override public void showCaptchaView(String captchaImg, String bindMobileTicket, final int scene) {
        // Both captcha actions show progress and forward to mBindPhonePresenter: refresh with the
        // captured scene, or submit the entered code and its type.
        ICaptchaManager.Callback ccb = new ICaptchaManager.Callback() {
            @Override public void onRefreshCaptcha() {
                showProgressDialog();
                if (mBindPhonePresenter != null) {
                    mBindPhonePresenter.refreshCaptcha(scene);
                }
            }

            @Override public void onOk(String code, int type) {
                showProgressDialog();
                if (mBindPhonePresenter != null) {
                    mBindPhonePresenter.onCompleteCaptcha(code, type);
                }
            }
        };
        // First prompt: creates the dialog and adds it with commitAllowingStateLoss, which does
        // not throw if the activity state is already saved.
        if (captchaDialog == null) {
            captchaDialog = CaptchaDialogFragment.newInstance(captchaImg, scene, ccb);
            final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(captchaDialog, "captcha");
            transaction.commitAllowingStateLoss();
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag("captcha") == null) {
            captchaDialog.show(getActivity().getSupportFragmentManager(), "captcha");
            captchaDialog.setCallback(ccb);
        }
        // Each prompt passes the new image, ticket and scene to the dialog.
        captchaDialog.updateCaptcha(captchaImg, bindMobileTicket, scene);
    }

    public static void show(String TAG, FragmentManager fragmentManager, VerifyResultListener listener, String source, String entrance_info) {
        // Reuses a fragment already under TAG; the listener is set and the fragment added only
        // when it is not yet added, so a call while it is showing changes nothing.
        BindPhoneDialogFragment B = (BindPhoneDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (B == null) {
            B = BindPhoneDialogFragment.newInstance();
        }
        if (!B.isAdded()) {
            B.setVerifyResultListener(listener);
            fragmentManager.beginTransaction().add(B, TAG).commitAllowingStateLoss();
        }
    }

    /**
     * Default inflater used by BindPhoneDialogLancet.createInflater.
     */
    static LayoutInflater defaultInflater(Context context) {
        return LayoutInflater.from(context);
    }

}
