/*
 * Provides the shared screen for two code fields, a user-agreement checkbox and a resend
 * countdown, and leaves it to subclasses to hide the keyboard and to react when either field holds
 * exactly one character. onCreateView binds the views. onActivityCreated then takes the presenter
 * from mCommonPresent when it is a CodePasswordPresenter, puts one text watcher on both fields,
 * and builds the countdown from the presenter's last send time and retry duration. It also
 * attaches the click handlers. The next button submits both codes through commitCode only when the
 * agreement box is checked and the validator passes. The countdown ticks only between onResume and
 * onPause and restarts after each successful resend.
 */
package com.ss.android.ugc.livemobile.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.CountdownTimer;
import com.ss.android.ugc.livemobile.constant.LinkType;
import com.ss.android.ugc.livemobile.present.CodePasswordPresenter;
import com.ss.android.ugc.livemobile.util.FormValidator;
import com.ss.android.ugc.livemobile.util.SpanTextBuilder;
import com.ss.android.ugc.livemobile.view.ResendCallback;

public abstract class InputCodePasswordBaseFragment extends AbsMobileFragment implements ResendCallback {
    /**
     * Built only inside the mCommonPresent branch of onActivityCreated, so it stays null if that
     * branch is skipped; onResume and onPause check for null, while onResendSuccess uses it
     * directly.
     */
    private CountdownTimer resendTimer;
    /**
     * Built on the first showAgreementDialog call and reused on every later call.
     */
    private AlertDialog agreementDialog;

    protected TextView mobileHint;
    protected EditText firstCodeEdit;
    protected EditText secondCodeEdit;
    protected FormValidator inputValidator;
    protected TextView nextBtn;

    protected View extraView;
    protected View codeContainer;
    public TextView mResendBtn;
    public CodePasswordPresenter mInputCodePasswordPresent;
    protected TextView licenseText;
    protected CheckBox agreeCheckBox;

    @Override public void onResume() {
        super.onResume();
        // Null when onActivityCreated found no mCommonPresent, since the timer is created only in
        // that branch.
        if (resendTimer != null) {
            resendTimer.start();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Stopping here keeps ticks from updating the resend button while the fragment is paused;
        // onResume starts it again.
        if (resendTimer != null) {
            resendTimer.stop();
        }
    }

    @Override public void onResendSuccess() {
        if (mInputCodePasswordPresent != null) {
            // Restarts the countdown from the presenter's new send time, so the resend button
            // stays disabled for the whole retry duration again.
            resendTimer.restart(mInputCodePasswordPresent.getLastSendTime(),
                mInputCodePasswordPresent.getRetryDuration());
        }
    }

    @Override
    public void onResendFail() {};

    protected void onResendClick() {};

    protected abstract void hideKeyboard();

    protected void showAgreementDialog() {
        // The builder needs a live activity context, so nothing is shown once the view or activity
        // is gone.
        if (!isViewValid() || getActivity() == null) {
            return;
        }
        if (agreementDialog == null) {
            agreementDialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.kq0)
                .setMessage(R.string.ioh)
                .setCancelable(true)
                .setPositiveButton(R.string.krs, null)
                .create();
        }
        agreementDialog.show();
    }

    public void enableNext(boolean enable) {
        nextBtn.setEnabled(enable);
        // Text color follows the enabled state, so the button looks disabled whenever it cannot be
        // tapped.
        nextBtn.setTextColor(ResourceUtils.getColor(enable ? R.color.aj3 : R.color.aew));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hx4, container, false);
        nextBtn = (TextView) root.findViewById(R.id.fva);
        nextBtn.setBackgroundResource(R.drawable.c4e);
        firstCodeEdit = (EditText) root.findViewById(R.id.ehc);
        secondCodeEdit = (EditText) root.findViewById(R.id.fyw);
        codeContainer = root.findViewById(R.id.fyv);
        mResendBtn = (TextView) root.findViewById(R.id.g83);
        mobileHint = (TextView) root.findViewById(R.id.g2n);
        licenseText = (TextView) root.findViewById(R.id.e5p);
        agreeCheckBox = (CheckBox) root.findViewById(R.id.e5j);
        extraView = root.findViewById(R.id.g2q);
        return root;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All wiring below depends on this check; without a presenter the fields get no watcher
        // and the button gets no listener.
        if (mCommonPresent != null) {
            if (mCommonPresent instanceof CodePasswordPresenter) {
                mInputCodePasswordPresent = (CodePasswordPresenter) mCommonPresent;
            }
            showSoftInput(firstCodeEdit);

            // One watcher serves both fields and reads both fields directly rather than the
            // changed text, so an edit in either field re-evaluates both.
            TextWatcher textWatcher = new TextWatcher() {
                @Override public void afterTextChanged(Editable s) {
                    if (nextBtn == null) {
                        return;
                    }
                    // Fires only at a length of exactly one. For example, typing the first
                    // character into the second field calls onSecondCodeFilled, and a second
                    // character does not. Because both checks run on every edit, an edit in the
                    // second field also calls onFirstCodeFilled while the first field holds one
                    // character.
                    if (secondCodeEdit != null && secondCodeEdit.getText().length() == 1) {
                        onSecondCodeFilled();
                    }
                    if (firstCodeEdit != null && firstCodeEdit.getText().length() == 1) {
                        onFirstCodeFilled();
                    }
                    // Next is enabled only while both fields are non-empty.
                    if (secondCodeEdit != null && !TextUtils.isEmpty(
                        secondCodeEdit.getText())
                        && firstCodeEdit != null
                        && !TextUtils.isEmpty(firstCodeEdit.getText())) {
                        enableNext(true);
                    } else {
                        enableNext(false);
                    }
                }

                @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };

            firstCodeEdit.addTextChangedListener(textWatcher);
            secondCodeEdit.addTextChangedListener(textWatcher);

            // The submit-time check uses a separate message for each empty field; it runs only
            // after the agreement check in the next-button handler.
            inputValidator = FormValidator.with(getActivity())
                .notEmpty(firstCodeEdit, R.string.j9m).notEmpty(secondCodeEdit, R.string.j9y);
            titleView.setText(R.string.ja9);
            nextBtn.setText(R.string.irs);
            mobileHint.setText(new SpanTextBuilder().append(getString(R.string.kcf))
                .append(mInputCodePasswordPresent.getMobile())
                .append(getString(R.string.kcg))
                .build());
            //超时按钮
            resendTimer = new CountdownTimer(mInputCodePasswordPresent.getLastSendTime(),
                mInputCodePasswordPresent.getRetryDuration(), new CountdownTimer.TickListener() {
                // A positive remainder shows the remaining count in the button text and keeps it
                // disabled; zero or below shows the resend text and enables the button.
                @Override public void onTick(long remainNum) {
                    if (remainNum > 0) {
                        mResendBtn.setText(
                            getString(R.string.kcd, remainNum));
                        mResendBtn.setEnabled(false);
                    } else {
                        mResendBtn.setText(R.string.kcc);
                        mResendBtn.setEnabled(true);
                    }
                }
            });

            mResendBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Disabled right away to block repeated taps; it is enabled again when the
                    // countdown reaches zero or when showErrorMessage runs.
                    mResendBtn.setEnabled(false);
                    // The outcome comes back through onResendSuccess or onResendFail.
                    mInputCodePasswordPresent.resendCode(null);
                    onResendClick();
                    // report the click
                    ActionLogger.onViewClick(v, false);
                }
            });

            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    hideKeyboard();
                    // The keyboard is hidden in every case. An unchecked box shows the agreement
                    // dialog and skips validation and submission entirely.
                    if (!agreeCheckBox.isChecked()) {
                        showAgreementDialog();
                    } else if (inputValidator.check()) {
                        hideSoftInput(secondCodeEdit);
                        commitCode(firstCodeEdit.getText().toString(),
                            secondCodeEdit.getText().toString(), null);
                    }
                    // report the click
                    ActionLogger.onViewClick(v, false);
                }
            });

            // The agreement box starts checked, so a user who leaves it alone can submit directly.
            agreeCheckBox.setChecked(true);

            licenseText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    InputCodePasswordBaseFragment.this.openLink(LinkType.APP_LICENSE,
                        ResourceUtils.getString(R.string.jqf));
                    // report the click
                    ActionLogger.onViewClick(v, false);
                }
            });

            // Sets the starting button state for text already in the fields, because the watcher
            // reacts only to later edits.
            if (secondCodeEdit != null && !TextUtils.isEmpty(
                secondCodeEdit.getText()) && firstCodeEdit != null && !TextUtils.isEmpty(
                firstCodeEdit.getText())) {
                enableNext(true);
            } else {
                enableNext(false);
            }
            // Replaces the hint set earlier in this method. The mobile number is colored by a
            // ForegroundColorSpan that is pushed before the number and popped after it, so the
            // text around it stays plain.
            mobileHint.setText(new SpanTextBuilder().append(getString(R.string.kb8))
                .pushSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.aiv)))
                .append(mInputCodePasswordPresent.getMobile())
                .popSpan()
                .append(getString(R.string.kb9))
                .build());
        }
    }

    protected void commitCode(String code1, String code2, String next) {
        // Submission is dropped silently when the view is no longer valid or no
        // CodePasswordPresenter was found.
        if (isViewValid() && mInputCodePasswordPresent != null) {
            mInputCodePasswordPresent.commitCodePassword(code1, code2, next);
        }
    }

    @Override public void showErrorMessage(String errorMsg, int errorCode, boolean clear) {
        super.showErrorMessage(errorMsg, errorCode, clear);
        // Re-enables resend after any error so the user can request a new code without waiting for
        // the countdown.
        mResendBtn.setEnabled(true);
    }

    /**
     * Called from the shared watcher when the second field holds exactly one character.
     */
    protected abstract void onSecondCodeFilled();

    /**
     * Called from the shared watcher when the first field holds exactly one character.
     */
    protected abstract void onFirstCodeFilled();
}
